/*
 * Carries only the position of the row that was clicked.
 */
package app.list;

/**
 * A click on a list row, by its position.
 */
public class ItemClick {
    public final int position;

    public ItemClick(int position) {
        this.position = position;
    }
}
