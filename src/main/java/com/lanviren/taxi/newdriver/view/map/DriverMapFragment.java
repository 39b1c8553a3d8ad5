package com.lanviren.taxi.newdriver.view.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import maps.MapController;

/**
 * The map part of a screen. It hands itself, as the map, to each requester once its view exists.
 */
public class DriverMapFragment extends Fragment implements MapController {
    public final List<Consumer<MapController>> requests = new ArrayList<>();
    public ImageView myLocationButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Consumer<MapController> request : requests) {
            request.accept(this);
        }
        requests.clear();
    }

    public void requestMap(Consumer<MapController> callback) {
        if (getView() != null) {
            callback.accept(this);
        } else {
            requests.add(callback);
        }
    }

    /** The button that brings the map to the driver's location. */
    public void setMyLocationButton(ImageView button) {
        myLocationButton = button;
    }
}
