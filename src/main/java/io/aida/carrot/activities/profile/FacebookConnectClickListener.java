package io.aida.carrot.activities.profile;

import android.view.View;

import com.facebook.Session;

/**
 * Opens a Facebook session; once open, the profile screen sends the Facebook user's data.
 */
class FacebookConnectClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    FacebookConnectClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Session.openActiveSession(activity, true, new FacebookSessionCallback(activity));
    }
}
