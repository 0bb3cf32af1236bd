package io.aida.carrot.activities.agenda;

import android.view.View;

class RatingsTabClickListener implements View.OnClickListener {
    RatingsTabClickListener(SessionActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
