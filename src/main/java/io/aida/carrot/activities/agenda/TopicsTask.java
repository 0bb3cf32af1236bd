/*
 * Runs off the main thread to post a new question when one is given, then loads the topics for the
 * fragment's edition and item, and hands them back to the fragment on the main thread. The
 * credentials are read when the task is built, not when it runs.
 */
package io.aida.carrot.activities.agenda;

import android.content.Context;
import android.os.AsyncTask;

import io.aida.carrot.models.TopicList;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Asks the question, when there is one, then fetches the session's topics and shows them.
 */
class TopicsTask extends AsyncTask<Void, Void, TopicList> {
    final QuestionsFragment fragment;
    final String question;
    final String token;
    final String userId;
    final int eventId;

    TopicsTask(QuestionsFragment fragment, String question) {
        this.fragment = fragment;
        this.question = question;
        // The token, user id and event id are captured on the calling thread, so the background
        // step needs no context. The fragment must be attached at this point so that getActivity()
        // returns a context.
        Context context = fragment.getActivity();
        this.token = ActivityUtils.getSessionToken(context);
        this.userId = ActivityUtils.getUserId(context);
        this.eventId = ActivityUtils.getEventId(context);
    }

    @Override
    protected TopicList doInBackground(Void... params) {
        // A null question means a plain refresh. Otherwise the topic is created first, so the
        // fetch that follows runs after it.
        if (question != null) {
            fragment.topicService.createTopic(token, userId, eventId, fragment.editionId, fragment.itemId, question);
        }
        return fragment.topicService.getTopics(token, userId, eventId, fragment.editionId, fragment.itemId);
    }

    @Override
    protected void onPostExecute(TopicList topics) {
        // A null result leaves the topics already on screen untouched.
        if (topics != null) {
            fragment.showTopics(topics);
        }
    }
}
