/*
 * Ties a list component to its host; adapter stays null until an adapter has been built.
 */
package app.components;

/**
 * A list component of a hosted screen; it keeps the adapter built last.
 */
public class ListComponent {
    public final ScreenHost host;
    public ItemsAdapter adapter;

    public ListComponent(ScreenHost host) {
        this.host = host;
    }
}
