/*
 * Saves the profile form when clicked. Name and mobile must be non-blank once trimmed; otherwise
 * only a toast is shown. After a save it toasts, returns RESULT_OK and finishes. The profile given
 * at construction decides whether the save uses its id or a new one.
 */
package io.aida.carrot.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.aida.carrot.models.UserProfile;

class ProfileSaveClickListener implements View.OnClickListener {
    final EditProfileActivity activity;
    final UserProfile profile;

    ProfileSaveClickListener(EditProfileActivity activity, UserProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if ((!activity.nameInput.getText().toString().trim().equals("")) && (!activity.mobileInput.getText().toString().trim().equals(""))) {
            if (profile == null) {
                // With no existing profile the literal id "XXX" is passed, and every field the
                // form lacks, address included, goes in as an empty string.
                activity.profileService.saveProfile("XXX", activity.nameInput.getText().toString(), activity.emailInput.getText().toString(), "", activity.organizationInput.getText().toString(), "",
                        activity.mobileInput.getText().toString(), activity.phoneInput.getText().toString(), "", "", "", "", "", "", "");
            } else {
                // Keeps the existing id and address; the form's other missing fields are still
                // sent as empty strings.
                activity.profileService.saveProfile(profile.getId(), activity.nameInput.getText().toString(), activity.emailInput.getText().toString(), "", activity.organizationInput.getText().toString(), "",
                        activity.mobileInput.getText().toString(), activity.phoneInput.getText().toString(), profile.getAddress(), "", "", "", "", "", "");
            }
            // The return value of saveProfile is not read; the toast and RESULT_OK follow every
            // call.
            Toast.makeText(activity, "profile saved", Toast.LENGTH_LONG).show();

            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, "Name and Mobile required ", Toast.LENGTH_SHORT).show();
        }
    }
}
