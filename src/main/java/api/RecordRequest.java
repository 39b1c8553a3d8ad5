/*
 * Time and accuracy are fixed when the request is built; the locations list is assigned afterwards
 * and stays null until then.
 */
package api;

import java.util.List;

import model.LatLng;

/**
 * Asks the back end for the visits at some locations at a time.
 */
public class RecordRequest {
    public final Long time;
    public final AccuracyMode accuracy;
    public List<LatLng> locations;

    public RecordRequest(Long time, AccuracyMode accuracy) {
        this.time = time;
        this.accuracy = accuracy;
    }
}
