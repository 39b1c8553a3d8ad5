/*
 * A dispatched job that can be released. release only sets a flag, and the flag stays true once
 * set.
 */
package app.dispatch;

import app.session.ReleasableJob;
import jobs.Job;
import model.OrderStatus;

/**
 * A job offered to the driver by dispatch; the driver lets it go when the offer screen closes.
 */
public class DispatchedJob extends Job implements ReleasableJob {
    /**
     * False until release runs.
     */
    public boolean released;

    public DispatchedJob(String id, OrderStatus status) {
        super(id, status);
    }

    @Override
    public void release() {
        released = true;
    }
}
