/*
 * Lists the helplines of the current edition. onCreate binds an empty HelplineAdapter to the
 * ListView. onResume first runs NavigationActivity's data reload through super, then reads the
 * stored edition, sorts its helplines and hands them to the adapter.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.widget.ListView;

import io.aida.carrot.adapters.HelplineAdapter;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Helpline;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.Collections;
import java.util.List;

public class HelplinesActivity extends NavigationActivity {
	private ListView helplineListView;
	private List<Helpline> helplines;
	private HelplineAdapter helplineAdapter;
	private EditionDataService dataService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.helplines);
		dataService = new EditionDataService(this);
		helplineAdapter = new HelplineAdapter(this, R.layout.helpline_item);
		helplineListView = (ListView) findViewById(R.id.helpline_list_view);
		helplineListView.setAdapter(helplineAdapter);
		// A null divider removes the separator lines between rows.
		helplineListView.setDivider(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Edition edition = dataService.getEdition(ActivityUtils.getEditionId(this));
		// With no stored edition the adapter keeps whatever rows it had, which is none the first
		// time.
		if (null != edition) {
			helplines = edition.getHelplines();
			// Sorts the list returned by getHelplines in place, by Helpline's own compareTo.
			Collections.sort(helplines);
			helplineAdapter.setHelplines(helplines);
			// notifyDataSetChanged makes the ListView redraw with the new helplines.
			helplineAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getTitleText() {
		return "Help";
	}
}
