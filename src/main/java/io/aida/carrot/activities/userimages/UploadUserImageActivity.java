/*
 * Previews a captured photo and uploads it with a caption. The file path arrives in the
 * "imagePath" extra. When the file exists, the image is shown and the upload button gets an
 * UploadClickListener holding the session, event and edition values read at that moment.
 * UploadClickListener and UploadResultCallback read and change this activity's imageService,
 * uploadButton and imageFile directly, and onDestroy deletes any photo still held.
 */
package io.aida.carrot.activities.userimages;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.io.File;

public class UploadUserImageActivity extends BaseActivity {

    UserImageService imageService = new UserImageService(this);
    Button uploadButton;

    /**
     * The local photo being uploaded. UploadResultCallback sets it to null once the photo is
     * uploaded and deleted, which tells onDestroy there is nothing left to remove.
     */
    File imageFile;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLayout(savedInstanceState, R.layout.user_image_upload);

        Bundle bundle = getIntent().getExtras();
        String imagePath = bundle.getString("imagePath");
        imageFile = new File(imagePath);

        ImageView image =(ImageView)findViewById(R.id.image);
        final ProgressBar progress = (ProgressBar) findViewById(R.id.user_image_upload_progress);
        final View blockView = findViewById(R.id.user_image_upload_block);

        // Both views start hidden and are shown only while an upload is running.
        progress.setVisibility(View.INVISIBLE);
        blockView.setVisibility(View.INVISIBLE);

        if(imageFile.exists()){
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            image.setImageBitmap(bitmap);

            final String sessionToken = ActivityUtils.getSessionToken(this);
            final String userId = ActivityUtils.getSessionUser(this);
            final int eventId = ActivityUtils.getEventId(this);
            final int editionId = ActivityUtils.getEditionId(this);

            final EditText captionField = (EditText) findViewById(R.id.caption);
            uploadButton = (Button) findViewById(R.id.upload_btn);

            uploadButton.setOnClickListener(new UploadClickListener(this, captionField, progress, blockView, sessionToken, userId, eventId, editionId));

        } else {
            // Without the file, the upload button gets no listener and does nothing when tapped.
            Log.e("UploadImageActivity", "Coudn't find file");
        }
    }

    @Override
    protected void onDestroy() {
        // delete the photo if it was not uploaded, unless the screen is only being recreated
        if(imageFile != null && !isChangingConfigurations()) {
            imageFile.delete();
        }
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "Upload";
    }

    /**
     * Shown by UploadClickListener when there is no connection. Its single Ok button only closes
     * it.
     */
    final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("You need to be connected to the internet to upload photos.")
                .setTitle("No Internet!");

        builder.setNegativeButton("Ok", new NoInternetDialogListener(this));

        builder.create().show();
    }
}
