package io.aida.carrot.activities.quiz;

import android.support.v4.view.ViewPager;

/**
 * Page changes need no action: answers move the pager themselves.
 */
class QuizPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuizQuestionsActivity activity;

    QuizPageChangeListener(QuizQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
