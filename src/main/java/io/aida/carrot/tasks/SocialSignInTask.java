/*
 * Facebook variant of LoginTask. It posts the names, email and Facebook id given at construction,
 * plus the caller's user id, to social_sign_in.json, and LoginTask handles the reply and stores
 * the login.
 */
package io.aida.carrot.tasks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with the Facebook user's names, email and id.
 */
public class SocialSignInTask extends LoginTask {
    private final String userId;
    private final String email;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String facebookId;

    public SocialSignInTask(int editionId, String userId, String email, String firstName, String middleName, String lastName, String facebookId, Context context, LoginResultListener listener) {
        super(editionId, context, listener);
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.facebookId = facebookId;
    }

    @Override
    String getPath() {
        return "/attendees/social_sign_in.json";
    }

    @Override
    JSONObject getBody() throws JSONException {
        // Null fields, such as a missing middle name, are left out of the body, because
        // JSONObject.put with a null value removes the key.
        JSONObject body = new JSONObject();
        body.put("email", email);
        body.put("first_name", firstName);
        body.put("middle_name", middleName);
        body.put("last_name", lastName);
        body.put("facebook_id", facebookId);
        body.put("user_id", userId);
        return body;
    }
}
