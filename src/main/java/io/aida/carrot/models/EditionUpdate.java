package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * The server's current versions of an event's editions, fetched for one edition.
 */
public class EditionUpdate extends EditionList {
    private final int editionId;

    public EditionUpdate(JSONObject json) {
        super(json.optJSONArray("items"));
        editionId = json.optInt("edition_id");
    }

    public int getEditionId() {
        return editionId;
    }
}
