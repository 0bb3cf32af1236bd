/*
 * Downloads the published quizzes of an edition, keeps quizzes and attendee attempts in local
 * stores, and uploads completed attempts. Quiz definitions live in QuizRepository, the edition's
 * quiz id list in EditionRepository, and attempts in QuizDatabase. Most writes run inside a begin,
 * set-successful, end transaction. Downloads hand the response to ListResponseHandler, which can
 * reach the private parse step through the static storeQuizzes entry point. Uploads post each
 * complete attempt with an ItemResponseHandler that holds this service and the attempt.
 */
package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.models.UserSettings;
import io.aida.carrot.dao.QuizDatabase;
import io.aida.carrot.dao.QuizRepository;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpClient;
import io.aida.carrot.utils.ResultCallback;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizzesService {

    private final Context context;
    private QuizDatabase quizDatabase;
    private EditionRepository editionRepository;
    private QuizRepository quizRepository;
    private HttpClient httpClient;
    private GroupService groupService;

    // Entry points for the response handlers
    static List<Quiz> storeQuizzes(QuizzesService service, JSONArray jsonArray) {
        // Lets a handler that holds the service parse and store a JSON array of quizzes in one
        // QuizRepository transaction.
        return service.parseQuizzes(jsonArray);
    }

    static void storeAnswer(QuizzesService service, QuizAttempt attempt) {
        service.storeAnswer(attempt);
    }

    /**
     * The attempt keeps its answers for the score but is no longer uploaded.
     */
    static void markSubmitted(QuizzesService service, QuizAttempt attempt) {
        // If markSubmitted throws, endTransaction still runs in finally, but without the success
        // flag.
        try {
            service.quizDatabase.beginTransaction();
            service.quizDatabase.markSubmitted(attempt);
            service.quizDatabase.setTransactionSuccessful();
        } finally {
            service.quizDatabase.endTransaction();
        }
    }

    public QuizzesService(Context context) {
        this(context, true);
    }

    public QuizzesService(Context context, boolean cacheEnabled) {
        this.context = context;
        quizRepository = new QuizRepository(context);
        quizDatabase = new QuizDatabase(context);
        editionRepository = new EditionRepository(context);
        httpClient = new HttpClient(cacheEnabled);
        groupService = new GroupService(context);
    }

    public void fetchPublishedQuizzes(int editionId, int eventId, ResultCallback<List<Quiz>> callback) {
        // The after parameter carries the repository's last sync timestamp. With 1500, the URL
        // ends in published_quizzes.json?after=1500.
        int lastUpdateTimestamp = getLastSyncTimestamp();
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/published_quizzes.json?after=%d",
                eventId, editionId, lastUpdateTimestamp);
        Log.d("GetQuizzes", "Getting Quiz : " + url);
        httpClient.get(context, url, null, null, new ListResponseHandler(this,
                callback, editionId));
    }

    public QuizAnswer findQuizById(int editionId, int eventId, int quizId) {
        // Scans the answers of the stored attempt for this edition and quiz. Returns the first
        // answer whose quiz id matches, or null when none does.
        for (QuizAnswer answer : getQuizAnswer(editionId, quizId).getAnswers()) {
            if (answer.getQuizId() == quizId) {
                return answer;
            }
        }
        return null;
    }

    public void saveQuiz(int quizId, int editionId, QuizAnswer answer) {
        try {
            quizDatabase.beginTransaction();
            quizDatabase.saveQuiz(quizId, editionId, answer);
            quizDatabase.setTransactionSuccessful();
        }
        finally {
            quizDatabase.endTransaction();
        }
    }

    public List<Quiz> loadQuizzes(int editionId) {
        // Quiz ids come from the stored edition, so only quizzes listed on that edition are looked
        // up.
        int[] quizIds = editionRepository.getItem(editionId).getQuizIds();
        return withUserSettings(quizRepository.getQuizzes(quizIds));
    }

    public Quiz getQuiz(int quizId) {
        return quizRepository.getQuiz(quizId);
    }

    public void deleteQuiz(int quizId) {
        try {
            quizDatabase.beginTransaction();
            quizDatabase.deleteQuiz(quizId);
            quizDatabase.setTransactionSuccessful();
        }
        finally {
            quizDatabase.endTransaction();
        }
    }

    /**
     * Marks the attempt complete, when its time ran out or its last question was answered.
     */
    public void completeQuiz(int editionId, int quizId) {
        // The attempt is read inside a transaction and written back afterwards through
        // storeAnswer, which opens no transaction of its own.
        QuizAttempt attempt = loadQuizAnswer(editionId, quizId);
        attempt.setCompleted(true);
        storeAnswer(attempt);
    }

    public QuizAttempt getQuizAnswer(int editionId, int quizId) {
        return quizDatabase.getQuizAnswer(editionId, quizId);
    }

    public Set<Integer> getSavedQuizIds(int editionId) {
        return quizDatabase.getSavedQuizIds(editionId);
    }

    public QuizAttempt loadQuizAnswer(int editionId, int quizId) {
        try {
            quizDatabase.beginTransaction();
            QuizAttempt attempt = quizDatabase.loadQuizAnswer(editionId, quizId);
            quizDatabase.setTransactionSuccessful();
            return attempt;
        }
        finally {
            quizDatabase.endTransaction();
        }
    }

    public void uploadQuizAnswers(String sessionToken, String attendeeId,
                                  int editionId, String deviceIdentity) {
        List<QuizAttempt> attempts = getAllAnswers();

        // Without a session token, requests carry a null authorization value instead of one built
        // from a null token.
        String authorizationHeader = sessionToken != null ?
                   "A:" + sessionToken + ":" + attendeeId : null;

        for (QuizAttempt attempt : attempts) {
            // Incomplete attempts are skipped here. A later call reads all attempts again and
            // sends them once they are complete.
            if (attempt.isComplete()) {
                // The event id comes from stored context settings, while the edition and quiz ids
                // come from the attempt itself.
                String url = ActivityUtils.getServerUrl(context)
                        + String.format("/events/%d/editions/%d/quizzes/%d/attendee_quiz_answers", ActivityUtils.getEventId(context),
                        attempt.getEditionId(), attempt.getQuizId());
                // One request goes out per complete attempt. Each handler gets this service and
                // its own attempt, which gives it the static storeAnswer and markSubmitted entry
                // points.
                httpClient.postJson(context, url, authorizationHeader, null, toJson(deviceIdentity, attempt), new ItemResponseHandler(this, attempt));
            }
        }
    }

    private void storeAnswer(QuizAttempt attempt) {
        quizDatabase.storeAnswer(attempt);
    }

    private String toJson(String deviceIdentity, QuizAttempt attempt) {
        JSONObject json  = new JSONObject();
        try {
            json.put("device_identity", deviceIdentity);
            json.put("quiz_answers", attempt.getAnswersJson());
        } catch (JSONException e) {
            Log.e("QuizzesService", "Error json serializing quiz answers");
        }
        return json.toString();
    }

    private List<QuizAttempt> getAllAnswers() {
        return quizDatabase.getAllAnswers();
    }

    private List<Quiz> parseQuizzes(JSONArray jsonArray) {
        List<Quiz> quizzes;
        try {
            quizRepository.beginTransaction();
            quizzes = quizRepository.parseQuizzes(jsonArray);
            quizRepository.setTransactionSuccessful();
        }
        finally {
            quizRepository.endTransaction();
        }
        return quizzes;
    }

    private List<Quiz> withUserSettings(List<Quiz> quizzes) {
        String token = ActivityUtils.getSessionToken(context);
        // No session token means default settings and no GroupService lookup.
        UserSettings userSettings = token == null ? new UserSettings() :
               groupService.forDevice(token).getUserSettings();
        return UserSettings.applySettings(quizzes, userSettings);
    }

    private int getLastSyncTimestamp() {
        return this.quizRepository.getLastSyncTimestamp();
    }
}
