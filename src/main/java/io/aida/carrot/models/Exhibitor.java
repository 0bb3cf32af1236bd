/*
 * Reads an exhibitor's fields from its JSON on each call. Identity is the integer id, so equals
 * and hashCode treat two objects with the same id as one exhibitor, for example in a set.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * An exhibitor of an edition with its hall, stall and category.
 */
public class Exhibitor {
    private final JSONObject json;

    public Exhibitor(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getHall() {
        return json.optString("hall");
    }

    public String getStall() {
        return json.optString("stall");
    }

    public String getCategory() {
        return json.optString("category", null);
    }

    @Override
    public boolean equals(Object other) {
        // Exhibitors without an id all read as 0, so they count as equal.
        return other instanceof Exhibitor && ((Exhibitor) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
