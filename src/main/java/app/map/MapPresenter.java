/*
 * The presenter owns a single map view, and callers watch it for the map's ready signal.
 */
package app.map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The map's presenter; its view reports when the map is ready.
 */
public class MapPresenter {
    public final MapView mapView = new MapView();

    public MapView getMapView() {
        return mapView;
    }

    /** The map as the presenter sees it. */
    public static class MapView {
        /**
         * As a BehaviorSubject, it replays the last ready event to observers who subscribe later,
         * so a late observer still learns that the map is ready.
         */
        public final BehaviorSubject<Object> ready = BehaviorSubject.create();

        public Observable<Object> readyEvents() {
            return ready;
        }
    }
}
