package io.aida.carrot.data;

import android.content.Context;
import android.os.AsyncTask;

import io.aida.carrot.models.EditionItem;
import io.aida.carrot.models.EditionList;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

/**
 * Downloads the event given to execute and its current edition. The current edition becomes the
 * event's first edition when the stored one is not an edition of the event. The callback, if any,
 * gets the event's editions, or null when the download failed.
 */
public class DataLoadTask extends AsyncTask<Integer, Void, EditionList> {
    private final Context context;
    private final ResultCallback<EditionList> callback;

    public DataLoadTask(Context context) {
        this(context, null);
    }

    public DataLoadTask(Context context, ResultCallback<EditionList> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected EditionList doInBackground(Integer... eventIds) {
        int eventId = eventIds[0];
        EditionRepository repository = new EditionRepository(context);
        if (!repository.downloadEvent(eventId)) {
            return null;
        }
        EditionList editions = repository.findEvent(eventId);
        if (editions.getItems().isEmpty()) {
            return null;
        }
        int editionId = ActivityUtils.getEditionId(context);
        boolean known = false;
        for (EditionItem item : editions.getItems()) {
            known |= item.getId() == editionId;
        }
        if (!known) {
            editionId = editions.getItems().get(0).getId();
            ActivityUtils.setEditionId(editionId, context);
        }
        if (!new EditionDataService(context).downloadEdition(editionId)) {
            return null;
        }
        return editions;
    }

    @Override
    protected void onPostExecute(EditionList editions) {
        if (callback != null) {
            callback.onResult(editions);
        }
    }
}
