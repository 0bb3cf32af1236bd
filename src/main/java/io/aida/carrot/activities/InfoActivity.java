/*
 * Shows the event details of the current edition. onCreate may switch the stored edition id from
 * an Intent extra, then binds views and loads the stored Edition. Empty place, location or
 * description views are hidden, and the event image is read from disk. Organizer contact details
 * and the website URL are kept in fields for contactOrganizer and gotoWebsite, which take a View
 * argument as Android layout onClick handlers require.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.activities.fragments.contact.ContactOrganizerFragment;
import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.io.File;

public class InfoActivity extends NavigationActivity {
    private TextView infoDescView;
    private TextView eventNameView;
    private TextView eventDateView;
    private TextView eventPlaceView;
    private TextView eventLocationView;
    private ImageView eventImageView;
    /**
     * This field and the three below stay null until loadEvent finds an edition.
     */
    private String organizerName;
    private String organizerEmail;
    private String organizerPhone;
    private String websiteUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.info);
        // An edition reminder names the edition it opens.
        if (getIntent().hasExtra("editionId")) {
            // Stores the id before loadEvent runs, so loadEvent and later screens read the new
            // edition. The default of -1 is used only if the extra is not an int.
            ActivityUtils.setEditionId(getIntent().getIntExtra("editionId", -1), this);
        }
        // bindViews must run before loadEvent, which writes into the view fields it sets.
        bindViews();
        loadEvent();
    }

    private void bindViews() {
        eventImageView = (ImageView) findViewById(R.id.event_image);
        eventNameView = (TextView) findViewById(R.id.event_name);
        eventDateView = (TextView) findViewById(R.id.event_date);
        eventPlaceView = (TextView) findViewById(R.id.event_place);
        eventLocationView = (TextView) findViewById(R.id.event_location);
        infoDescView = (TextView) findViewById(R.id.info_desc);
        eventNameView.setTypeface(FontUtils.getHeadingTypeface(this));
        eventDateView.setTypeface(FontUtils.getRegularTypeface(this));
        eventPlaceView.setTypeface(FontUtils.getRegularTypeface(this));
        eventLocationView.setTypeface(FontUtils.getRegularTypeface(this));
        infoDescView.setTypeface(FontUtils.getRegularTypeface(this));
    }

    private void loadEvent() {
        EditionDataService dataService = new EditionDataService(this);
        Edition edition = dataService.getEdition(ActivityUtils
                .getEditionId(this));
        // With no stored edition the views keep their layout defaults and the fields stay null, so
        // gotoWebsite returns early.
        if (null != edition) {
            this.organizerName = edition.getOrganizerName();
            this.organizerEmail = edition.getOrganizerEmail();
            this.organizerPhone = edition.getOrganizerPhone();
            this.websiteUrl = edition.getWebsiteUrl();
            eventNameView.setText(edition.getName());
            eventDateView.setText(edition.getDate());
            String place = edition.getPlace();
            // A null or empty place hides the view with GONE, so it takes no space; the same rule
            // applies to location and description below.
            if (null == place || place.length() == 0) {
                eventPlaceView.setVisibility(View.GONE);
            } else {
                eventPlaceView.setText("" + edition.getPlace());
            }

            String location = edition.getLocation();
            if (null == location || location.length() == 0) {
                eventLocationView.setVisibility(View.GONE);
            } else {
                eventLocationView.setText(location);
            }

            String desc = edition.getDescription();
            if (null == desc || desc.length() == 0) {
                infoDescView.setVisibility(View.GONE);
            } else {
                infoDescView.setText(desc);
            }
            // The image path depends on both ids, read fresh from ActivityUtils.
            loadEventImage(edition, ActivityUtils.getEditionId(this), ActivityUtils.getEventId(this));
        }
    }

    /**
     * Builds the image path from ActivityRouter.getImageDirectory for the ids plus the edition's
     * file name. A null name leaves the image view as it is, and a missing file hides it. Any
     * exception is logged and swallowed, so the rest of the screen still shows.
     */
    private void loadEventImage(Edition edition, int editionId, int eventId) {
        try {
            String imageFileName = edition.getImageFileName();
            if (null != imageFileName) {
                File imageFile = new File(
                        ActivityRouter.getImageDirectory(editionId, eventId),
                        imageFileName);
                if (imageFile.exists()) {
                    // decodeFile returns null for a file it cannot decode, and setImageBitmap then
                    // shows no image.
                    Bitmap bmp = BitmapFactory.decodeFile(imageFile
                            .getAbsolutePath());
                    this.eventImageView.setImageBitmap(bmp);
                } else {
                    this.eventImageView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // The log tag is "AboutActivity", not this class's name.
            Log.e("AboutActivity", "error setting image", e);
        }
    }

    @Override
    public String getTitleText() {
        return "About Watches BAM";
    }

    public void contactOrganizer(View view) {
        showContactDialog();
    }

    public void gotoWebsite(View view) {
        // Without a stored edition or its website there is nowhere to go.
        if (null == websiteUrl) {
            return;
        }
        String url;
        if (null != websiteUrl && (websiteUrl.startsWith("http://") || websiteUrl.startsWith("https://"))) {
            url = websiteUrl;
        } else {
            url = "http://" + websiteUrl;
        }

        // ACTION_VIEW lets the system pick an app for the URI; startActivity throws
        // ActivityNotFoundException when none can handle it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    private void showContactDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Create and show the dialog.
        ContactOrganizerFragment newFragment = ContactOrganizerFragment
                .newInstance(organizerPhone, organizerEmail, "Contact Organiser");
        // The tag names the dialog fragment inside the fragment manager.
        newFragment.show(ft, "ContactOrganizer");
    }
}
