package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps marker options; it keeps the marker position.
 */
public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
