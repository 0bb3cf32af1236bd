package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A schedule announcement of an edition shown on the timeline.
 */
public class ScheduleItem extends TimelineItem {

    public ScheduleItem(JSONObject json) {
        super(json);
    }

    @Override
    public String getType() {
        return "ScheduleItem";
    }
}
