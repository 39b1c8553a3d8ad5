/*
 * Exposes a job's current status and the change record behind a status, optionally creating that
 * record when it is missing.
 */
package app.session;

import model.OrderStatus;
import model.StatusChange;

/**
 * A job with a status and the record of its status changes.
 */
public interface StatefulJob<TDetails> {
    OrderStatus getStatus();

    /** The change that led to the status; with create, a new one when there was none. */
    StatusChange getChange(OrderStatus status, boolean create);
}
