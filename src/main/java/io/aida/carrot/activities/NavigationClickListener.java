/*
 * Reads the tapped drawer entry from the list and starts the intent that entry carries.
 */
package io.aida.carrot.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import io.aida.carrot.models.NavigationItem;

/**
 * Opens the screen of the tapped drawer entry and closes the drawer.
 */
class NavigationClickListener implements AdapterView.OnItemClickListener {
    final ToolbarActivity activity;

    NavigationClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry comes from the adapter at the tapped position, so it matches the list that
        // refreshMenu last set.
        NavigationItem item = (NavigationItem) parent.getItemAtPosition(position);
        // The drawer is closed first, so it is already shut when the user comes back to this
        // screen.
        activity.drawerLayout.closeDrawer(Gravity.START);
        activity.startActivity(item.getIntent());
    }
}
