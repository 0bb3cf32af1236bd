/*
 * Sets up the phone sign-in screen. The login button reads the phone and PIN fields, and skip
 * moves on through its own listener.
 */
package io.aida.carrot.activities.login;

import android.os.Bundle;
import android.widget.EditText;

import io.aida.carrot.titanbam.R;

/**
 * Sign-in by phone number and PIN.
 */
public class PhonePinLoginActivity extends LoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.phone_pin_login);
        // Needed before any login result arrives, because a failure result hides this view.
        progressView = findViewById(R.id.progress);
        findViewById(R.id.login).setOnClickListener(new PhonePinLoginClickListener(this,
                (EditText) findViewById(R.id.phone), (EditText) findViewById(R.id.pin)));
        findViewById(R.id.skip).setOnClickListener(new OpenNextScreenFromPhoneClickListener(this));
    }
}
