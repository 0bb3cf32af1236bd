/*
 * Ends an upload started by UploadClickListener. On success it deletes the local photo, clears
 * imageFile so onDestroy has nothing left to delete, and closes the screen. On failure it
 * re-enables the button, hides the progress and blocking views, and shows a toast so the user can
 * retry.
 */
package io.aida.carrot.activities.userimages;

import android.view.View;
import android.widget.Toast;

import io.aida.carrot.utils.ResultCallback;

class UploadResultCallback extends ResultCallback<Boolean> {
    final UploadClickListener parent;

    UploadResultCallback(UploadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTaskComplete(Boolean success) {
        if(success) {
            //if the image is uploaded delete the temp file.
            parent.activity.imageFile.delete();
            parent.activity.imageFile = null;
            parent.activity.finish();
        } else {
            parent.activity.uploadButton.setEnabled(true);
            parent.progressBar.setVisibility(View.INVISIBLE);
            parent.blockView.setVisibility(View.INVISIBLE);

            Toast.makeText(parent.activity, "Could not upload Image, please check your network connection and try again", Toast.LENGTH_SHORT).show();
        }
    }
}
