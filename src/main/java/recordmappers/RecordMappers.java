/*
 * Holds a static RxJava mapper that takes the visits list out of a record response and returns it
 * as is.
 */
package recordmappers;

import java.util.List;

import api.RecordResponse;

import io.reactivex.functions.Function;

import visits.Visit;

/**
 * Maps visit answers of the back end.
 */
public final class RecordMappers {
    public static final Function<RecordResponse, List<Visit>> TO_VISITS = response -> response.visits;

    private RecordMappers() {
    }
}
