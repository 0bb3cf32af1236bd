package io.aida.carrot.activities.agenda;

import android.view.View;

/**
 * Takes taps on the right drawer's empty space, so they do not reach the agenda beneath it.
 */
class DrawerClickListener implements View.OnClickListener {
    DrawerClickListener(AgendasPagerActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
