/*
 * Passes the download result on to the first-run screen as either a completion or a failure call.
 */
package io.aida.carrot.activities;

import io.aida.carrot.models.EditionList;
import io.aida.carrot.utils.ResultCallback;

/**
 * Tells the first-run screen whether the event download succeeded.
 */
class DownloadResultListener extends ResultCallback<EditionList> {
    final FirstTimeDownloadActivity activity;

    DownloadResultListener(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(EditionList editions) {
        // A null edition list is the only case taken as a failure; an empty list counts as a
        // completed download.
        if (editions != null) {
            activity.onDownloadComplete();
        } else {
            activity.onDownloadFailed();
        }
    }
}
