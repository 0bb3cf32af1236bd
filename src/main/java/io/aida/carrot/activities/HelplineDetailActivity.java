/*
 * Shows one helpline passed in the launching Intent under the key "helpline". It sets the name,
 * mobile phone and title texts, all in the heading typeface, and wires the call view to a
 * CallHelplineListener holding that helpline. The Intent must carry extras with that key; the code
 * has no branch for a missing one.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.models.Helpline;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

public class HelplineDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.helpline_details);
		// The cast succeeds only when the extra was stored as a serialized Helpline.
		Helpline helpline = (Helpline) getIntent().getExtras()
				.getSerializable("helpline");

		TextView nameTV = (TextView) findViewById(R.id.helper_name);
		TextView mobileTV = (TextView) findViewById(R.id.helper_mobile_phone);
		TextView titleTV = (TextView) findViewById(R.id.helper_title);
		nameTV.setText(helpline.getName());
		nameTV.setTypeface(FontUtils.getHeadingTypeface(this));
		mobileTV.setText(helpline.getMobilePhone());
		mobileTV.setTypeface(FontUtils.getHeadingTypeface(this));
		titleTV.setText(helpline.getTitle());
		titleTV.setTypeface(FontUtils.getHeadingTypeface(this));

		View callHelplineView = findViewById(R.id.call);
		// The listener gets the same Helpline object whose fields are shown above.
		callHelplineView.setOnClickListener(new CallHelplineListener(this, helpline));
	}

	@Override
	public String getTitleText() {
		return "Helpline";
	}
}
