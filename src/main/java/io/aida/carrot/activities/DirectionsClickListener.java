/*
 * Builds a maps web address whose destination is the stored coordinates and starts a view intent
 * for it through the given activity.
 */
package io.aida.carrot.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens directions to the given coordinates in a maps application.
 */
public class DirectionsClickListener implements View.OnClickListener {
    final Activity activity;
    final Double latitude;
    final Double longitude;

    public DirectionsClickListener(Activity activity, Double latitude, Double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        // The coordinates are joined with a comma, so latitude 12.5 and longitude 77.25 give
        // "daddr=12.5,77.25".
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude)));
    }
}
