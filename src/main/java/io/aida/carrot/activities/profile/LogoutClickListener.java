/*
 * Logs the user out and opens the login screen. Service and Facebook logout run only when an auth
 * token is stored. The login-status broadcast and the login screen launch happen either way.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.services.FacebookLoginService;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

class LogoutClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    LogoutClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ActivityUtils.getAuthToken(activity) != null) {
            activity.attendeeService.logout();
            new FacebookLoginService(activity).logout();
        }

        Intent i = new Intent("ACTION_LOGIN_STATUS_CHANGE");
        activity.sendBroadcast(i);
        i = new Intent(activity, ActivityRouter.getLoginActivityClass());
        activity.startActivity(i);
    }
}
