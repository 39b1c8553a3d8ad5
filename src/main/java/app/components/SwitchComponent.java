/*
 * Ties a switch component to its host; widget holds the switch widget built last and is null
 * before that.
 */
package app.components;

import app.userinfo.SwitchWidget;

/**
 * A switch component of a hosted screen; it keeps the widget built last.
 */
public class SwitchComponent {
    public final ScreenHost host;
    public SwitchWidget widget;

    public SwitchComponent(ScreenHost host) {
        this.host = host;
    }
}
