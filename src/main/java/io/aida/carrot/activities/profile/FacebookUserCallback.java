/*
 * Runs when the Facebook user request completes. It reads the user's name parts, id and email,
 * adds the stored auth token, user, edition and event ids, and sends them all through the attendee
 * service. A null user sends nothing.
 */
package io.aida.carrot.activities.profile;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import io.aida.carrot.utils.ActivityUtils;

class FacebookUserCallback implements Request.GraphUserCallback {
    final MyProfileActivity activity;

    FacebookUserCallback(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (user != null) {
            String firstName = user.getFirstName();
            String middleName = user.getMiddleName();
            String lastName = user.getLastName();
            // Email is taken from the raw property map, so it is null when the response has no
            // email field.
            String email = (String) user.asMap().get("email");

            String facebookId = user.getId();

            String token = ActivityUtils.getAuthToken(activity);
            String userId = ActivityUtils.getUserId(activity);
            int editionId = ActivityUtils.getEditionId(activity);
            int eventId = ActivityUtils.getEventId(activity);

            // Links the Facebook identity to the stored token, user, edition and event ids; the
            // result is only logged.
            activity.attendeeService.sendFacebookConnect
                    (token, userId, editionId, eventId, email,
                            firstName, middleName, lastName, facebookId,
                            new FacebookConnectResultCallback(this));
        }
    }
}
