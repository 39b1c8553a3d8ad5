package com.lanviren.taxi.newdriver.view.map;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Maps' MapView (com.google.android.gms.maps.MapView), whose map is drawn by
 * Google Play services, which this host lacks. A plain view: getMapAsync hands over a real
 * GoogleMap whose delegate (the part Play services supplies) takes every call and draws nothing;
 * CameraUpdateFactory gets such a delegate too, as MapsInitializer would give it the real one.
 */
public class StandInMapView extends View {
    static {
        CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate.class));
    }

    public StandInMapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Unlike the real MapView, which hands over its map only once onCreate has been forwarded
        // to it, this needs no lifecycle calls, and each call makes a new map with its own
        // delegate.
        GoogleMap map = new GoogleMap(standIn(IGoogleMapDelegate.class));
        post(() -> callback.onMapReady(map));
    }

    /**
     * An object of the interface whose methods do nothing and answer defaults (0, false, null),
     * except that it keeps what a setter (setTrafficEnabled) is given and answers it to the getter.
     */
    static <T> T standIn(Class<T> type) {
        Map<String, Object> kept = new HashMap<>();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName().replaceFirst("^(set|is|get)", "");
            if (method.getName().startsWith("set") && args != null && args.length == 1) {
                kept.put(name, args[0]);
            } else if (args == null && kept.containsKey(name)) {
                return kept.get(name);
            }
            Class<?> result = method.getReturnType();
            if (result.isInterface()) {
                return standIn(result);
            }
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }
}
