/*
 * Runnable that moves a quiz to its next question, or finishes the quiz after the last one. With
 * count 5 and position 4 it reports value to the fragment's quizListener and finishes the
 * activity. With position 2 it moves the pager to index 3. Nothing happens once the fragment has
 * no activity.
 */
package io.aida.carrot.activities.fragments;

import android.support.v4.view.ViewPager;

import io.aida.carrot.titanbam.R;

class PagerAdvancer implements Runnable {
    final QuizFragment fragment;
    final int count;
    final int position;
    final int value;
    PagerAdvancer(QuizFragment fragment, int count, int position, int value) {
        this.fragment = fragment;
        this.count = count;
        this.position = position;
        this.value = value;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            // Fragment might not be active.
            ViewPager pager = (ViewPager) fragment.getActivity().findViewById(R.id.quiz_question_pager);
            boolean answeredAllQuestions = (count == position + 1);
            if (answeredAllQuestions) {
                fragment.quizListener.onAnswerSelected(value);
                fragment.getActivity().finish();
            } else {
                int nextQuestion = position + 1;
                pager.setCurrentItem(nextQuestion);
            }
        }
    }
}
