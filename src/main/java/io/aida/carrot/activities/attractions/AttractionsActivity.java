/*
 * Shows the explore screen under a fixed title. It loads the stored edition for the current
 * edition id and lists that edition's attractions through AttractionsAdapter.
 */
package io.aida.carrot.activities.attractions;

import android.os.Bundle;
import android.widget.ListView;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Explore: the current edition's attractions; a tap on one opens directions to it.
 */
public class AttractionsActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before findViewById, so the list view exists when it is looked up.
        super.setupLayout(savedInstanceState, R.layout.attractions);
        Edition edition = new EditionDataService(this).getEdition(ActivityUtils.getEditionId(this));
        // When no edition is stored for the id, an empty list is used instead. The adapter still
        // gets a list, and the screen shows no rows.
        List<JSONObject> attractions = null == edition ? new ArrayList<JSONObject>() : edition.getList("attractions");
        ListView listView = (ListView) findViewById(R.id.attractions_list);
        listView.setAdapter(new AttractionsAdapter(this, attractions));
    }

    @Override
    protected String getTitleText() {
        return "Explore Bangkok";
    }
}
