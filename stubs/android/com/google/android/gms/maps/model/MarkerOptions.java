package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps marker options.
 */
public class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }
}
