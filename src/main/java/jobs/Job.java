/*
 * A mutable job record keyed by a fixed id. Its status and scheduling can change, and a zero
 * scheduledTime marks a job to do now.
 */
package jobs;

import model.OrderStatus;

/**
 * A job the driver has, by id, with its status and, for a scheduled job, its time.
 */
public class Job {
    public final String id;
    public OrderStatus status;
    /** When a scheduled job is due, or 0 for a job to do now. */
    public long scheduledTime;
    public boolean started;

    public Job(String id, OrderStatus status) {
        this.id = id;
        this.status = status;
    }

    public boolean isScheduled() {
        // 0 gives false; any other value, even a negative one, gives true.
        return scheduledTime != 0L;
    }

    public boolean isStarted() {
        // Stays false until the field is set.
        return started;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }
}
