package io.aida.carrot.activities;

/**
 * The website text opens in the browser.
 */
class WebsiteClickListener extends LinkClickListener {

    WebsiteClickListener(AboutCarrotActivity activity) {
        super(activity, 0);
    }
}
