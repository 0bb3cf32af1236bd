package io.aida.carrot.activities.profile;

import com.facebook.Session;
import com.facebook.SessionState;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.services.UserService;

public class MyProfileActivity extends NavigationActivity {
    UserService attendeeService;

    void onSessionStateChange(Session session, SessionState state, Exception exception) {
    }

    @Override
    protected String getTitleText() {
        return "Profile";
    }
}
