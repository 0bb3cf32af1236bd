package io.aida.carrot.activities.fragments;

/**
 * Told of the answer to the last question of a quiz.
 */
interface QuizListener {
    void onAnswerSelected(int value);
}
