/*
 * Holds the visits list exactly as it was passed to the constructor.
 */
package api;

import java.util.List;

import visits.Visit;

/**
 * The back end's answer to a RecordRequest.
 */
public class RecordResponse {
    public final List<Visit> visits;

    public RecordResponse(List<Visit> visits) {
        this.visits = visits;
    }
}
