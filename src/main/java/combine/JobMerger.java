/*
 * Serves as an Rx mapping step. It copies only the update's status onto the job passed in, writes
 * that job into the loader's repository under its id, replacing any entry there, and passes the
 * same instance on.
 */
package combine;

import io.reactivex.functions.Function;
import jobs.Job;
import jobs.JobLoader;
import jobupdates.JobUpdate;

/**
 * Applies an update to the stored job and stores it.
 */
public final class JobMerger implements Function<Job, Job> {
    public final JobLoader loader;
    public final JobUpdate update;

    public JobMerger(JobLoader loader, JobUpdate update) {
        this.loader = loader;
        this.update = update;
    }

    @Override
    public Job apply(Job job) {
        job.status = update.job.status;
        loader.repository.jobs.put(job.id, job);
        return job;
    }
}
