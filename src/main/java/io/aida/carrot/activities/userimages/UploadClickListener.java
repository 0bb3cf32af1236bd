/*
 * Upload button handler that holds everything the upload call needs, captured once when the screen
 * is built. Offline, it shows the no-internet dialog and does nothing else. Online, it disables
 * the button, shows the progress bar and blocking view, and sends the image file with the caption
 * to the service. UploadResultCallback then either finishes the screen or restores these views.
 */
package io.aida.carrot.activities.userimages;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import io.aida.carrot.utils.ConnectivityChecker;

class UploadClickListener implements View.OnClickListener {
    final UploadUserImageActivity activity;
    final EditText captionField;
    final ProgressBar progressBar;
    final View blockView;
    final String sessionToken;
    final String userId;
    final int eventId;
    final int editionId;

    UploadClickListener(UploadUserImageActivity activity, EditText captionField, ProgressBar progressBar, View blockView, String sessionToken, String userId, int eventId, int editionId) {
        this.activity = activity;
        this.captionField = captionField;
        this.progressBar = progressBar;
        this.blockView = blockView;
        this.sessionToken = sessionToken;
        this.userId = userId;
        this.eventId = eventId;
        this.editionId = editionId;
    }

    @Override
    public void onClick(View v) {
        // The caption is read at click time, so any text typed after the screen opened is sent.
        String caption = captionField.getText().toString();

        if(!ConnectivityChecker.getInstance(activity).isConnected()){
            activity.showNoInternetDialog();
        } else {
            // The button stays disabled until UploadResultCallback re-enables it on failure, which
            // blocks a second upload of the same file while one is running.
            activity.uploadButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
            activity.imageService.uploadImage(sessionToken, userId, eventId, editionId, caption, activity.imageFile, new UploadResultCallback(this));
        }
    }
}
