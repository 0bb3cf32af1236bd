/*
 * Builds the edition list for the current event. onCreate reads the stored EditionList once and
 * wires the click listener, then calls refreshEditions. refreshEditions looks up each edition's
 * download state through EditionDataService and binds a new EditionAdapter that gets the items,
 * the state map and the same service. refreshEditions is public and builds a fresh adapter from
 * the editions field on every call.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.widget.ListView;

import io.aida.carrot.adapters.EditionAdapter;
import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.EditionItem;
import io.aida.carrot.models.EditionList;
import io.aida.carrot.models.EditionState;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the editions stored for the event from ActivityUtils.getEventId, with a download flag per
 * edition.
 */
public class EditionsActivity extends ToolbarActivity {
    private ListView editionListView;
    /**
     * Stays null when the repository returns no list for the event; refreshEditions then leaves
     * the ListView without an adapter.
     */
    EditionList editions;
    private EditionDataService editionsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupLayout takes the place of a direct super.onCreate call here, and every view lookup
        // comes after it.
        super.setupLayout(savedInstanceState, R.layout.editions);
        int eventId = ActivityUtils.getEventId(this);
        EditionRepository editionRepository = new EditionRepository(this);
        editionsService = new EditionDataService(this);

        editions = editionRepository.getEditionList(eventId);
        editionListView = (ListView) findViewById(R.id.editions_list);
        editionListView.setOnItemClickListener(new EditionClickListener(this));
        refreshEditions();
    }

    public void refreshEditions() {
        if (null != editions) {
            List<EditionItem> edList = editions.getItems();
            // An edition with no stored state gets no key in the map, so the adapter sees no entry
            // for it rather than false.
            Map<Integer, Boolean> downloadStateMap = buildStateMap(edList);
            EditionAdapter arrayAdapter = new EditionAdapter(this, R.layout.button_with_text_list_item, edList.toArray(new EditionItem[edList.size()]), downloadStateMap, editionsService);
            editionListView.setAdapter(arrayAdapter);
        }
    }

    /**
     * Gathers every edition id into an array, fetches all states in one service call, and maps
     * each edition id to whether its status equals "yes". Any other status maps to false, and if
     * two states share an id the later one wins. For example, states (3, "yes") and (4, "no") give
     * {3=true, 4=false}.
     */
    private Map<Integer, Boolean> buildStateMap(List<EditionItem> items) {
        int[] editionIds = new int[items.size()];
        for (int i=0; i<items.size(); i++) {
            editionIds[i] = items.get(i).getId();
        }
        List<EditionState> states = editionsService.getEditionStates(editionIds);
        Map<Integer, Boolean> dMap = new HashMap<Integer, Boolean>();
        for (EditionState state: states) {
            dMap.put(state.getEditionId(), state.getStatus().equals("yes"));
        }
        return dMap;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.custom_app_name);
    }
}
