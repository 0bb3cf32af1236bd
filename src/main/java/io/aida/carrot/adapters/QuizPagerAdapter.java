/*
 * Pages through a quiz one question at a time. All QuizFragments are built once in the
 * constructor, each with its own argument Bundle, and getItem hands back the prebuilt instance for
 * its position.
 */
package io.aida.carrot.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.carrot.activities.fragments.QuizFragment;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuizPagerAdapter extends FragmentPagerAdapter {

    private final Quiz quiz;
    /**
     * Copied into every fragment's arguments as isQuizCompleted when the fragments are built.
     */
    private boolean completed;
    private List<QuizFragment> fragments;


    public QuizPagerAdapter(FragmentManager fm, Quiz quiz, boolean completed) {
        super(fm);
        this.quiz = quiz;
        this.completed = completed;
        fragments = createFragments();
    }

    private List<QuizFragment> createFragments() {
        List<QuizQuestion> questions = quiz.getQuestions();

        List<QuizFragment> result = new ArrayList<QuizFragment>();
        // A quiz with 3 questions yields 3 fragments with questionIndex 0, 1 and 2, each carrying
        // numOfQuizQuestions 3 and its own question as a Serializable.
        for (int i = 0; i < questions.size(); i++) {
            Bundle data = new Bundle();
            data.putInt("editionId", quiz.getEditionId());
            data.putInt("quizId", quiz.getId());
            data.putInt("numOfQuizQuestions", quiz.getQuestions().size());
            data.putInt("questionIndex", i);
            data.putBoolean("isQuizCompleted", completed);
            data.putSerializable("question", questions.get(i));

            QuizFragment fragment = new QuizFragment();
            fragment.setArguments(data);
            result.add(fragment);
        }
        return result;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Read from the quiz at call time, not from the fragment list.
        return quiz.getQuestions().size();
    }

}
