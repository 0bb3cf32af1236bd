package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * The user's answer (yes, no or maybe) to a session or an edition.
 */
public class RsvpStatus {
    private final JSONObject json;

    public RsvpStatus(JSONObject json) {
        this.json = json;
    }

    public String getItemId() {
        return json.optString("item_id");
    }

    public String getStatus() {
        return json.optString("status");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
