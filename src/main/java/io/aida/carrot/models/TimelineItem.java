package io.aida.carrot.models;

import io.aida.carrot.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A dated feed element kept as the server's JSON: a title, a text, the time it was created and
 * the image entries its card steps through.
 */
public abstract class TimelineItem implements FeedItem {
    protected final JSONObject json;

    protected TimelineItem(JSONObject json) {
        this.json = json;
    }

    public Date getDate() {
        Date date = JsonUtils.getDate(json, "created_at");
        return date == null ? new Date(0) : date;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getText() {
        return json.optString("text");
    }

    public List<FeedEntry> getEntries() {
        List<FeedEntry> entries = new ArrayList<>();
        JSONArray array = json.optJSONArray("entries");
        for (int i = 0; array != null && i < array.length(); i++) {
            entries.add(new FeedEntry(array.optJSONObject(i)));
        }
        return entries;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
