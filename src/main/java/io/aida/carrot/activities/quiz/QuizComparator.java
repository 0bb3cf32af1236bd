/*
 * Orders quizzes by creation time, newest first, for sorting the quiz list; the load callback it
 * holds plays no part in the comparison.
 */
package io.aida.carrot.activities.quiz;

import io.aida.carrot.models.Quiz;

import java.util.Comparator;

class QuizComparator implements Comparator {
    final QuizzesLoadCallback loadCallback;

    QuizComparator(QuizzesLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((Quiz) o1, (Quiz) o2);
    }

    // Sorts in descending order
    public int compareItems(Quiz quiz1, Quiz quiz2) {
        return quiz2.getCreatedAt().compareTo(quiz1.getCreatedAt());
    }
}
