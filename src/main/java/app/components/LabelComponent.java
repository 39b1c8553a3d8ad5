/*
 * A label's fixed text and its host screen; labelWidget holds the widget built last and stays null
 * until one is built.
 */
package app.components;

import app.userinfo.LabelWidget;

/**
 * A label component of a hosted screen; it keeps the widget built last.
 */
public class LabelComponent {
    public final ScreenHost host;
    public final String text;
    public LabelWidget labelWidget;

    public LabelComponent(ScreenHost host, String text) {
        this.host = host;
        this.text = text;
    }
}
