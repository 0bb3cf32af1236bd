package io.aida.carrot.activities.quiz;

import android.support.v4.view.ViewPager;

class QuizPageChangeListener implements ViewPager.OnPageChangeListener {
    QuizPageChangeListener(QuizQuestionsActivity activity) {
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
