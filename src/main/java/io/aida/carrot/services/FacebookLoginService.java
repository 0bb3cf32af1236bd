/*
 * Closes the active Facebook SDK session and clears its cached token, and does nothing when no
 * session is active; the context passed in is not kept.
 */
package io.aida.carrot.services;

import android.content.Context;

import com.facebook.Session;

/**
 * Ends the Facebook session on this device.
 */
public class FacebookLoginService {

    public FacebookLoginService(Context context) {
    }

    public void logout() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
    }
}
