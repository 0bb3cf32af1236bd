/*
 * Handles a tap on a quiz option. It builds an answer from the quiz, the question and the chosen
 * option, stores it, and redraws the options with that answer selected. It then schedules the
 * pager step for one second later.
 */
package io.aida.carrot.activities.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizOption;

/**
 * Stores the chosen option, colours the options and moves the pager on a moment later.
 */
class QuizOptionClickListener implements AdapterView.OnItemClickListener {
    final QuizFragment fragment;
    final int count;
    final int questionIndex;

    QuizOptionClickListener(QuizFragment fragment, int count, int questionIndex) {
        this.fragment = fragment;
        this.count = count;
        this.questionIndex = questionIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuizOption option = fragment.optionAdapter.getItem(position);
        QuizAnswer answer = new QuizAnswer(fragment.quizId, fragment.question.getId(), option.getId());
        // The answer is stored before the adapter is updated, so a later lookup of the saved
        // attempt already contains it.
        fragment.quizService.saveQuiz(fragment.quizId, fragment.editionId, answer);
        fragment.optionAdapter.setSelectedAnswer(answer);
        // Forces the list to redraw every option row against the newly selected answer.
        fragment.optionAdapter.notifyDataSetChanged();
        // The Handler is bound to the looper of the thread handling the click. The 1000 ms delay
        // keeps the coloured options on screen for a second before PagerAdvancer runs.
        new Handler().postDelayed(new PagerAdvancer(fragment, count, questionIndex, option.getId()), 1000);
    }
}
