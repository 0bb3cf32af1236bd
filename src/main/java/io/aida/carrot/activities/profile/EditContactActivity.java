package io.aida.carrot.activities.profile;

import android.widget.EditText;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Contact;
import io.aida.carrot.services.ContactService;

public class EditContactActivity extends BaseActivity {
    Contact contact;
    ContactService contactService;
    EditText nameInput, emailInput, designationInput, organizationInput, mobileInput, phoneInput, addressInput,
            websiteInput, facebookInput;
}
