/*
 * Loads the signed-in attendee's profile through GroupService by the stored user id and fills five
 * inputs from it. The same profile object is then handed to ProfileSaveClickListener for saving.
 */
package io.aida.carrot.activities.profile;

import android.os.Bundle;
import android.widget.EditText;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.services.UserService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Edits the signed-in attendee's name, email, organisation, mobile and phone.
 */
public class EditProfileActivity extends BaseActivity {
    EditText nameInput, emailInput, organizationInput, mobileInput, phoneInput;
    UserService profileService = new UserService(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.edit_profile);
        // The user id comes from ActivityUtils, so the screen edits only the signed-in user's
        // profile. The result is read at once by the getters below, so the lookup must return a
        // profile.
        UserProfile profile = new GroupService(this).getUserProfile(ActivityUtils.getUserId(this));
        nameInput = input(R.id.name, profile.getName());
        emailInput = input(R.id.email, profile.getEmail());
        organizationInput = input(R.id.organization, profile.getOrganization());
        mobileInput = input(R.id.mobile, profile.getMobile());
        phoneInput = input(R.id.phone, profile.getPhone());
        // The listener receives the profile that filled the form, along with this activity, which
        // holds the five inputs.
        findViewById(R.id.save).setOnClickListener(new ProfileSaveClickListener(this, profile));
    }

    @Override
    protected String getTitleText() {
        return "Edit Profile";
    }
}
