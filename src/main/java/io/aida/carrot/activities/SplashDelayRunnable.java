package io.aida.carrot.activities;

import android.content.Intent;

import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Leaves the splash: to the first-run download when no edition is stored yet, else to the image
 * rotation.
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean stored = new EditionDataService(activity).getEdition(ActivityUtils.getEditionId(activity)) != null;
        activity.startActivity(new Intent(activity, stored ? ImageRotationActivity.class : FirstTimeDownloadActivity.class));
        activity.finish();
    }
}
