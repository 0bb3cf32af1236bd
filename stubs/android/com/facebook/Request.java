package com.facebook;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK Graph request. The "me" request answers the user that a test set
 * with setMe, and null when none was set or the session is not open.
 */
public class Request {
    private static GraphUser me;
    private final Session session;
    private final GraphUserCallback callback;

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static void setMe(GraphUser user) {
        me = user;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public void executeAsync() {
        GraphUser user = session != null && session.isOpened() ? me : null;
        callback.onCompleted(user, new Response());
    }
}
