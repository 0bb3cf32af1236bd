/*
 * Saves the contact form of the edit screen when its button is clicked. Name and mobile must be
 * non-blank after trimming; otherwise only a toast is shown and nothing is saved. Without a loaded
 * contact, the form is added as a new contact and the user is sent back to the contacts list. With
 * one, that contact is updated under its id and the screen finishes with RESULT_OK for the caller
 * that started it for a result.
 */
package io.aida.carrot.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.aida.carrot.utils.ActivityUtils;

class EditContactClickListener implements View.OnClickListener {
    final EditContactActivity activity;

    EditContactClickListener(EditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the blank check trims; the untrimmed text is what gets saved, so surrounding spaces
        // are stored as typed.
        if ((!activity.nameInput.getText().toString().trim().equals(""))&&(!activity.mobileInput.getText().toString().trim().equals(""))) {
            if (activity.contact == null) {
                // 0 means a new contact was added, 1 means an existing one with the same mobile number was updated
                int r = activity.contactService.addContact(activity.nameInput.getText().toString(), activity.emailInput.getText().toString(), activity.designationInput.getText().toString(), activity.organizationInput.getText().toString(), "", activity.mobileInput.getText().toString(), activity.phoneInput.getText().toString(), activity.addressInput.getText().toString(), activity.websiteInput.getText().toString(), activity.facebookInput.getText().toString(), ActivityUtils.getEventId(activity));
                // Any other return value shows no toast, but the navigation back to the list still
                // happens.
                if (r == 0) {
                    Toast.makeText(activity, "New contact added to your contact list.", Toast.LENGTH_SHORT).show();
                } else if (r == 1) {
                    Toast.makeText(activity, "Existing contact with same mobile number has been updated.", Toast.LENGTH_LONG).show();
                }

                Intent intent = new Intent(activity, MyContactsActivity.class);
                // CLEAR_TOP brings back an existing contacts screen in the task and closes
                // everything above it, including this editor, instead of stacking a second list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // The fifth argument is an empty string here as in the add call, so this form
                // never supplies that field.
                activity.contactService.updateContact(activity.contact.getId(), activity.nameInput.getText().toString(), activity.emailInput.getText().toString(), activity.designationInput.getText().toString(), activity.organizationInput.getText().toString(), "", activity.mobileInput.getText().toString(), activity.phoneInput.getText().toString(), activity.addressInput.getText().toString(), activity.websiteInput.getText().toString(), activity.facebookInput.getText().toString(), ActivityUtils.getEventId(activity));
                Toast.makeText(activity, "Contact updated.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            Toast.makeText(activity, "Name and Mobile required ", Toast.LENGTH_SHORT).show();
        }
    }
}
