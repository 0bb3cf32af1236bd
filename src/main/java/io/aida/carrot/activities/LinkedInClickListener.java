/*
 * Gives LinkClickListener the LinkedIn address resource, which then opens in the browser.
 */
package io.aida.carrot.activities;

import io.aida.carrot.titanbam.R;

/**
 * Opens the LinkedIn page.
 */
class LinkedInClickListener extends LinkClickListener {

    LinkedInClickListener(AboutCarrotActivity activity) {
        super(activity, R.string.linkedin_url);
    }
}
