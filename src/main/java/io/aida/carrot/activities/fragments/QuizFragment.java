package io.aida.carrot.activities.fragments;

import android.support.v4.app.Fragment;

public class QuizFragment extends Fragment {
    QuizListener quizListener;
}
