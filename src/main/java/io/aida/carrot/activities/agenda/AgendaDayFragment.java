package io.aida.carrot.activities.agenda;

import android.support.v4.app.Fragment;

public class AgendaDayFragment extends Fragment {
    public void setGroup(String group) {
    }

    public void setShowOnlyMyEvents(boolean showOnlyMyEvents) {
    }
}
