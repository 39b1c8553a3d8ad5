/*
 * Lets a job be released once its screen no longer needs it.
 */
package app.session;

/**
 * A job the driver can let go of once its screen is done with it.
 */
public interface ReleasableJob {
    void release();
}
