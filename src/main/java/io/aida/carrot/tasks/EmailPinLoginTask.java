/*
 * Email-and-PIN variant of the shared sign-in task. It supplies only the path and the request
 * body, while LoginTask builds the URL, posts the request and stores the login.
 */
package io.aida.carrot.tasks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with an email address and a PIN.
 */
public class EmailPinLoginTask extends LoginTask {
    private final String email;
    private final String pin;

    public EmailPinLoginTask(int editionId, String email, String pin, Context context, LoginResultListener listener) {
        super(editionId, context, listener);
        this.email = email;
        this.pin = pin;
    }

    @Override
    String getPath() {
        return "/attendees/email_sign_in.json";
    }

    @Override
    JSONObject getBody() throws JSONException {
        // These two fields are the whole request, which is posted without an auth string.
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("pin", pin);
        return body;
    }
}
