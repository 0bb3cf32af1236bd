/*
 * Opens the user's contacts list from the profile screen; it is started plainly, not for a result,
 * so nothing comes back to the profile.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

class MyContactsClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    MyContactsClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity
                (new Intent(activity, MyContactsActivity.class));
    }
}
