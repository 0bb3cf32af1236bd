/*
 * Lists the beacons known for the current edition as plain text rows. onCreate asks
 * AttendeeLocationService for the beacons of the edition id held by ActivityUtils. It turns each
 * beacon into one string and binds the string array to the ListView through an ArrayAdapter.
 * onDestroy unregisters contestReceiver from LocalBroadcastManager before the base class tears
 * down.
 */
package io.aida.carrot.activities;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.aida.carrot.models.Beacon;
import io.aida.carrot.services.AttendeeLocationService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.List;

public class BeaconContestActivity extends BaseActivity {
	private ListView listView;
	private BroadcastReceiver contestReceiver;
	private AttendeeLocationService locationService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beacon_contest);
		// The service is built with this activity as its context before the beacon lookup that
		// needs it.
		locationService = new AttendeeLocationService(BeaconContestActivity.this);

		List<Beacon> beacons = locationService.getBeacons(ActivityUtils.getEditionId(this));
		listView = (ListView) findViewById(R.id.unstable_list);

		// Display the list of beacons
		String[] beaconIds = new String[beacons.size()];
		for (int i=0; i<beacons.size(); i++) {
			Beacon beacon = beacons.get(i);
			// Each row is the uuid, a pipe, then the minor value, so a beacon whose minor is 7
			// reads as its uuid followed by "|7".
			beaconIds[i] = beacon.getUuid() + "|" + beacon.getMinor();
		}
		
		// An empty beacon list gives an empty list view. The platform layout supplies the single
		// text view that ArrayAdapter fills.
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, beaconIds));
	}
	
	@Override
	public String getTitleText() {
		return "Enter Contest";
	}
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(contestReceiver);
		super.onDestroy();
	}
}
