package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.TopicList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the topics of each session as the server last listed them.
 */
public class TopicDao extends RecordDao {
    private static final String KIND = "topics";

    public TopicDao(Context context) {
        super(context);
    }

    public TopicList save(int editionId, String itemId, String json) {
        put(KIND, editionId, editionId + ":" + itemId, json, false);
        return parse(json);
    }

    /**
     * The stored topics of the item, or null when none were fetched.
     */
    public TopicList find(int editionId, String itemId) {
        String json = get(KIND, editionId + ":" + itemId);
        return json == null ? null : parse(json);
    }

    private TopicList parse(String json) {
        try {
            return new TopicList(new JSONArray(json));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
