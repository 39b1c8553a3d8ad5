package storage;

/**
 * The session's stored data.
 */
public interface Store {
}
