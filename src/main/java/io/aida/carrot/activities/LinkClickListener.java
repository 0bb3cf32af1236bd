package io.aida.carrot.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a web address in the browser: the one given, or the clicked text when none is given.
 * An address without a scheme is taken as http.
 */
class LinkClickListener implements View.OnClickListener {
    final Activity activity;
    final int urlId;

    LinkClickListener(Activity activity, int urlId) {
        this.activity = activity;
        this.urlId = urlId;
    }

    @Override
    public void onClick(View view) {
        String url = urlId == 0 ? ((TextView) view).getText().toString() : activity.getString(urlId);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
