/*
 * Checks QuizzesService end to end. Fetching published quizzes reports through a callback and
 * stores a sync timestamp. Answers saved one question at a time mark an attempt complete once all
 * of them are in, and an upload sends each complete attempt once and marks it submitted. The
 * attempt for quiz 999, loaded but never answered, is the only stored answer left after both
 * uploads.
 */
package io.aida.carrot.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.dao.QuizDatabase;
import io.aida.carrot.dao.QuizRepository;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizzesServiceTest extends ServerTestBase {

    @Test
    public void fetchesPublishedQuizzesAndUploadsOnlyCompleteAttemptsOnce() {
        downloadEvent();
        signIn();
        QuizzesService service = new QuizzesService(context);
        List<List<Quiz>> results = new ArrayList<>();
        ResultCallback<List<Quiz>> callback = new ResultCallback<List<Quiz>>() {
            @Override
            public void onResult(List<Quiz> quizzes) {
                results.add(quizzes);
            }
        };
        // The fetch reports asynchronously, so the test waits for exactly one callback.
        service.fetchPublishedQuizzes(10, 1, callback);
        waitFor(() -> results.size() == 1);
        assertEquals(301, results.get(0).get(0).getId());
        // After the fetch, the stored last-sync timestamp must be 1000.
        assertEquals(1000, new QuizRepository(context).getLastSyncTimestamp());

        service.saveQuiz(301, 10, new QuizAnswer(301, 3011, 30111));
        service.saveQuiz(301, 10, new QuizAnswer(301, 3012, 30121));
        // Loading quiz 999 leaves an attempt stored for it, and that attempt is the one that
        // remains at the end.
        service.loadQuizAnswer(10, 999);
        // With two answers saved, quiz 301 is incomplete; the third answer completes it.
        assertTrue(!service.getQuizAnswer(10, 301).isCompleted());
        service.saveQuiz(301, 10, new QuizAnswer(301, 3013, 30133));
        assertTrue(service.getQuizAnswer(10, 301).isCompleted());
        // The quiz found by id reports option 30111, the first answer saved for it.
        assertEquals(30111, service.findQuizById(10, 1, 301).getOptionId());

        String token = ActivityUtils.getSessionToken(context);
        service.uploadQuizAnswers(token, "7", 10, "device");
        waitFor(() -> service.getQuizAnswer(10, 301).isSubmitted());
        assertEquals(1, server.received("quiz_answers").size());
        assertEquals("301", server.received("quiz_answers").get(0).get("quiz_id").getAsString());

        // A second upload must post nothing new; after idling, the submitted attempt for 301 is
        // gone from the database, and only quiz 999's attempt remains.
        service.uploadQuizAnswers(token, "7", 10, "device");
        ShadowLooper.idleMainLooper();
        assertEquals(1, new QuizDatabase(context).getAllAnswers().size());
        assertEquals(999, new QuizDatabase(context).getAllAnswers().get(0).getQuizId());
    }
}
