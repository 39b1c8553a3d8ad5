package app.timing;

import app.dispatch.Offer;

/**
 * A request for a custom duration for an offer.
 */
public class TimeRequest {
    public final TimeRepository repository;
    public final Offer offer;
    public final int kind;

    public TimeRequest(TimeRepository repository, Offer offer, int kind) {
        this.repository = repository;
        this.offer = offer;
        this.kind = kind;
    }
}
