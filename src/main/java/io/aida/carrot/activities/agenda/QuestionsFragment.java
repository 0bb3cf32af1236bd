package io.aida.carrot.activities.agenda;

import android.app.Fragment;

public class QuestionsFragment extends Fragment {
}
