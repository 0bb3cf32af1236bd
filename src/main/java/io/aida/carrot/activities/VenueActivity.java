/*
 * Shows the venue of the current edition: place and address text, a directions button, and a
 * Google Map with a marker at the edition's coordinates. The views get their typefaces in every
 * case. Text, button and map are filled only when an edition is stored and hasLocation returns
 * true.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

public class VenueActivity extends NavigationActivity {
    private TextView addressTitleView;
    private TextView addressView;
    private Button directionsButton;
    private GoogleMap map;

    private EditionDataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.venue);
        
        // Readies the Maps API classes, such as CameraUpdateFactory, before they are used below.
        MapsInitializer.initialize(this);
        dataService = new EditionDataService(this);
        Edition edition = dataService.getEdition(ActivityUtils.getEditionId(this));
        addressTitleView = (TextView) findViewById(R.id.venue_address_title);
        addressTitleView.setTypeface(FontUtils.getBoldTypeface(this));
        addressView = (TextView) findViewById(R.id.venue_address);
        addressView.setTypeface(FontUtils.getRegularTypeface(this));
        // Otherwise the address views keep their layout text, the button gets no listener and the
        // map is left untouched.
        if (null != edition && edition.hasLocation()) {
            // The coordinates are read once and shared by the button and the map, so both point at
            // the same place.
            Double latitude = edition.getLatitude();
            Double longitude = edition.getLongitude();
            addressTitleView.setText(edition.getPlace());
            addressView.setText(edition.getAddress());

            directionsButton = (Button) findViewById(R.id.venue_get_direction);
            directionsButton.setTypeface(FontUtils.getTitleTypeface(this));
            directionsButton.setOnClickListener(new DirectionsClickListener(this, latitude, longitude));
            MapFragment mapFragment = (MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map);

            // getMap can return null when the map is not ready; then only an error is logged, and
            // the text and button still work.
            map = mapFragment.getMap();
            if (null != map) {
                // The first move centres the camera on the venue; the second sets zoom level 16
                // and keeps that centre.
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
                // Hides the on-screen zoom buttons.
                map.getUiSettings().setZoomControlsEnabled(false);

                // Add a marker
                MarkerOptions markerOptions = new MarkerOptions();
                LatLng position = new LatLng(latitude, longitude);
                markerOptions = markerOptions.position(position);
                map.addMarker(markerOptions);
            } else {
                Log.e("VenueActivity", "Map came as null");
            }
        }
    }

    @Override
    public String getTitleText() {
        return "Venue";
    }
}
