/*
 * Phone-and-PIN variant of LoginTask. It differs from the email PIN sign-in only in its path and
 * body; the request and the login storing happen in LoginTask.
 */
package io.aida.carrot.tasks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with a phone number and a PIN.
 */
public class PhonePinLoginTask extends LoginTask {
    private final String phone;
    private final String pin;

    public PhonePinLoginTask(int editionId, String phone, String pin, Context context, LoginResultListener listener) {
        super(editionId, context, listener);
        this.phone = phone;
        this.pin = pin;
    }

    @Override
    String getPath() {
        return "/attendees/phone_sign_in.json";
    }

    @Override
    JSONObject getBody() throws JSONException {
        // The body is built anew on each call from fields fixed at construction.
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("pin", pin);
        return body;
    }
}
