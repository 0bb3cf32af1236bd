/*
 * A timeline poll whose options are parsed into PollOption objects once, in the constructor. Vote
 * counts set on them therefore last as long as this Poll does, while the id and date are still
 * read from the inherited JSON.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A poll with its options; the options are read once, so changes to them last.
 */
public class Poll extends TimelineItem {
    private final List<PollOption> options = new ArrayList<>();

    public Poll(JSONObject json) {
        super(json);
        JSONArray array = json.optJSONArray("options");
        // A missing options array gives a poll with no options.
        for (int i = 0; array != null && i < array.length(); i++) {
            options.add(new PollOption(array.optJSONObject(i)));
        }
    }

    public int getId() {
        return json.optInt("id");
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public Date getCreatedAt() {
        return getDate();
    }

    @Override
    public String getType() {
        return "Poll";
    }
}
