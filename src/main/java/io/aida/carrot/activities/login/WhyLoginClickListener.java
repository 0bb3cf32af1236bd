/*
 * Shows a fixed dialog explaining why signing in is useful, with a single OK button.
 */
package io.aida.carrot.activities.login;

import android.app.AlertDialog;
import android.view.View;

class WhyLoginClickListener implements View.OnClickListener {
    final EmailPinLoginActivity activity;

    WhyLoginClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // OK is attached as the negative button, and its listener receives this click listener
        // rather than the dialog.
        builder.setTitle("Why Login?")
                .setMessage(
                        "Please sign-in with email address you provided to organizer. When you're signed in.\n" +
                        "You will be able to\n" +
                        "Participate in Polls and Quizzes\n" +
                        "Post messages to timeline")
                .setNegativeButton("OK", new DismissDialogClickListener(this))
                .show();
    }
}
