package io.aida.carrot.activities.gallery;

import android.os.Bundle;
import android.view.View;

import io.aida.carrot.activities.userimages.UserImagesActivity;
import io.aida.carrot.titanbam.R;

/**
 * The edition's images as in Shoot Me, without the capture button.
 */
public class GalleryActivity extends UserImagesActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.capture_btn).setVisibility(View.GONE);
    }

    @Override
    public String getTitleText() {
        return "Gallery";
    }
}
