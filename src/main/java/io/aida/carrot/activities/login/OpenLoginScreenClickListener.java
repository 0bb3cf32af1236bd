package io.aida.carrot.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Swaps this sign-in screen for another one, passing on its extras (so STARTED_FROM still holds).
 */
class OpenLoginScreenClickListener implements View.OnClickListener {
    final Activity activity;
    final Class<?> screen;

    OpenLoginScreenClickListener(Activity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, screen).putExtras(activity.getIntent()));
        activity.finish();
    }
}
