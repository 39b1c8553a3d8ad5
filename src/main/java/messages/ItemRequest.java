/*
 * The key is an untyped Object, fixed at construction.
 */
package messages;

/**
 * Asks the server for the items kept under a key.
 */
public class ItemRequest {
    public final Object key;

    public ItemRequest(Object key) {
        this.key = key;
    }
}
