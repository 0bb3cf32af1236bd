/*
 * Applies freshly fetched polls to the open poll screen after a vote. It replaces the adapter's
 * options with those of the poll whose id matches the listener's poll, then redraws the list.
 */
package io.aida.carrot.activities.polls;

import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollList;
import io.aida.carrot.utils.ResultCallback;

class PollResponseCallback extends ResultCallback<PollList> {
    final PollOptionClickListener listener;

    PollResponseCallback(PollOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(PollList polls) {
        for (Poll updatedPoll : polls) {
            if (updatedPoll.getId() == listener.pollId) {
                listener.activity.optionsAdapter.setOptions(updatedPoll.getOptions());
            }
        }
        // The adapter is notified even when no poll matched, so the list redraws with the options
        // it already had.
        listener.activity.optionsAdapter.notifyDataSetChanged();
    }
}
