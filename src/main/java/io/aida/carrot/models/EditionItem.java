package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * An edition as an event lists it: id, name, date and the version of its content.
 */
public class EditionItem {
    private final JSONObject json;

    public EditionItem(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getDate() {
        return json.optString("date");
    }

    public int getVersion() {
        return json.optInt("version");
    }
}
