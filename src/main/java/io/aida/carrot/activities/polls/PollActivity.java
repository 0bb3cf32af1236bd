/*
 * Shows one poll, chosen by the "poll_id" extra, as a list of options. It finds that poll in the
 * list PollService returns for the current edition and user, and looks up any saved response to
 * pre-select an option. It then hands the options to PollOptionsAdapter and wires
 * PollOptionClickListener for voting. The service, adapter and ids are package-visible because the
 * click listener and its callback reach them directly.
 */
package io.aida.carrot.activities.polls;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.PollOption;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.services.PollService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

public class PollActivity extends BaseActivity {
    PollService pollService;
    private ListView optionsList;
    PollOptionsAdapter optionsAdapter;
    /**
     * editionId and userId are set in onCreate, and syncResponses and PollOptionClickListener rely
     * on them.
     */
    int editionId;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.poll);

        Bundle bundle = getIntent().getExtras();
        // The intent is expected to carry a "poll_id" extra; the poll is matched on it by id, not
        // by position.
        int id = bundle.getInt("poll_id");

        pollService = new PollService(this);

        editionId = ActivityUtils.getEditionId(this);
        userId = ActivityUtils.getUserId(this);

        // Only the first poll whose id matches is kept. If none matches, p stays null.
        PollList pollList = pollService.getPolls(editionId, userId);
        Poll p = null;

        for(Poll poll : pollList){
            if(poll.getId() == id){
                p = poll;
                break;
            }
        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(FontUtils.getTitleTypeface(this));
        title.setText(p.getTitle());

        optionsList = (ListView) findViewById(R.id.poll_options);

        PollResponse savedPollResponse = pollService.getResponse(userId, p.getId());

        // A value of -1 means no answer yet. The adapter then hides the percentages and leaves
        // every row in the unselected style.
        int selectedIndex = -1;
        if (savedPollResponse != null) {
            // Only the first option id of the saved response decides the highlight. For options
            // with ids 10, 11 and 12 and a saved id of 11, selectedIndex becomes 1.
            int optionId = savedPollResponse.getOptionIds().get(0);
            for (int i = 0; i < p.getOptions().size(); i++) {
                PollOption option = p.getOptions().get(i);
                if (option.getId() == optionId) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        optionsAdapter = new PollOptionsAdapter(this, this, selectedIndex, p.getOptions());
        optionsList.setDivider(null);
        optionsList.setAdapter(optionsAdapter);

        // The listener gets the saved response, so a user who has already answered cannot vote
        // again from this screen.
        optionsList.setOnItemClickListener(new PollOptionClickListener(this, savedPollResponse, p, id));
    }

    /**
     * editionId and userId must already be set by onCreate before this runs.
     */
    final void syncResponses() {
        String url = ActivityUtils.getServerUrl(this);
        String key = ActivityUtils.getApiKey(this);
        String instance = ActivityUtils.getInstanceName(this);

        pollService.uploadResponses(url, key, editionId, userId, instance);
    }

    @Override
    public String getScreenName() {
        return "Poll";
    }
}
