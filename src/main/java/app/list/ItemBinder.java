/*
 * One binder fills any row view from the item shown at that position.
 */
package app.list;

/**
 * Binds an item of a list to its row view.
 */
public interface ItemBinder {
    void bind(Object item, ItemView view);
}
