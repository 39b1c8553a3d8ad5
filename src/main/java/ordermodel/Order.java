/*
 * A read-only view of an order: its details plus two flags for how it ended.
 */
package ordermodel;

/**
 * An order (job) the driver sees: its details and whether it is over.
 */
public interface Order {
    Object details();

    boolean isCompleted();

    boolean isCancelled();
}
