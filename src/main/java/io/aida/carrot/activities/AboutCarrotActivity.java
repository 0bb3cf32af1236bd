/*
 * Shows a static about screen for the app. After inflating the layout it gives the text views
 * title or regular typefaces from FontUtils. It then attaches a click listener to the website
 * text, the email text and three social image views, and each listener is built with this
 * activity. getTitleText returns the fixed title string that BaseActivity asks for.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

public class AboutCarrotActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before every findViewById below; without it each lookup returns
        // null and the first setTypeface call throws.
        setContentView(R.layout.about_carrot);

        TextView descView = (TextView) findViewById(R.id.description);
        descView.setTypeface(FontUtils.getTitleTypeface(this));

        TextView contactUsView = (TextView) findViewById(R.id.contact_us);
        contactUsView.setTypeface(FontUtils.getTitleTypeface(this));

        // set website
        TextView keyView = (TextView) findViewById(R.id.website);
        // Label views get the title typeface and value views get the regular one, so each pair
        // reads as a heading followed by plain text.
        keyView.setTypeface(FontUtils.getTitleTypeface(this));
        TextView valueView = (TextView) findViewById(R.id.web_url);
        valueView.setTypeface(FontUtils.getRegularTypeface(this));
        // Only the value view reacts to taps; the label next to it has no listener.
        valueView.setOnClickListener(new WebsiteClickListener(this));

        TextView contactKeyView = (TextView) findViewById(R.id.carrot_email);
        contactKeyView.setTypeface(FontUtils.getTitleTypeface(this));
        TextView contactValueView = (TextView) findViewById(R.id.email_address);
        contactValueView.setTypeface(FontUtils.getRegularTypeface(this));
        contactValueView.setOnClickListener(new EmailClickListener(this));

        ImageView fbLink = (ImageView) findViewById(R.id.fb_link);
        fbLink.setOnClickListener(new FacebookClickListener(this));

        ImageView twitLink = (ImageView) findViewById(R.id.twit_link);
        // The social links are image views, so they get a listener but no typeface.
        twitLink.setOnClickListener(new TwitterClickListener(this));

        ImageView linkedInLink = (ImageView) findViewById(R.id.linked_in_link);
        linkedInLink.setOnClickListener(new LinkedInClickListener(this));
    }

    @Override
    public String getTitleText() {
        return "Carrot";
    }

}
