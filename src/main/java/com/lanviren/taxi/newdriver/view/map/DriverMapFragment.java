/*
 * Hosts the map and hands itself, as the MapController, to code that needs a ready map. Before the
 * map is ready, callers wait in mapRequests (run once) or mapListeners (run on every ready).
 * onMapReady stores the map, runs both lists, clears the one-shot queue and then tells the map
 * observer. Callers that arrive after the map is ready are run at once, so none are missed
 * whatever the order of calls.
 */
package com.lanviren.taxi.newdriver.view.map;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import maps.MapController;
import og.MapEvent;

/**
 * The map of a driver screen. It hosts the map view and keeps the ready map in {@link #map}; those
 * waiting for the map get this fragment (the screen's MapController) once it is ready.
 */
public class DriverMapFragment extends Fragment implements MapController, OnMapReadyCallback {
    public GoogleMap map;
    public ImageView myLocationButton;
    public Consumer<MapEvent> mapObserver;
    /** Told each time the map becomes ready. */
    public final List<Consumer<MapController>> mapListeners = new ArrayList<>();
    /** Told once, when the map is ready. */
    public final List<Consumer<MapController>> mapRequests = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StandInMapView mapView = new StandInMapView(inflater.getContext());
        // The map arrives later through onMapReady; until then map is null.
        mapView.getMapAsync(this);
        return mapView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        for (Consumer<MapController> listener : mapListeners) {
            listener.accept(this);
        }
        for (Consumer<MapController> request : mapRequests) {
            request.accept(this);
        }
        // One-shot requests are cleared so that a later ready doesn't run them again; listeners
        // stay.
        mapRequests.clear();
        if (mapObserver != null) {
            mapObserver.accept(MapEvent.READY);
        }
    }

    /** The screen's own my-location button: a click moves the map to the driver's location. */
    public void setMyLocationButton(ImageView button) {
        myLocationButton = button;
        button.setOnClickListener(v -> {
            // Does nothing before the map is ready or while the driver's location is unknown.
            Location location = map == null ? null : map.getMyLocation();
            if (location != null) {
                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
    }

    public void setMapObserver(Consumer<MapEvent> observer) {
        mapObserver = observer;
        // An observer set after the map is ready missed onMapReady, so it is told READY at once.
        if (map != null && observer != null) {
            observer.accept(MapEvent.READY);
        }
    }

    public void addMapListener(Consumer<MapController> listener) {
        mapListeners.add(listener);
        if (map != null) {
            listener.accept(this);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        // Waits until the map is ready; the lambda reads the field, which is set by the time it
        // runs.
        requestMap(ready -> map.setTrafficEnabled(enabled));
    }

    /**
     * Runs the callback at once when the map is ready; otherwise it queues the callback for
     * onMapReady.
     */
    public void requestMap(Consumer<MapController> callback) {
        if (map != null) {
            callback.accept(this);
        } else {
            mapRequests.add(callback);
        }
    }
}
