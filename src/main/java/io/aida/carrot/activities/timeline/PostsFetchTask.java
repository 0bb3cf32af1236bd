/*
 * Refreshes the edition's posts in the background, then redraws the timeline. The ids are read on
 * the main thread in the constructor. The service call runs in doInBackground, and onPostExecute
 * calls showFeed back on the main thread.
 */
package io.aida.carrot.activities.timeline;

import android.os.AsyncTask;

import io.aida.carrot.services.EditionPostsService;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Fetches and stores the edition's posts off the main thread, then redraws the feed.
 */
class PostsFetchTask extends AsyncTask<Void, Void, Void> {
    final TimelineActivity activity;
    private final int eventId;
    private final int editionId;

    PostsFetchTask(TimelineActivity activity) {
        this.activity = activity;
        // Read when the task is built, so a fetch uses the event and edition in effect at that
        // moment.
        eventId = ActivityUtils.getEventId(activity);
        editionId = ActivityUtils.getEditionId(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        new EditionPostsService(activity, false).fetchPostsForEdition(eventId, editionId);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.showFeed();
    }
}
