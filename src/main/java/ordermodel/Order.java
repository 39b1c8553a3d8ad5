package ordermodel;

/**
 * An order (job) the driver sees: its details and whether it is over.
 */
public class Order {
    public Object details;
    public boolean completed;
    public boolean cancelled;

    public Object details() {
        return details;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
