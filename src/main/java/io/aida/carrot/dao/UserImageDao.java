/*
 * Caches the server's user image list per edition as RecordDao records keyed by image id. save
 * clears the edition's rows first, so the stored set matches the latest array. findAll rebuilds
 * the list from those rows in insertion order.
 */
package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the user images of each edition as the server last listed them.
 */
public class UserImageDao extends RecordDao {
    private static final String KIND = "user_image";

    public UserImageDao(Context context) {
        super(context);
    }

    /**
     * Replaces the edition's images with those of the JSON array and returns them.
     */
    public UserImageList save(int editionId, String json) {
        // Clearing before writing drops images the server no longer lists. No transaction is
        // opened here, so a parse failure below leaves the edition holding only the images written
        // before it.
        deleteAll(KIND, editionId);
        UserImageList images = new UserImageList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject image = array.getJSONObject(i);
                put(KIND, editionId, image.optString("id"), image.toString(), false);
                images.add(new UserImage(image));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return images;
    }

    public List<UserImage> findAll(int editionId) {
        UserImageList images = new UserImageList();
        for (String json : list(KIND, editionId)) {
            try {
                images.add(new UserImage(new JSONObject(json)));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return images;
    }
}
