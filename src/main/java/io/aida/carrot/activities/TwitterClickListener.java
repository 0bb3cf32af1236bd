/*
 * Points the About screen's Twitter link at an address held in a string resource.
 */
package io.aida.carrot.activities;

import io.aida.carrot.titanbam.R;

/**
 * Opens the Twitter page.
 */
class TwitterClickListener extends LinkClickListener {

    TwitterClickListener(AboutCarrotActivity activity) {
        // A nonzero id makes the click open this resource's address instead of the tapped text.
        super(activity, R.string.twitter_url);
    }
}
