/*
 * Fetches visits for a list of locations at a given time by sending a RecordRequest through the
 * Actor and mapping the RecordResponse to a list of Visit. Every request uses
 * AccuracyMode.BEST_GUESS.
 */
package app.presentation;

import api.AccuracyMode;
import model.LatLng;
import api.RecordRequest;
import api.RecordResponse;

import presentation.Actor;

import io.reactivex.Single;

import java.util.List;

import recordmappers.RecordMappers;

import sources.VisitSource;

import visits.Visit;

public class TimedRecordSource implements VisitSource {
    public final Actor<?> service;

    public TimedRecordSource(Actor<?> service) {
        this.service = service;
    }

    @Override
    public Single<List<Visit>> fetchVisits(List<LatLng> locations, long time) {
        Actor<?> actor = this.service;
        RecordRequest recordRequest = new RecordRequest(Long.valueOf(time), AccuracyMode.BEST_GUESS);
        // The caller's list is stored by reference, not copied, so later changes to it show in the
        // request.
        recordRequest.locations = locations;
        return actor.<RecordResponse>request(recordRequest).map(RecordMappers.TO_VISITS);
    }
}
