package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A post as the posts store keeps it.
 */
public class Post extends EditionPost {

    public Post(JSONObject json) {
        super(json);
    }
}
