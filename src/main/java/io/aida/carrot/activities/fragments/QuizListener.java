package io.aida.carrot.activities.fragments;

interface QuizListener {
    void onAnswerSelected(int value);
}
