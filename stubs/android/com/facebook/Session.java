package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK session (Facebook sign-in is an outside service). Opening a session
 * marks it opened and reports that state to the callback; closing clears it.
 */
public class Session {
    private static Session activeSession;
    private SessionState state = SessionState.CLOSED;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session();
        activeSession.state = SessionState.OPENED;
        callback.call(activeSession, activeSession.state, null);
        return activeSession;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        if (activeSession == this) {
            activeSession = null;
        }
    }
}
