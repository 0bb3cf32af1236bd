/*
 * Handles a tap on a poll row, either asking for sign-in or opening the poll.
 */
package io.aida.carrot.adapters;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.activities.polls.PollActivity;
import io.aida.carrot.models.Poll;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Signed out, it asks for sign-in; signed in, it opens the poll by its "poll_id".
 */
class PollClickListener implements View.OnClickListener {
    final PollsAdapter adapter;
    final Poll poll;

    PollClickListener(PollsAdapter adapter, Poll poll) {
        this.adapter = adapter;
        this.poll = poll;
    }

    @Override
    public void onClick(View view) {
        // A null user id is treated as signed out, so the dialog is shown and no poll opens.
        if (ActivityUtils.getUserId(adapter.context) == null) {
            adapter.showSignInDialog();
        } else {
            Intent intent = new Intent(adapter.context, PollActivity.class);
            // The poll's id is passed as the "poll_id" extra.
            intent.putExtra("poll_id", poll.getId());
            adapter.context.startActivity(intent);
        }
    }
}
