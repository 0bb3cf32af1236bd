/*
 * Receives the result of saving the app-opened event and logs only when that save failed.
 */
package io.aida.carrot.activities;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Logs whether the app-opened event reached Parse.
 */
class PushCallback implements SaveCallback {
    final SplashActivity activity;

    PushCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        // A null exception means the save succeeded, and in that case nothing is logged.
        if (e != null) {
            Log.d("SplashActivity", "App open not tracked", e);
        }
    }
}
