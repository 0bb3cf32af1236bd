/*
 * Gives LinkClickListener the Facebook address resource, which then opens in the browser.
 */
package io.aida.carrot.activities;

import io.aida.carrot.titanbam.R;

/**
 * Opens the Facebook page.
 */
class FacebookClickListener extends LinkClickListener {

    FacebookClickListener(AboutCarrotActivity activity) {
        super(activity, R.string.facebook_url);
    }
}
