package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.ScheduleItem;
import io.aida.carrot.models.ScheduleItemList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the schedule announcements stored with an edition.
 */
public class ScheduleItemDao extends RecordDao {

    public ScheduleItemDao(Context context) {
        super(context);
    }

    /**
     * The edition's schedule items, or null when the edition is not stored.
     */
    public ScheduleItemList find(int editionId) {
        String json = get("edition", String.valueOf(editionId));
        if (json == null) {
            return null;
        }
        ScheduleItemList items = new ScheduleItemList();
        try {
            JSONArray array = new JSONObject(json).optJSONArray("schedule_items");
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(new ScheduleItem(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return items;
    }
}
