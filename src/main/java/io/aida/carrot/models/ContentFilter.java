/*
 * Decides which user images a group may see: a filter with approved_only true keeps only approved
 * images, and the no-argument filter keeps all of them. apply copies the matching images into a
 * new list in their original order.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's rule for the user images it sees: with approvedOnly, only approved images.
 */
public class ContentFilter {
    private final boolean approvedOnly;

    public ContentFilter() {
        approvedOnly = false;
    }

    public ContentFilter(JSONObject json) {
        // A null object, or a missing or non-boolean key, leaves approvedOnly false, so every
        // image passes.
        approvedOnly = json != null && json.optBoolean("approved_only");
    }

    public static List<UserImage> apply(List<UserImage> images, ContentFilter filter) {
        List<UserImage> result = new ArrayList<>();
        for (UserImage image : images) {
            if (!filter.approvedOnly || image.isApproved()) {
                result.add(image);
            }
        }
        return result;
    }
}
