/*
 * Receives the Facebook Graph user once the request completes. It pulls the name parts, email and
 * Facebook id from that user and starts a SocialSignInTask with them plus the current edition and
 * user ids.
 */
package io.aida.carrot.activities.login;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import io.aida.carrot.tasks.SocialSignInTask;
import io.aida.carrot.utils.ActivityUtils;

class SocialSignInCallback implements Request.GraphUserCallback {
    final SocialSignInActivity activity;

    SocialSignInCallback(SocialSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // A null user, as when the request failed, ends the callback with no task and no message.
        if (user != null) {
            String firstName = user.getFirstName();
            String middleName = user.getMiddleName();
            String lastName = user.getLastName();
            // The email is read from the raw property map. If the map has no "email" key, get
            // returns null and the task receives a null email.
            String email = (String) user.asMap().get("email");
            String facebookId = user.getId();

            new SocialSignInTask(ActivityUtils.getEditionId(activity), ActivityUtils.getUserId(activity),
                    email, firstName, middleName, lastName, facebookId, activity, activity).execute(new Object());
        }
    }
}
