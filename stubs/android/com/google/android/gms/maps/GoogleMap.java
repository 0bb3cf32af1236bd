package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps map: it keeps the camera target and the markers it was given, and
 * draws nothing.
 */
public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target;

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LatLng getTarget() {
        return target;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
