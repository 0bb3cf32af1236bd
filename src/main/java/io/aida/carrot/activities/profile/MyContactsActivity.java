package io.aida.carrot.activities.profile;

import android.os.Bundle;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleArrayAdapter;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Contact;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.Collections;
import java.util.List;

/**
 * The user's contacts by name in a grid under their initials; a contact opens its editor, the add
 * button a new one. The grid is filled again on every resume.
 */
public class MyContactsActivity extends BaseActivity {
    StickyGridHeadersGridView contactsGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.my_contacts);
        contactsGrid = (StickyGridHeadersGridView) findViewById(R.id.contacts_grid);
        contactsGrid.setOnItemClickListener(new ContactItemClickListener(this));
        findViewById(R.id.add_contact).setOnClickListener(new AddContactClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Contact> contacts = new ContactService(this).getContacts(ActivityUtils.getEventId(this));
        Collections.sort(contacts);
        contactsGrid.setAdapter(new StickyGridHeadersSimpleArrayAdapter<>(this, contacts,
                android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_1));
    }

    @Override
    protected String getTitleText() {
        return "My Contacts";
    }
}
