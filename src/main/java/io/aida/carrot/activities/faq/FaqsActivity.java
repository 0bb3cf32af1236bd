/*
 * Builds the FAQ screen by turning the current edition's faq entries into two parallel structures:
 * one group per question, and a list holding one child per answer. Both are handed to a
 * SimpleExpandableListAdapter.
 */
package io.aida.carrot.activities.faq;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Info & FAQ: the current edition's questions, each opening to its answer.
 */
public class FaqsActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.faqs);
        Edition edition = new EditionDataService(this).getEdition(ActivityUtils.getEditionId(this));
        // questions and answers stay index-aligned: group i is entry i's question, and its only
        // child is the same entry's answer.
        List<Map<String, String>> questions = new ArrayList<>();
        List<List<Map<String, String>>> answers = new ArrayList<>();
        // With no stored edition the loop runs over an empty list. Both lists stay empty, and the
        // empty view set below is shown instead.
        for (JSONObject faq : null == edition ? new ArrayList<JSONObject>() : edition.getList("faqs")) {
            questions.add(Collections.singletonMap("text", faq.optString("question")));
            answers.add(Collections.singletonList(Collections.singletonMap("text", faq.optString("answer"))));
        }
        // One key-to-view mapping serves both groups and children. The "text" value of each map
        // goes into the platform text1 view of both built-in layouts.
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.faq_list);
        listView.setEmptyView(findViewById(R.id.faq_empty));
        listView.setAdapter(new SimpleExpandableListAdapter(this, questions, android.R.layout.simple_expandable_list_item_1,
                from, to, answers, android.R.layout.simple_list_item_1, from, to));
    }

    @Override
    protected String getTitleText() {
        return "Info & FAQ";
    }
}
