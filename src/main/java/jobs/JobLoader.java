/*
 * Keeps a reference to the job repository that jobs are loaded from.
 */
package jobs;

/**
 * Loads jobs from the repository.
 */
public class JobLoader {
    public final JobRepository repository;

    public JobLoader(JobRepository repository) {
        this.repository = repository;
    }
}
