/*
 * Wires the email-and-PIN sign-in screen. The login button reads the two fields, and skip and
 * why-login get their own listeners. Three buttons swap to the phone, sign-up and Facebook screens
 * through link.
 */
package io.aida.carrot.activities.login;

import android.os.Bundle;
import android.widget.EditText;

import io.aida.carrot.titanbam.R;

/**
 * Sign-in by email and PIN, with links to the other ways in.
 */
public class EmailPinLoginActivity extends LoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.email_pin_login);
        // Must be assigned here, because LoginActivity.onLoginResult hides this view when a
        // sign-in fails.
        progressView = findViewById(R.id.progress);
        findViewById(R.id.login).setOnClickListener(new EmailPinLoginClickListener(this,
                (EditText) findViewById(R.id.email), (EditText) findViewById(R.id.pin)));
        findViewById(R.id.skip).setOnClickListener(new OpenNextScreenClickListener(this));
        findViewById(R.id.why_login).setOnClickListener(new WhyLoginClickListener(this));
        // link starts the other screen with this intent's extras and then finishes this screen, so
        // only one sign-in screen stays on the back stack.
        link(R.id.phone_login, PhonePinLoginActivity.class);
        link(R.id.sign_up, EmailSignUpActivity.class);
        link(R.id.facebook, SocialSignInActivity.class);
    }
}
