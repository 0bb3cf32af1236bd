package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A photo an attendee uploaded to an edition, with its caption and owner.
 */
public class UserImage extends TimelineItem {

    public UserImage(JSONObject json) {
        super(json);
    }

    public int getId() {
        return json.optInt("id");
    }

    public int getEditionId() {
        return json.optInt("edition_id");
    }

    public String getOwner() {
        return json.optString("owner");
    }

    public String getCaption() {
        return json.optString("caption");
    }

    @Override
    public String getText() {
        return getCaption();
    }

    public String getImageName() {
        return json.optString("image", null);
    }

    /**
     * The downloaded copy has the image's own name.
     */
    public String getFileName() {
        return getImageName();
    }

    public boolean isApproved() {
        return json.optBoolean("approved");
    }

    @Override
    public String getType() {
        return "UserImage";
    }
}
