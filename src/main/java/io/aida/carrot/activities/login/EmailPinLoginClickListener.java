/*
 * Handles the login button on the email-and-PIN screen. When both fields hold non-blank text, it
 * broadcasts a login-status-change intent, shows the activity's progress view and starts an
 * EmailPinLoginTask for the current edition. Otherwise it shows a toast and starts nothing.
 */
package io.aida.carrot.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.aida.carrot.tasks.EmailPinLoginTask;
import io.aida.carrot.utils.ActivityUtils;

class EmailPinLoginClickListener implements View.OnClickListener {
    final EmailPinLoginActivity activity;
    final EditText emailField;
    final EditText pinField;

    EmailPinLoginClickListener(EmailPinLoginActivity activity, EditText emailField, EditText pinField) {
        this.activity = activity;
        this.emailField = emailField;
        this.pinField = pinField;
    }

    @Override
    public void onClick(View v) {
        String email = emailField.getText().toString();
        String pin = pinField.getText().toString();
        // Trimming is used only to test for blank input. The untrimmed email and PIN are what get
        // passed to the task.
        if (!email.trim().isEmpty() && !pin.trim().isEmpty()) {
            // The broadcast goes out before the task starts, so receivers hear about every attempt
            // that passes validation, whatever its outcome.
            Intent sendIntent = new Intent("ACTION_LOGIN_STATUS_CHANGE");
            activity.sendBroadcast(sendIntent);

            activity.progressView.setVisibility(View.VISIBLE);
            new EmailPinLoginTask(ActivityUtils.getEditionId(activity), email, pin, activity, activity).execute(new Object());
        } else {
            Toast.makeText(activity, "Fill email and pin to login", Toast.LENGTH_LONG).show();
        }
    }
}
