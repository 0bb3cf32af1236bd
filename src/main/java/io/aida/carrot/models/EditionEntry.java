package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * An edition's news entry shown on the timeline.
 */
public class EditionEntry extends TimelineItem {

    public EditionEntry(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "EditionEntry";
    }
}
