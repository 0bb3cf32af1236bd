package io.aida.carrot.activities.login;

import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import io.aida.carrot.titanbam.R;

/**
 * Sign-in with Facebook: opens the Facebook session at once and, when it is open, signs in as its
 * Graph user.
 */
public class SocialSignInActivity extends LoginActivity implements Session.StatusCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.social_sign_in);
        progressView = findViewById(R.id.progress);
        Session.openActiveSession(this, true, this);
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            Request.newMeRequest(session, new SocialSignInCallback(this)).executeAsync();
        }
    }
}
