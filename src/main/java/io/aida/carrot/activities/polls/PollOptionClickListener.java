/*
 * Records the user's vote when an option row is tapped. It saves the response locally, uploads
 * responses, asks for fresh polls to refresh the vote counts, and updates the list at once to show
 * the choice. It also plays a sound and thanks the user.
 */
package io.aida.carrot.activities.polls;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.services.daemons.BackgroundSoundService;
import io.aida.carrot.titanbam.R;

import org.json.JSONArray;

class PollOptionClickListener implements AdapterView.OnItemClickListener {
    final PollActivity activity;
    final PollResponse savedResponse;
    final Poll poll;
    final int pollId;

    /**
     * currentResponse starts as the saved response and is set after the first vote. While it is
     * non-null, taps do nothing, which allows one vote per screen.
     */
    PollResponse currentResponse;

    PollOptionClickListener(PollActivity activity, PollResponse savedResponse, Poll poll, int pollId) {
        this.activity = activity;
        this.savedResponse = savedResponse;
        this.poll = poll;
        this.pollId = pollId;

        this.currentResponse = savedResponse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (currentResponse == null) {
            JSONArray optionIdsArray = new JSONArray();
            // The response holds a single option id, taken from the tapped row's position in the
            // poll's option list.
            optionIdsArray.put(poll.getOptions().get(position).getId());
            PollResponse pollResponse = new PollResponse(activity.userId, pollId, 1, optionIdsArray);

            // The response is saved before syncResponses runs, so the upload includes this vote.
            activity.pollService.saveResponse(activity.userId, pollId, pollResponse);
            activity.syncResponses();

            // The fetched polls arrive through PollResponseCallback, which replaces the adapter's
            // options with the server's counts.
            activity.pollService.fetchPolls(
                    activity.editionId,
                    activity.userId,
                    new PollResponseCallback(this));

            // The selected index must be set before setOptions. That way setOptions bumps the new
            // choice to at least one vote and the percentages include it, even before fresh counts
            // arrive.
            activity.optionsAdapter.setSelectedIndex(position);
            activity.optionsAdapter.setOptions(poll.getOptions());
            activity.optionsAdapter.notifyDataSetChanged();

            currentResponse = pollResponse;

            Intent playIntent = new Intent(activity, BackgroundSoundService.class);
            playIntent.putExtra("soundId",R.raw.sound_correctanswer);
            playIntent.putExtra("shouldRepeat",false);
            activity.startService(playIntent);

            Toast.makeText(activity, "Thank you for your response.", Toast.LENGTH_SHORT).show();
        }
    }
}
