package io.aida.carrot.activities.agenda;

import android.view.View;
import android.widget.Button;

import java.util.Map;

class RsvpClickListener implements View.OnClickListener {
    RsvpClickListener(SessionActivity activity, Map.Entry<String, Button> entry) {
    }

    @Override
    public void onClick(View v) {
    }
}
