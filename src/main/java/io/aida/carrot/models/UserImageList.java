package io.aida.carrot.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of user images that can be narrowed to an edition or to one owner.
 */
public class UserImageList extends ArrayList<UserImage> {

    public UserImageList() {
    }

    public UserImageList(List<UserImage> images) {
        super(images);
    }

    /**
     * The images of the given edition; the event is implied by the edition.
     */
    public UserImageList filter(int eventId, int editionId) {
        UserImageList result = new UserImageList();
        for (UserImage image : this) {
            if (image.getEditionId() == editionId) {
                result.add(image);
            }
        }
        return result;
    }

    public UserImageList forEdition(int eventId, int editionId) {
        return filter(eventId, editionId);
    }

    public UserImageList filterByOwner(String owner) {
        UserImageList result = new UserImageList();
        for (UserImage image : this) {
            if (image.getOwner().equals(owner)) {
                result.add(image);
            }
        }
        return result;
    }
}
