/*
 * Sends the trimmed question text through TopicsTask, or opens the sign-in screen when no session
 * token is stored.
 */
package io.aida.carrot.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Sends the typed question; a signed-out user is sent to sign in first, and empty text is not sent.
 */
class AskClickListener implements View.OnClickListener {
    final QuestionsFragment fragment;

    AskClickListener(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a question of only spaces count as empty.
        String question = fragment.questionView.getText().toString().trim();
        // The sign-in check comes before the empty check, so a signed-out user is sent to sign in
        // even when nothing is typed.
        if (ActivityUtils.getSessionToken(fragment.getActivity()) == null) {
            Intent intent = new Intent(fragment.getActivity(), ActivityRouter.getSignInActivityClass());
            // Tells the sign-in screen that the question box started it.
            intent.putExtra("STARTED_FROM", "ask-question");
            fragment.startActivity(intent);
        } else if (!question.isEmpty()) {
            new TopicsTask(fragment, question).execute();
            // The box is cleared as soon as the task starts, without waiting for its result.
            fragment.questionView.setText("");
        }
    }
}
