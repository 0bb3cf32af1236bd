/*
 * Starts an EditionDownloadTask for the edition's id when its row button is tapped.
 */
package io.aida.carrot.adapters;

import android.view.View;

import io.aida.carrot.models.EditionItem;

/**
 * Downloads the edition of the row in the background.
 */
class DownloadClickListener implements View.OnClickListener {
    final EditionAdapter adapter;
    final EditionItem edition;

    DownloadClickListener(EditionAdapter adapter, EditionItem edition) {
        this.adapter = adapter;
        this.edition = edition;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button at once stops a second tap from starting another download while
        // this one runs.
        view.setEnabled(false);
        new EditionDownloadTask(adapter).execute(edition.getId());
    }
}
