/*
 * Handles taps on the contacts grid by opening the contact editor for the tapped contact. The
 * editor is started for a result with request code 1, so the contacts screen gets the outcome
 * back.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import io.aida.carrot.models.Contact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final MyContactsActivity activity;

    ContactItemClickListener(MyContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parentAdapter, View view,
                            int position, long id) {
        // The item is read from the adapter inside the sticky-header wrapper, so the grid's
        // adapter must be that wrapper or the cast throws.
        Contact contact = (Contact) (((StickyGridHeadersBaseAdapterWrapper) activity.contactsGrid.getAdapter()).getWrappedAdapter().getItem(position));
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("contact_id", contact.getId());
        activity.startActivityForResult(intent, 1);

    }
}
