/*
 * Shows one quiz question and its options, taken from the fragment arguments. On creation it reads
 * the edition, quiz and question, builds the quiz service and finds any answer already saved for
 * this question, so the option adapter can show it. The fields are package-visible so that
 * QuizOptionClickListener can read and update them when an option is tapped.
 */
package io.aida.carrot.activities.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.adapters.QuizOptionAdapter;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.models.QuizQuestion;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.titanbam.R;

/**
 * One quiz question with its options; a tap stores the answer, shows the result and moves on.
 */
public class QuizFragment extends Fragment {
    QuizCompleteListener quizListener = new QuizCompleteListener(this);
    QuizzesService quizService;
    QuizOptionAdapter optionAdapter;
    QuizQuestion question;
    int editionId;
    int quizId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must carry a serializable question, because its text is read at once.
        // getInt gives 0 for a missing editionId or quizId.
        Bundle args = getArguments();
        editionId = args.getInt("editionId");
        quizId = args.getInt("quizId");
        question = (QuizQuestion) args.getSerializable("question");
        // The service is built before findSavedAnswer runs, because that lookup goes through it.
        quizService = new QuizzesService(getActivity());

        View view = inflater.inflate(R.layout.quiz_question, container, false);
        ((TextView) view.findViewById(R.id.question)).setText(question.getText());
        // The adapter receives both the saved answer, which may be null, and the isQuizCompleted
        // flag.
        optionAdapter = new QuizOptionAdapter(getActivity(), R.layout.quiz_option, question.getOptions(),
                findSavedAnswer(), args.getBoolean("isQuizCompleted"));
        ListView options = (ListView) view.findViewById(R.id.options);
        options.setAdapter(optionAdapter);
        // numOfQuizQuestions and questionIndex are not used here. They go to the click listener,
        // which passes them to the delayed PagerAdvancer.
        options.setOnItemClickListener(new QuizOptionClickListener(this,
                args.getInt("numOfQuizQuestions"), args.getInt("questionIndex")));
        return view;
    }

    /**
     * Scans the saved attempt for this quiz and returns the first answer whose question id
     * matches. It returns null when nothing is saved or nothing matches; for example, an attempt
     * answering question ids 3 and 5 gives null for question 4.
     */
    private QuizAnswer findSavedAnswer() {
        QuizAttempt attempt = quizService.getQuizAnswer(editionId, quizId);
        if (attempt != null) {
            for (QuizAnswer answer : attempt.getAnswers()) {
                if (answer.getQuestionId() == question.getId()) {
                    return answer;
                }
            }
        }
        return null;
    }
}
