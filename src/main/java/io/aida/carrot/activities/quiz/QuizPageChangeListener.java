package io.aida.carrot.activities.quiz;

import android.support.v4.view.ViewPager;

/**
 * Page changes need no action: answers move the pager themselves.
 */
class QuizPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final QuizQuestionsActivity activity;

    QuizPageChangeListener(QuizQuestionsActivity activity) {
        this.activity = activity;
    }
}
