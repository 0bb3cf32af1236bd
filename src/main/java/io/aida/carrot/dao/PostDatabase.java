/*
 * Stores downloaded posts as RecordDao records of a single kind, each keyed by the post's id,
 * tagged with its edition and never marked dirty. getPosts reads an edition's posts back in the
 * order their rows were inserted.
 */
package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the posts of each edition.
 */
public class PostDatabase extends RecordDao {
    private static final String KIND = "post";

    public PostDatabase(Context context) {
        super(context);
    }

    /**
     * Stores each post of the JSON array under the edition and returns them.
     */
    public List<Post> parsePosts(int editionId, String json) {
        List<Post> posts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject post = array.getJSONObject(i);
                // Keyed by id, a post that is downloaded again replaces its earlier row. Posts
                // missing from a later array stay stored.
                put(KIND, editionId, post.optString("id"), post.toString(), false);
                posts.add(new Post(post));
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, but the posts stored before it stay in the
            // database.
            throw new RuntimeException(e);
        }
        return posts;
    }

    public List<Post> getPosts(int editionId) {
        List<Post> posts = new ArrayList<>();
        for (String json : list(KIND, editionId)) {
            try {
                posts.add(new Post(new JSONObject(json)));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return posts;
    }
}
