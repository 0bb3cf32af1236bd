/*
 * Starts the contact editor without a contact_id extra. The editor then reads the id as 0, its
 * default, and fills the form from whatever that lookup returns.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

/**
 * Opens the contact editor for a new contact.
 */
class AddContactClickListener implements View.OnClickListener {
    final MyContactsActivity activity;

    AddContactClickListener(MyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EditContactActivity.class));
    }
}
