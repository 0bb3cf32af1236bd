package io.aida.carrot.adapters;

import android.os.AsyncTask;

import io.aida.carrot.activities.EditionsActivity;

/**
 * Downloads an edition, then redraws the editions screen with the new download states.
 */
class EditionDownloadTask extends AsyncTask<Integer, Void, Boolean> {
    final EditionAdapter adapter;

    EditionDownloadTask(EditionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(Integer... editionIds) {
        return adapter.service.downloadEdition(editionIds[0]);
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        ((EditionsActivity) adapter.getContext()).refreshEditions();
    }
}
