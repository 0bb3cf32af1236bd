package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

/**
 * Opens the profile editor; the profile screen shows the saved values when it resumes.
 */
class EditProfileClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    EditProfileClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), 1);
    }
}
