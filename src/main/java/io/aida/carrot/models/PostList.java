package io.aida.carrot.models;

import java.util.List;

/**
 * The posts of an edition, read from the posts store.
 */
public class PostList extends EditionPostList {

    public PostList(List<Post> posts) {
        addAll(posts);
    }
}
