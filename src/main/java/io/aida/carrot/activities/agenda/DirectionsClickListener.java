package io.aida.carrot.activities.agenda;

/**
 * Opens directions to the session's venue in a maps application.
 */
class DirectionsClickListener extends io.aida.carrot.activities.DirectionsClickListener {

    DirectionsClickListener(SessionActivity activity, Double latitude, Double longitude) {
        super(activity, latitude, longitude);
    }
}
