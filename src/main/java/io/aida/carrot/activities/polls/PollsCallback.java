/*
 * Sorts a delivered poll list newest first and refreshes the polls adapter with it.
 */
package io.aida.carrot.activities.polls;

import io.aida.carrot.models.PollList;
import io.aida.carrot.utils.ResultCallback;

import java.util.Collections;

class PollsCallback extends ResultCallback<PollList> {
    final PollsActivity activity;

    PollsCallback(PollsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PollList polls) {
        // The sort happens in place on the delivered list, and that same list is what the adapter
        // receives.
        Collections.sort(polls, new PollDateComparator(this));
        activity.pollsAdapter.setPolls(polls);
        activity.pollsAdapter.notifyDataSetChanged();
    }
}
