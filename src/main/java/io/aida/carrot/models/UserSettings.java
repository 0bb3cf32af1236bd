package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A user's feed settings: the kinds of feed items hidden from them.
 */
public class UserSettings {
    private final Set<String> hiddenTypes = new HashSet<>();

    public UserSettings() {
    }

    public UserSettings(JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray("hidden_types");
        for (int i = 0; array != null && i < array.length(); i++) {
            hiddenTypes.add(array.optString(i));
        }
    }

    /**
     * Keeps the items whose type the settings do not hide.
     */
    public static <T extends FeedItem> List<T> applySettings(List<T> items, UserSettings settings) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (!settings.hiddenTypes.contains(item.getType())) {
                result.add(item);
            }
        }
        return result;
    }
}
