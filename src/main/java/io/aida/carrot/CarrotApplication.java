package io.aida.carrot;

import android.app.Application;

import io.aida.carrot.utils.ActivityUtils;

/**
 * The app's process: Parse is initialised when it starts, so pushes also arrive when no screen
 * has run.
 */
public class CarrotApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityUtils.initialize(this);
    }
}
