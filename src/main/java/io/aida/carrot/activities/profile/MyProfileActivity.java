/*
 * Shows the signed-in attendee's profile and wires the buttons for editing, contacts, QR code,
 * scanner, Facebook linking and logout. Click listeners are attached once in onCreate. The text
 * fields are read from GroupService in onResume, so values changed on another screen show up when
 * the user comes back. When a Facebook session reports an opened state, a "me" request is sent
 * asynchronously and its answer goes to FacebookUserCallback.
 */
package io.aida.carrot.activities.profile;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.services.UserService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

/**
 * The signed-in attendee's profile, with the ways to edit it, reach contacts, the QR code and the
 * scanner, link Facebook and log out.
 */
public class MyProfileActivity extends NavigationActivity {
    UserService attendeeService = new UserService(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupLayout must come first, because every findViewById below looks in the layout it
        // installs.
        setupLayout(savedInstanceState, R.layout.my_profile);
        findViewById(R.id.edit_profile).setOnClickListener(new EditProfileClickListener(this));
        findViewById(R.id.my_contacts).setOnClickListener(new MyContactsClickListener(this));
        findViewById(R.id.qr_code).setOnClickListener(new QrCodeClickListener(this));
        findViewById(R.id.scanner).setOnClickListener(new ScannerClickListener(this));
        findViewById(R.id.facebook_connect).setOnClickListener(new FacebookConnectClickListener(this));
        findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume rather than once in onCreate, so edits made on the
        // edit-profile screen appear after returning. The profile is looked up by the stored user
        // id.
        UserProfile profile = new GroupService(this).getUserProfile(ActivityUtils.getUserId(this));
        ((TextView) findViewById(R.id.name)).setText(profile.getName());
        ((TextView) findViewById(R.id.email)).setText(profile.getEmail());
        ((TextView) findViewById(R.id.organization)).setText(profile.getOrganization());
        ((TextView) findViewById(R.id.mobile)).setText(profile.getMobile());
        ((TextView) findViewById(R.id.phone)).setText(profile.getPhone());
    }

    /**
     * Only an opened state starts the request; other states and the exception argument are
     * ignored.
     */
    void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            // The request runs off the main thread, and its result arrives later in the callback,
            // not here.
            Request.newMeRequest(session, new FacebookUserCallback(this)).executeAsync();
        }
    }

    @Override
    protected String getTitleText() {
        return "Profile";
    }
}
