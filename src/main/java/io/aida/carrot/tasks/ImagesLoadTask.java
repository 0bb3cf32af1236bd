package io.aida.carrot.tasks;

import android.content.Context;
import android.os.AsyncTask;

import io.aida.carrot.services.ImageService;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

/**
 * Downloads the image files of the edition's stored user images, then tells the callback, if
 * any, whatever the outcome.
 */
public class ImagesLoadTask extends AsyncTask<Integer, Void, Boolean> {
    private final Context context;
    private final ResultCallback<Boolean> callback;

    public ImagesLoadTask(Context context, ResultCallback<Boolean> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Integer... editionIds) {
        new ImageService(context).syncUserImages(editionIds[0], ActivityUtils.getEventId(context));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (callback != null) {
            callback.onResult(done);
        }
    }
}
