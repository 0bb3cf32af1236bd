package io.aida.carrot.activities.fragments;

/**
 * Completes the attempt once the last question is answered.
 */
class QuizCompleteListener {
    final QuizFragment fragment;

    QuizCompleteListener(QuizFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnswerSelected(int value) {
        fragment.quizService.completeQuiz(fragment.editionId, fragment.quizId);
    }
}
