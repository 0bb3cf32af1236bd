/*
 * Completion callback for the poll download that DataSyncService starts. It only logs that the
 * download reported and does not use the list.
 */
package io.aida.carrot.services.daemons;

import android.util.Log;

import io.aida.carrot.models.PollList;
import io.aida.carrot.utils.ResultCallback;

class PollsDownloadCallback extends ResultCallback<PollList> {
    final DataSyncService service;

    PollsDownloadCallback(DataSyncService service) {
        this.service = service;
    }

    @Override
    public void onResult(PollList pollList) {
        Log.d("DSS | downloadPolls", "Done.");
    }
}
