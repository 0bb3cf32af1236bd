package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A message posted to an edition's group chat.
 */
public class EditionPost extends TimelineItem {

    public EditionPost(JSONObject json) {
        super(json);
    }

    @Override
    public String getTitle() {
        return json.optString("author");
    }

    @Override
    public String getType() {
        return "Post";
    }
}
