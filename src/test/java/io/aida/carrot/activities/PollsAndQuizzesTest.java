/*
 * Robolectric tests cover the poll list, voting, the quiz list, taking a quiz and quiz time limits
 * against the fake server from ServerTestBase. The tests seed local state through PollService and
 * QuizzesService, build activities, and then use waitFor to poll until asynchronous fetches,
 * uploads or layouts settle before they assert. A row's read state shows as its background colour,
 * which the two color helpers compare. Signed-out taps must raise an alert dialog instead of
 * opening a poll or quiz. The private helpers reach into the quiz ViewPager's fragments to get
 * each question's option ListView and render its rows.
 */
package io.aida.carrot.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.polls.PollActivity;
import io.aida.carrot.activities.polls.PollsActivity;
import io.aida.carrot.activities.quiz.QuizActivity;
import io.aida.carrot.activities.quiz.QuizQuestionsActivity;
import io.aida.carrot.activities.quiz.QuizzesActivity;
import io.aida.carrot.adapters.QuizPagerAdapter;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.services.PollService;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ResultCallback;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PollsAndQuizzesTest extends ServerTestBase {

    @Test
    public void pollsNewestFirstOpenWhenSignedIn() {
        downloadEvent();
        signIn();
        // A stored response to poll 201 marks it as read. Polls are listed newest first, so poll
        // 202 is row 0 and poll 201 is row 1, which must use the read colour.
        new PollService(context).saveResponse("7", 201, new PollResponse("7", 201, 1, new JSONArray().put(2011)));
        PollsActivity activity = Robolectric.buildActivity(PollsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.poll_items);
        // The rows appear only after the polls load asynchronously, so the test waits until both
        // children are attached.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(color(R.color.custom_list_item_read), color(list.getChildAt(1)));
        list.getChildAt(0).performClick();
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra("poll_id", 0));
        // Once the login is cleared, the same tap must show the sign-in alert instead of starting
        // PollActivity.
        ActivityUtils.clearLogin(activity);
        list.getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void firstVoteCountsLaterTapsDoNothing() {
        downloadEvent();
        signIn();
        PollService service = new PollService(context);
        // The callback is empty because the test only needs the polls cached locally, which the
        // waitFor below checks.
        service.fetchPolls(10, "7", new ResultCallback<PollList>() {});
        waitFor(() -> service.getPolls(10, "7").size() == 2);
        Intent intent = new Intent(context, PollActivity.class).putExtra("poll_id", 201);
        PollActivity activity = Robolectric.buildActivity(PollActivity.class, intent).setup().get();
        ListView options = activity.findViewById(R.id.poll_options);
        // Holds back the server's answer to the upload. The toast and the sound, which follow the
        // tap directly, are therefore checked while the upload is still pending.
        server.delayPollAnswers(800);
        options.performItemClick(null, 0, 0);
        assertEquals("Thank you for your response.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.sound_correctanswer, shadowOf(activity).getNextStartedService().getIntExtra("soundId", 0));
        // Exactly one answer upload must reach the server before the test reads the percentages.
        waitFor(() -> server.received("poll_answers").size() == 1);
        // 5/3/8 with this vote on the first option: 6/3/8
        waitFor(() -> percent(options, 0) == 36 && percent(options, 1) == 17 && percent(options, 2) == 47);

        // A tap on a different option after voting must start no sound service, which shows that
        // the first vote locks the poll.
        options.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedService());
        // Rebuilt from the same Intent, the activity must show results from stored state. percent
        // returns -1 for blank text, so the check "> 0" also rules out hidden results.
        activity = Robolectric.buildActivity(PollActivity.class, intent).setup().get();
        assertTrue(percent(activity.findViewById(R.id.poll_options), 2) > 0);
    }

    @Test
    public void quizzesListAsksSignIn() {
        downloadEvent();
        QuizzesActivity activity = Robolectric.buildActivity(QuizzesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.quiz_list);
        // The single published quiz appears after an asynchronous load. Tapping it while signed
        // out must prompt for sign-in.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        // A saved answer marks quiz 301 as read. The rebuilt list is laid out by hand at 480x800,
        // so its rows exist without waiting.
        new QuizzesService(context).saveQuiz(301, 10, new QuizAnswer(301, 3011, 30111));
        activity = Robolectric.buildActivity(QuizzesActivity.class).setup().get();
        RecyclerView stored = activity.findViewById(R.id.quiz_list);
        stored.layout(0, 0, 480, 800);
        assertEquals(color(R.color.custom_list_item_read), color(stored.getChildAt(0)));
        stored.getChildAt(0).performClick();
        // Opening a quiz passes the quiz id as the Intent's data string.
        assertEquals("301", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void takeQuizThenScoreAndReview() {
        QuizzesService service = signedInWithQuiz();
        Intent open = new Intent("QUIZ_OPEN_ACTION", Uri.parse("301"), context, QuizActivity.class);
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class, open).setup();
        assertEquals("Number of questions : 3", text(quiz, R.id.number_of_questions));
        assertEquals("Time : 02:00", text(quiz, R.id.quiz_score_or_time));
        QuizQuestionsActivity questions = start(quiz);
        ViewPager pager = questions.findViewById(R.id.quiz_question_pager);
        // One choice per question. The review below marks option 0 of question 1 red and option 1
        // green, so only that answer is wrong, giving a score of 2/3.
        int[] choices = {0, 0, 2};
        for (int i = 0; i < 3; i++) {
            assertEquals(i, pager.getCurrentItem());
            options(pager, i).performItemClick(null, choices[i], 0);
            // Runs posted main-looper work that falls due within one second, including the move to
            // the next page that the next iteration asserts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Answering the last question must finish the activity and mark the stored attempt as
        // completed.
        assertTrue(questions.isFinishing() && service.getQuizAnswer(10, 301).isCompleted());
        assertEquals(color(R.color.quiz_red), color(row(options(pager, 1), 0, R.id.text)));
        assertEquals(color(R.color.quiz_green), color(row(options(pager, 1), 1, R.id.text)));
        ListView second = options(pager, 1);
        // Renders position 2 into the recycled view from position 1, whose background was
        // highlighted. The background must come back null, so a highlight never leaks into a
        // recycled row.
        assertNull(second.getAdapter().getView(2, second.getAdapter().getView(1, null, second), second).findViewById(R.id.text).getBackground());

        // Pausing and resuming makes QuizActivity reread the stored attempt, so the score replaces
        // the time line.
        quiz.pause().resume();
        assertEquals("Your score: 2/3", text(quiz, R.id.quiz_score_or_time));
        questions = start(quiz);
        // On a completed quiz the options are disabled, so answers cannot be changed.
        assertFalse(options(questions.findViewById(R.id.quiz_question_pager), 0).getAdapter().isEnabled(0));
    }

    @Test
    public void timeOutCompletesAttempt() {
        QuizzesService service = signedInWithQuiz();
        // A startTime 121 s in the past exceeds the 02:00 limit shown on the quiz screen, so the
        // activity finishes during setup and the attempt is completed.
        Intent resume = new Intent(null, Uri.parse("301"), context, QuizQuestionsActivity.class)
                .putExtra("startTime", System.currentTimeMillis() - 121000);
        assertTrue(Robolectric.buildActivity(QuizQuestionsActivity.class, resume).setup().get().isFinishing());
        assertTrue(service.getQuizAnswer(10, 301).isCompleted());

        // With 60 s already elapsed, about 60 s remain. Advancing the clock 61 s after a pause and
        // resume must still cross the limit and finish the activity.
        resume.putExtra("startTime", System.currentTimeMillis() - 60000);
        ActivityController<QuizQuestionsActivity> left = Robolectric.buildActivity(QuizQuestionsActivity.class, resume).setup();
        left.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(left.get().isFinishing());
    }

    /**
     * Shared setup: downloads the event, signs in, and waits until quiz 301 is stored locally
     * before returning the service.
     */
    private QuizzesService signedInWithQuiz() {
        downloadEvent();
        signIn();
        QuizzesService service = new QuizzesService(context);
        service.fetchPublishedQuizzes(10, 1, new ResultCallback<List<Quiz>>() {});
        waitFor(() -> service.getQuiz(301) != null);
        return service;
    }

    /**
     * Robolectric records started activities but does not launch them. This helper taps start and
     * replays the recorded Intent into a new QuizQuestionsActivity.
     */
    private static QuizQuestionsActivity start(ActivityController<QuizActivity> quiz) {
        quiz.get().findViewById(R.id.start_quiz).performClick();
        return Robolectric.buildActivity(QuizQuestionsActivity.class,
                shadowOf(quiz.get()).getNextStartedActivity()).setup().get();
    }

    private static ListView options(ViewPager pager, int page) {
        // Takes the page's fragment from the adapter and finds the option list in its view. The
        // view must already exist, so the page must have been created by the pager.
        return ((QuizPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.options);
    }

    private static View row(ListView list, int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * Returns -1 when the percentage text is empty, otherwise the number with "%" removed, so
     * "36%" gives 36.
     */
    private static int percent(ListView options, int row) {
        String text = ((TextView) row(options, row, R.id.percentage_text)).getText().toString();
        return text.isEmpty() ? -1 : Integer.parseInt(text.replace("%", ""));
    }

    private static String text(ActivityController<QuizActivity> quiz, int id) {
        return ((TextView) quiz.get().findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return context.getResources().getColor(id);
    }

    private static int color(View view) {
        // The cast fails if the view's background is not a ColorDrawable, so it only suits rows
        // painted with a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
