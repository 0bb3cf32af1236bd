/*
 * Loads the stored rating for the session into the star bar, then saves each later change with the
 * edition and session ids.
 */
package io.aida.carrot.activities.agenda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import io.aida.carrot.services.GroupService;
import io.aida.carrot.titanbam.R;

/**
 * The ratings tab: the user's stars for the session itemId, stored for the sync to upload.
 */
public class RatingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_ratings, container, false);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating);
        GroupService groupService = new GroupService(getActivity());
        // The stored rating is looked up by the session id alone.
        ratingBar.setRating(groupService.getRating(getArguments().getString("itemId")));
        // The listener is attached after the stored value is shown, so restoring that value does
        // not save it again.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(groupService,
                getArguments().getInt("editionId"), getArguments().getString("itemId")));
        return view;
    }
}
