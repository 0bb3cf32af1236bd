/*
 * Sign-up variant of LoginTask that posts to the edition's attendees collection. LoginTask reads a
 * token and an attendee from the reply, so a successful creation also signs the user in.
 */
package io.aida.carrot.tasks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up with a name and an email address, then signs in as the new attendee.
 */
public class EmailSignUpTask extends LoginTask {
    private final String userId;
    private final String email;
    private final String name;

    public EmailSignUpTask(int editionId, String userId, String email, String name, Context context, LoginResultListener listener) {
        super(editionId, context, listener);
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    @Override
    String getPath() {
        return "/attendees.json";
    }

    @Override
    JSONObject getBody() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("name", name);
        // userId may be null, in which case JSONObject.put leaves the user_id key out of the body.
        body.put("user_id", userId);
        return body;
    }
}
