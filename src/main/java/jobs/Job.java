package jobs;

import model.OrderStatus;

/**
 * A job the driver has, by id, with its status.
 */
public class Job {
    public final String id;
    public OrderStatus status;

    public Job(String id, OrderStatus status) {
        this.id = id;
        this.status = status;
    }
}
