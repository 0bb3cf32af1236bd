package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * An attendee group: its name and its user-image filter. An unknown group has an empty name.
 */
public class Group {
    private final JSONObject json;

    public Group(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.optString("name");
    }

    public ContentFilter getContentFilter() {
        return new ContentFilter(json.optJSONObject("content_filter"));
    }
}
