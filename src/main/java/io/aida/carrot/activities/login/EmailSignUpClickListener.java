/*
 * Handles the sign-up button on the email sign-up screen. It requires a non-blank name and email,
 * then shows the progress view and starts an EmailSignUpTask with the current edition and user
 * ids.
 */
package io.aida.carrot.activities.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.aida.carrot.tasks.EmailSignUpTask;
import io.aida.carrot.utils.ActivityUtils;

class EmailSignUpClickListener implements View.OnClickListener {
    final EmailSignUpActivity activity;
    final EditText emailField;
    final EditText nameField;

    /**
     * The constructor takes the name field before the email field. Both are EditText, so swapped
     * arguments would still compile and silently send the name as the email.
     */
    EmailSignUpClickListener(EmailSignUpActivity activity, EditText nameField, EditText emailField) {
        this.activity = activity;
        this.nameField = nameField;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View v) {
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();

        // A blank field returns early with a toast, so no progress view is shown and no task
        // starts.
        if (name.trim().isEmpty() || email.trim().isEmpty()) {
            Toast.makeText(activity, "Fill name and email to signup", Toast.LENGTH_LONG).show();
            return;
        }

        activity.progressView.setVisibility(View.VISIBLE);
        new EmailSignUpTask(ActivityUtils.getEditionId(activity), ActivityUtils.getUserId(activity),
                email, name, activity, activity).execute(new Object());
    }
}
