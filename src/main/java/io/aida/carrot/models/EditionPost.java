package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A message posted to an edition's group chat.
 */
public class EditionPost extends TimelineItem {

    public EditionPost(JSONObject json) {
        super(json);
    }

    public String getAuthor() {
        return json.optString("author");
    }

    @Override
    public String getTitle() {
        return getAuthor();
    }

    @Override
    public String getType() {
        return "Post";
    }
}
