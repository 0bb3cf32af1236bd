package io.aida.carrot.activities.agenda;

import android.support.v4.app.Fragment;

public class AgendaFragment extends Fragment {
}
