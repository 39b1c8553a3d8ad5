/*
 * One-method interface; the callback type is left to the implementer, which delivers the items to
 * it.
 */
package data;

/**
 * Loads items for the callback that asks for them.
 */
public interface DataSource<T> {
    void load(T callback);
}
