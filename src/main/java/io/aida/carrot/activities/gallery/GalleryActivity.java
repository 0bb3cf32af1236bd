package io.aida.carrot.activities.gallery;

import io.aida.carrot.activities.NavigationActivity;

public class GalleryActivity extends NavigationActivity {
    @Override
    protected String getTitleText() {
        return "Gallery";
    }
}
