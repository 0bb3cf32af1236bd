package io.aida.carrot.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.tasks.LoginResultListener;
import io.aida.carrot.utils.ActivityRouter;

/**
 * A sign-in screen. A sign-in opens the landing screen, or only closes when a screen asked for it
 * (extra STARTED_FROM); a failure hides the progress and says why.
 */
public abstract class LoginActivity extends BaseActivity implements LoginResultListener {
    View progressView;

    @Override
    public void onLoginResult(boolean success, String message) {
        if (!success) {
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        if (!getIntent().hasExtra("STARTED_FROM")) {
            startActivity(new Intent(this, ActivityRouter.getLandingActivityClass()));
        }
        finish();
    }

    void link(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new OpenLoginScreenClickListener(this, screen));
    }
}
