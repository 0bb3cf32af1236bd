/*
 * Shows a full-screen splash layout and starts app setup. It requests permissions through
 * ActivityUtils with two request codes, then initializes ActivityUtils. It posts a
 * SplashDelayRunnable to run after 1000 ms and reports the app open to Parse analytics with a
 * PushCallback.
 */
package io.aida.carrot.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.parse.ParseAnalytics;

import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

public class SplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.splash);

        ActivityUtils.requestPermission(2121, this);
        ActivityUtils.requestPermissionFallback(2141, this);
        // This runs synchronously before the delayed runnable is posted, so it has finished by the
        // time the runnable runs.
        ActivityUtils.initialize(this);
        new Handler().postDelayed(new SplashDelayRunnable(this), 1000);
        // The launching Intent is passed so Parse can tell whether the app was opened from a push
        // notification.
        ParseAnalytics.trackAppOpenedInBackground(getIntent(), new PushCallback(this));
    }

}
