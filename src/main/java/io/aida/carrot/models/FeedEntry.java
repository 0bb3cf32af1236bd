package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * One image of a timeline card.
 */
public class FeedEntry {
    private final JSONObject json;

    public FeedEntry(JSONObject json) {
        this.json = json;
    }

    public String getImageName() {
        return json.optString("image");
    }
}
