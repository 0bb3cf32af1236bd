/*
 * Opens HelplineDetailActivity for the tapped row's helpline.
 */
package io.aida.carrot.adapters;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.activities.HelplineDetailActivity;
import io.aida.carrot.models.Helpline;

/**
 * Opens the details of the row's helpline.
 */
class HelplineClickListener implements View.OnClickListener {
    final HelplineAdapter adapter;
    final Helpline helpline;

    HelplineClickListener(HelplineAdapter adapter, Helpline helpline) {
        this.adapter = adapter;
        this.helpline = helpline;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, HelplineDetailActivity.class);
        // The whole Helpline object is sent as the "helpline" extra, which needs Helpline to be
        // Parcelable or Serializable.
        intent.putExtra("helpline", helpline);
        adapter.activity.startActivity(intent);
    }
}
