/*
 * Shows one agenda session: its title, timing and venue address, an optional map with directions,
 * an optional image, a description, a speakers pager, and tabs hosting ratings and questions
 * fragments. The session is found by the "session_identity" intent extra within the edition given
 * by ActivityUtils. RSVP buttons are keyed by status string in rsvpButtons; each listener gets
 * this activity and its map entry. onResume recolours the buttons from the status held by
 * SessionStatusService. showTab switches tabs by hiding the current fragment and showing or
 * creating the one tagged with the tab's name.
 */
package io.aida.carrot.activities.agenda;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.activities.DirectionsClickListener;
import io.aida.carrot.adapters.SpeakersPagerAdapter;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.RsvpStatus;
import io.aida.carrot.models.Session;
import io.aida.carrot.models.Venue;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.services.SessionStatusService;
import io.aida.carrot.services.UserService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;
import io.aida.carrot.views.CircleIndicator;
import io.aida.carrot.views.ExpandableTextView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionActivity extends BaseActivity {

    int editionId;
    private Edition edition;
    Session session;

    private TextView titleView;
    private TextView timingView;
    private TextView locationView;
    private ExpandableTextView descriptionView;
    private ViewPager speakersPager;
    private CircleIndicator speakersIndicator;

    String sessionId;
    SessionStatusService sessionStatusService;
    private EditionDataService editionService;
    UserService userService;
    private String userId;

    private Button yesButton;
    private Button maybeButton;
    private Button noButton;
    /**
     * Keys are the RSVP status strings compared in highlightRsvp, so a stored status of "maybe"
     * highlights the maybe button.
     */
    private HashMap<String, Button> rsvpButtons;
    SessionTab currentTab;
    LinearLayout questionsTab;
    LinearLayout ratingsTab;
    /**
     * Together with currentTab this tracks the visible tab fragment, which showTab hides before
     * showing another.
     */
    private Fragment currentFragment;
    /**
     * The framework fragment manager holds the tab fragments and the map fragment, while the
     * speakers pager uses the support manager.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState, R.layout.session_details);
        // Keep the soft keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fragmentManager = getFragmentManager();
        Bundle extras = getIntent().getExtras();

        editionService = new EditionDataService(this);
        sessionStatusService = new SessionStatusService(this);
        userService = new UserService(this);
        userId = ActivityUtils.getUserId(this);
        editionId = ActivityUtils.getEditionId(this);
        edition = editionService.getEdition(editionId);
        // Requires the launching intent to carry extras with the "session_identity" string.
        sessionId = extras.getString("session_identity");
        session = edition.getSession(sessionId);
        Venue venue = session.getVenue();

        questionsTab = (LinearLayout) findViewById(R.id.questions_tab);
        ratingsTab = (LinearLayout) findViewById(R.id.ratings_tab);

        titleView = (TextView) findViewById(R.id.title);
        timingView = (TextView) findViewById(R.id.timing);
        descriptionView = (ExpandableTextView) findViewById(R.id.session_description);
        TextView expandableText = (TextView) descriptionView.findViewById(R.id.expandable_text);
        locationView = (TextView) findViewById(R.id.location);
        expandableText.setTypeface(FontUtils.getLightFont(this));
        titleView.setTypeface(FontUtils.getBoldFont(this));
        timingView.setTypeface(FontUtils.getLightFont(this));
        locationView.setTypeface(FontUtils.getLightFont(this));

        titleView.setText(session.getTitle());
        timingView.setText(session.getTiming());
        locationView.setText(venue.getAddress());

        View rsvpContainer = findViewById(R.id.rsvp);
        yesButton = (Button) findViewById(R.id.yes);
        maybeButton = (Button) findViewById(R.id.maybe);
        noButton = (Button) findViewById(R.id.no);
        rsvpButtons = new HashMap<>();
        rsvpButtons.put("yes", yesButton);
        rsvpButtons.put("no", noButton);
        rsvpButtons.put("maybe", maybeButton);

        for (Map.Entry<String, Button> entry : rsvpButtons.entrySet()) {
            Button button = entry.getValue();
            // Each listener receives its own map entry, so it knows which status string its button
            // stands for.
            button.setOnClickListener(new RsvpClickListener(this, entry));
        }

        rsvpContainer.setVisibility(View.GONE);

        Double latitude = venue.getLatitude();
        Double longitude = venue.getLongitude();

        // The map and directions button are shown only when both coordinates are present;
        // otherwise the map container keeps its layout state.
        if (latitude != null && longitude != null) {
            View mapContainer = findViewById(R.id.map_container);
            mapContainer.setVisibility(View.VISIBLE);

            Button getDirectionsBtn = (Button) findViewById(R.id.venue_get_direction);
            getDirectionsBtn.setTypeface(FontUtils.getRegularFont(this));
            getDirectionsBtn.setOnClickListener(new DirectionsClickListener(this, latitude, longitude));

            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            // getMap can return null when the map is not available yet; the error is only logged,
            // and the directions button stays wired either way.
            GoogleMap map = mapFragment.getMap();
            if (map != null) {
                LatLng latLng = new LatLng(latitude, longitude);
                // First centres on the venue, then zooms to level 16; the marker goes at the same
                // coordinates.
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
                map.getUiSettings().setZoomControlsEnabled(false);
                MarkerOptions marker = new MarkerOptions();
                marker.position(new LatLng(latitude, longitude));
                map.addMarker(marker);
            } else {
                Log.e("Attraction Activity", "Map came as null");
            }

        }

        ImageView imageView = (ImageView) findViewById(R.id.session_image);
        // Any failure while loading the image is logged and leaves the image view unchanged, so
        // the rest of the screen still loads. A null name or missing file is simply skipped.
        try {
            String imageName = session.getImageName();
            if (imageName != null) {
                // The image directory depends on the device image width and height from
                // ActivityUtils.
                File sessionImageDirectory = ActivityRouter.getSessionImageDirectory(ActivityUtils.getImageWidth(this), ActivityUtils.getImageHeight(this));
                File image = new File(sessionImageDirectory, imageName);
                if (image.exists()) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
                }
            }
        } catch (Exception e) {
            Log.e("SessionActivity", "error setting image", e);
        }

        // Without details the whole details block is hidden, and no tab fragment is created or tab
        // listener attached.
        if (!session.hasDetails()) {
            findViewById(R.id.session_details_container).setVisibility(View.GONE);
        } else {
            if (session.hasDescription()) {
                descriptionView.setText(session.getDescription(), new SparseBooleanArray(), 0);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            speakersPager = (ViewPager) findViewById(R.id.speakers_list);
            speakersIndicator = (CircleIndicator) findViewById(R.id.speakers_pager_indicator);

            // The speakers pager and its indicator are used only when the session has at least one
            // speaker; otherwise the speakers container is hidden.
            if (session.getSpeakers().size() > 0) {
                SpeakersPagerAdapter adapter = new SpeakersPagerAdapter(getSupportFragmentManager(), edition, session);
                speakersPager.setAdapter(adapter);
                speakersIndicator.setViewPager(speakersPager);
            } else {
                findViewById(R.id.speakers_container).setVisibility(View.GONE);
            }
            // Ratings is the first tab shown; currentTab is still null here, so this first call
            // always adds a fragment.
            showTab(SessionTab.Ratings);
            ratingsTab.setOnClickListener(new RatingsTabClickListener(this));
            questionsTab.setOnClickListener(new RatingsTabClickListener(this));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statuses are queried by an array of session ids and only the first entry is used. An
        // empty string matches no key, so every button then gets the secondary colour.
        List<RsvpStatus> statusList = sessionStatusService.getStatuses(new String[]{sessionId});
        String text = statusList.isEmpty() ? "" : statusList.get(0).getStatus();
        highlightRsvp(text);
    }

    /**
     * Colours the button whose key equals text with the primary colour and every other button with
     * the secondary one; for example, "no" highlights only the no button.
     */
    final void highlightRsvp(String text) {
        Set<String> statuses = rsvpButtons.keySet();
        for (String status : statuses) {
            Button button = rsvpButtons.get(status);
            int color;
            if (status.equals(text)) {
                color = R.color.custom_primary_color;
            } else {
                color = R.color.custom_secondary_color;
            }
            button.setTextColor(getResources().getColor(color));
        }
    }

    void showTab(SessionTab tab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Requesting the tab already shown does nothing; a null currentTab never equals a tab, so
        // the first call proceeds.
        if (!tab.equals(currentTab)) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Looking up by the tab's name first reuses a fragment that already exists, such as
            // one restored after the activity is recreated, instead of adding a second copy.
            Fragment matched = fragmentManager.findFragmentByTag(tab.toString());
            if (matched != null) {
                transaction.show(matched);
                currentFragment = matched;
            } else if (tab.equals(SessionTab.Questions)) {
                Log.d("SessionActivity", "NEW FRAGMENT " + tab);
                QuestionsFragment fragment = new QuestionsFragment();
                Bundle args = new Bundle();
                args.putInt("editionId", edition.getId());
                args.putString("itemId", session.getId());
                fragment.setArguments(args);
                transaction.add(R.id.tab_content, fragment, tab.toString());
                currentFragment = fragment;
            } else if (tab.equals(SessionTab.Ratings)) {
                Log.d("SessionActivity", "NEW FRAGMENT " + tab);
                RatingsFragment fragment = new RatingsFragment();
                Bundle args = new Bundle();
                args.putInt("editionId", edition.getId());
                args.putString("itemId", session.getId());
                fragment.setArguments(args);
                transaction.add(R.id.tab_content, fragment, tab.toString());
                currentFragment = fragment;
            }
            currentTab = tab;
            transaction.commit();
        }
    }

    /**
     * Returns a new Date ten minutes earlier in the default time zone, for example 09:00 becomes
     * 08:50; the argument is not changed.
     */
    Date shiftEarlier(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, -10);
        return calendar.getTime();
    }

    @Override
    public String getScreenName() {
        return "Program";
    }
}
