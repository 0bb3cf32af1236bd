/*
 * Wraps an attendee's profile JSON and reads each field from it when a getter is called, with no
 * parsing up front; the constructor keeps the given object itself.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * An attendee's profile as the server sent it at sign-in.
 */
public class UserProfile {
    private final JSONObject json;

    public UserProfile(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        // optString gives an empty string, not null, for a missing key, here and in every other
        // getter; the id is read as text.
        return json.optString("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getEmail() {
        return json.optString("email");
    }

    public String getOrganization() {
        return json.optString("organization");
    }

    public String getMobile() {
        return json.optString("mobile");
    }

    public String getPhone() {
        return json.optString("phone");
    }

    public String getAddress() {
        return json.optString("address");
    }

    public String getFacebookId() {
        return json.optString("facebook_id");
    }

    @Override
    public String toString() {
        // Prints the wrapped JSON as it stands, so logs show exactly what the server sent.
        return json.toString();
    }
}
