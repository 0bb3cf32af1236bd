package io.aida.carrot.activities;

import android.view.View;

import io.aida.carrot.utils.ConnectivityChecker;

/**
 * Starts the download again once the device is online; offline, the screen stays as it is.
 */
class RetryClickListener implements View.OnClickListener {
    final FirstTimeDownloadActivity activity;

    RetryClickListener(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ConnectivityChecker.from(activity).isOnline()) {
            activity.startDownload();
        }
    }
}
