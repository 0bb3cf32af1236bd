package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * Whether the user took up an edition: status "yes" once its content was downloaded.
 */
public class EditionState {
    private final JSONObject json;

    public EditionState(JSONObject json) {
        this.json = json;
    }

    public int getEditionId() {
        return json.optInt("edition_id");
    }

    public String getStatus() {
        return json.optString("status");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
