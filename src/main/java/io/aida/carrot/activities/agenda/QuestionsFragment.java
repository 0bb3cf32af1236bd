/*
 * Shows the topics cached for the session at once, then starts TopicsTask with no question to
 * fetch the server's list. AskClickListener starts the same task with a question. Both paths
 * refill the topics container through showTopics.
 */
package io.aida.carrot.activities.agenda;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.carrot.services.TopicService;
import io.aida.carrot.titanbam.R;

import java.util.List;

/**
 * The questions tab: the session's topics, cached ones first and then the server's, and a box to
 * ask a new one.
 */
public class QuestionsFragment extends Fragment {

    /**
     * These fields are package-visible because AskClickListener and TopicsTask read them.
     */
    TopicService topicService;
    int editionId;
    String itemId;
    EditText questionView;
    private LinearLayout topicsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_questions, container, false);
        topicService = new TopicService(getActivity());
        editionId = getArguments().getInt("editionId");
        itemId = getArguments().getString("itemId");
        topicsView = (LinearLayout) view.findViewById(R.id.topics);
        questionView = (EditText) view.findViewById(R.id.question);
        view.findViewById(R.id.ask).setOnClickListener(new AskClickListener(this));
        // The cached topics appear immediately, before any network result.
        showTopics(topicService.getTopic(editionId, itemId));
        // A null question makes the task only load topics, with nothing to send.
        new TopicsTask(this, null).execute();
        return view;
    }

    void showTopics(List<String> topics) {
        // Old rows are removed first, so each call replaces the list instead of adding to it.
        topicsView.removeAllViews();
        for (String topic : topics) {
            // Rows are inflated with the container as parent for layout parameters, but not
            // attached, so addView adds each row exactly once.
            TextView row = (TextView) LayoutInflater.from(topicsView.getContext())
                    .inflate(android.R.layout.simple_list_item_1, topicsView, false);
            row.setText(topic);
            topicsView.addView(row);
        }
    }
}
