package io.aida.carrot.activities.agenda;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {
    DrawerClickListener(AgendasPagerActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
