/*
 * Forwards every Facebook session status change, with its state and any exception, to the profile
 * screen's onSessionStateChange, where all handling happens.
 */
package io.aida.carrot.activities.profile;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final MyProfileActivity activity;

    FacebookSessionCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        activity.onSessionStateChange(session, state, exception);
    }
}
