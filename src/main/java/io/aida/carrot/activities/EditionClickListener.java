/*
 * Stores the tapped edition's id as the current edition, then opens the landing screen in its
 * place.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Makes the tapped edition the current one and opens the landing screen for it.
 */
class EditionClickListener implements AdapterView.OnItemClickListener {
    final EditionsActivity activity;

    EditionClickListener(EditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the editions list directly, so the list view must show the
        // items in that list's order.
        ActivityUtils.setEditionId(activity.editions.getItems().get(position).getId(), activity);
        Intent intent = new Intent(activity, ActivityRouter.getLandingActivityClass());
        // With CLEAR_TOP, a landing screen already in the task comes forward and the screens above
        // it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing keeps the edition list out of the back stack.
        activity.finish();
    }
}
