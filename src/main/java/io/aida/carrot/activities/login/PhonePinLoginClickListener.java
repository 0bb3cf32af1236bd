/*
 * Handles the login button on the phone-and-PIN screen. It first asks BackgroundSoundService to
 * play the sign-in sound once. If phone and PIN are both non-blank, it broadcasts the login-status
 * change, shows the progress view and runs a PhonePinLoginTask for the current edition; otherwise
 * it shows a toast.
 */
package io.aida.carrot.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import io.aida.carrot.tasks.PhonePinLoginTask;
import io.aida.carrot.services.daemons.BackgroundSoundService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

class PhonePinLoginClickListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;
    final EditText phoneField;
    final EditText pinField;

    PhonePinLoginClickListener(PhonePinLoginActivity activity, EditText phoneField, EditText pinField) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.pinField = pinField;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneField.getText().toString();
        String pin = pinField.getText().toString();

        // The sound service starts before validation, so the sign-in sound plays on every click,
        // even when a field is blank and only the toast follows.
        Intent playIntent = new Intent(activity, BackgroundSoundService.class);
        playIntent.putExtra("soundId",R.raw.sound_sign_in);
        playIntent.putExtra("shouldRepeat",false);
        activity.startService(playIntent);

        // As on the email screen, blankness is judged on trimmed text, but the raw strings go to
        // the task.
        if (!phone.trim().isEmpty() && !pin.trim().isEmpty()) {
            Intent sendIntent = new Intent("ACTION_LOGIN_STATUS_CHANGE");
            activity.sendBroadcast(sendIntent);

            activity.progressView.setVisibility(View.VISIBLE);

            new PhonePinLoginTask(ActivityUtils.getEditionId(activity),phone, pin, activity,activity).execute(new Object());
        } else {
            Toast.makeText(activity, "Fill phone and pin to login", Toast.LENGTH_LONG).show();
        }
    }
}
