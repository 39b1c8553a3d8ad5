/*
 * An immutable page request: offset is the index of the first job, and size is the page length.
 */
package domain;

/**
 * Asks the server for a page of the driver's past jobs: size jobs from the offset on, newest first.
 */
public class PastJobsRequest {
    public final int offset;
    public final int size;

    public PastJobsRequest(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
