/*
 * Lists the polls for the current edition and user in a RecyclerView. Each resume loads the user's
 * saved responses into the adapter and shows the polls getPolls returns right away. It then calls
 * fetchPolls with the same callback, so a second delivery replaces the list.
 */
package io.aida.carrot.activities.polls;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.adapters.PollsAdapter;
import io.aida.carrot.models.PollList;
import io.aida.carrot.services.PollService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

public class PollsActivity extends NavigationActivity {
    private PollService pollService;
    PollsAdapter pollsAdapter;
    /**
     * A single PollsCallback instance is reused for both the immediate result and the fetched one,
     * so both go through the same sort and refresh.
     */
    private ResultCallback<PollList> pollsCallback = new PollsCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.polls);
        pollService = new PollService(this);
        pollsAdapter = new PollsAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.poll_items);
        recyclerView.setAdapter(pollsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        String userId = ActivityUtils.getUserId(this);
        int editionId = ActivityUtils.getEditionId(this);

        // Responses are given to the adapter before any polls are set on it.
        pollsAdapter.setResponses(pollService.getResponses(userId));
        // Calling the callback directly fills the list before fetchPolls delivers anything.
        pollsCallback.onResult(pollService.getPolls(editionId, userId));
        pollService.fetchPolls(editionId, userId, pollsCallback);
    }

    @Override
    public String getTitleText() {
        return "Polls";
    }
}
