/*
 * Wraps a sponsor's server JSON and reads each field when asked; a missing name, category or image
 * gives null and a missing id gives 0. Equality and hashing both follow the id alone.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A sponsor of an edition with its category and logo.
 */
public class Sponsor {
    private final JSONObject json;

    public Sponsor(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name", null);
    }

    public String getCategory() {
        return json.optString("category", null);
    }

    public String getImageName() {
        return json.optString("image", null);
    }

    @Override
    public boolean equals(Object other) {
        // Only ids are compared, so two sponsors without an id both read 0 and count as equal.
        return other instanceof Sponsor && ((Sponsor) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
