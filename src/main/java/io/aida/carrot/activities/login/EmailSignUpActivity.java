/*
 * Sets up the sign-up screen. Its single button hands the name and email fields to
 * EmailSignUpClickListener.
 */
package io.aida.carrot.activities.login;

import android.os.Bundle;
import android.widget.EditText;

import io.aida.carrot.titanbam.R;

/**
 * Sign-up by name and email; the new attendee is signed in.
 */
public class EmailSignUpActivity extends LoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.email_sign_up);
        // Assigned before any result can arrive, so LoginActivity can hide it on a failed sign-up.
        progressView = findViewById(R.id.progress);
        findViewById(R.id.sign_up).setOnClickListener(new EmailSignUpClickListener(this,
                (EditText) findViewById(R.id.name), (EditText) findViewById(R.id.email)));
    }
}
