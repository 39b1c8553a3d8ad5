/*
 * Immutable wrapper carrying the job that a server update refers to.
 */
package jobupdates;

import jobs.Job;

/**
 * A change of a job that the server sends.
 */
public class JobUpdate {
    public final Job job;

    public JobUpdate(Job job) {
        this.job = job;
    }
}
