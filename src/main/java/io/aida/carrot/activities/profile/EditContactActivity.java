/*
 * Fills a form of nine inputs from a stored contact, or from a blank contact when the lookup finds
 * nothing. Saving is left to EditContactClickListener. The lookup result, possibly null, stays in
 * the contact field for that listener.
 */
package io.aida.carrot.activities.profile;

import android.os.Bundle;
import android.widget.EditText;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Contact;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.titanbam.R;

import org.json.JSONObject;

/**
 * Edits the contact of extra "contact_id", or a new contact when there is none.
 */
public class EditContactActivity extends BaseActivity {
    Contact contact;
    ContactService contactService = new ContactService(this);
    EditText nameInput, emailInput, designationInput, organizationInput, mobileInput, phoneInput, addressInput,
            websiteInput, facebookInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.edit_contact);
        // A missing contact_id extra is read as 0 and looked up like any other id.
        contact = contactService.getContact(getIntent().getIntExtra("contact_id", 0));
        // contact keeps whatever the lookup returned, null included. The form is filled from
        // shown, which is a contact over an empty JSON object when nothing was found, so the
        // getters below always have an object to read.
        Contact shown = contact == null ? new Contact(new JSONObject()) : contact;
        nameInput = input(R.id.name, shown.getName());
        emailInput = input(R.id.email, shown.getEmail());
        designationInput = input(R.id.designation, shown.getDesignation());
        organizationInput = input(R.id.organization, shown.getOrganization());
        mobileInput = input(R.id.mobile, shown.getMobile());
        phoneInput = input(R.id.phone, shown.getPhone());
        addressInput = input(R.id.address, shown.getAddress());
        websiteInput = input(R.id.website, shown.getWebsite());
        facebookInput = input(R.id.facebook, shown.getFacebook());
        findViewById(R.id.save).setOnClickListener(new EditContactClickListener(this));
    }

    @Override
    protected String getTitleText() {
        return "Contact";
    }
}
