/*
 * Reads a speaker's id, name, title, company, bio and image from its JSON on each call.
 * getIdentity returns the same value as getId, the id sessions match when they look up their
 * speakers.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A speaker of an edition; the id is also called the identity.
 */
public class Speaker {
    private final JSONObject json;

    public Speaker(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getIdentity() {
        return getId();
    }

    public String getName() {
        return json.optString("name");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getCompany() {
        return json.optString("company");
    }

    public String getBio() {
        return json.optString("bio");
    }

    public String getImageName() {
        // Returns null when no image is set, whereas the text getters return an empty string.
        return json.optString("image", null);
    }
}
