package io.aida.carrot.models;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The titles of the questions asked about a session.
 */
public class TopicList extends ArrayList<String> {

    public TopicList() {
    }

    public TopicList(JSONArray topics) {
        for (int i = 0; i < topics.length(); i++) {
            add(topics.optJSONObject(i).optString("title"));
        }
    }
}
