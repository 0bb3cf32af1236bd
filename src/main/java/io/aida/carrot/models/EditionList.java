/*
 * Turns an array of edition objects into a list of EditionItem wrappers, built once in the
 * constructor. The public constructor reads the event's editions array; the protected one lets
 * subclasses pass any array.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An event and its editions.
 */
public class EditionList {
    private final List<EditionItem> items = new ArrayList<>();

    public EditionList(JSONObject event) {
        this(event.optJSONArray("editions"));
    }

    protected EditionList(JSONArray array) {
        // A missing array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new EditionItem(array.optJSONObject(i)));
        }
    }

    public List<EditionItem> getItems() {
        return items;
    }

    public List<EditionItem> getEditions() {
        return getItems();
    }
}
