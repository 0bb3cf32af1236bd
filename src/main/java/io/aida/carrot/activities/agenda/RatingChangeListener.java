/*
 * Saves every rating change of one session, keyed by edition and session id, through GroupService.
 */
package io.aida.carrot.activities.agenda;

import android.widget.RatingBar;

import io.aida.carrot.services.GroupService;

/**
 * Stores each new rating of the session unsent.
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final GroupService groupService;
    final int editionId;
    final String itemId;

    RatingChangeListener(GroupService groupService, int editionId, String itemId) {
        this.groupService = groupService;
        this.editionId = editionId;
        this.itemId = itemId;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The fromUser flag is not checked, so changes made in code are saved as well.
        groupService.saveRating(editionId, itemId, rating);
    }
}
