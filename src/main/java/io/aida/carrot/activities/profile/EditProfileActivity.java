package io.aida.carrot.activities.profile;

import android.widget.EditText;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.services.UserService;

public class EditProfileActivity extends BaseActivity {
    EditText nameInput, emailInput, organizationInput, mobileInput, phoneInput;
    UserService profileService;
}
