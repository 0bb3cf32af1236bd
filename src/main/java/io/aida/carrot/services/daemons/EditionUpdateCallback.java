/*
 * Receives an edition update and has EditionDataService bring each listed item to its reported
 * version. Any exception stops the remaining items and is logged rather than thrown.
 */
package io.aida.carrot.services.daemons;

import android.util.Log;

import io.aida.carrot.models.EditionItem;
import io.aida.carrot.models.EditionUpdate;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.utils.ResultCallback;

class EditionUpdateCallback extends ResultCallback<EditionUpdate> {
    final DataSyncService service;

    EditionUpdateCallback(DataSyncService service) {
        this.service = service;
    }

    @Override
    public void onResult(EditionUpdate editionUpdate) {
        try {
            Log.d("DSS | updateEdition", "Starting..");
            // The DataSyncService field serves as the Context. The local named service shadows
            // that field inside this method.
            EditionDataService service = new EditionDataService(this.service);

            for (EditionItem item : editionUpdate.getItems()) {
                service.updateItem(editionUpdate.getEditionId(), item.getId(), item.getVersion());
            }
            Log.d("DSS | updateEdition", "Done.");
        } catch (Exception e) {
            Log.e("DSS | updateEditions", "Error", e);
        }
    }
}
