package io.aida.carrot.activities.agenda;

import android.view.View;

/**
 * Shows the tab of the tapped tab header: questions or ratings.
 */
class RatingsTabClickListener implements View.OnClickListener {
    final SessionActivity activity;

    RatingsTabClickListener(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTab(v == activity.questionsTab ? SessionTab.Questions : SessionTab.Ratings);
    }
}
