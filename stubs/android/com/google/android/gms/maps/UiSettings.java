package com.google.android.gms.maps;

/**
 * Stand-in for the map's UI settings; the stand-in map shows no controls, so the setter changes
 * nothing.
 */
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
