/*
 * Group chat screen with the edition's feed and a post box. onCreate builds the adapter and list
 * and wires the send button. Each resume draws the current data at once through showFeed, then
 * starts PostsFetchTask, which fetches posts and calls showFeed again. Posting and its sign-in
 * prompt go through PostClickListener and showSignInDialog.
 */
package io.aida.carrot.activities.timeline;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.services.AgendaService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Group chat: the edition's merged feed, newest first, with a box to post to it.
 */
public class TimelineActivity extends NavigationActivity {
    TimelineAdapter adapter;
    EditText postText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setLayout(savedInstanceState, R.layout.timeline);
        adapter = new TimelineAdapter(this);
        RecyclerView feed = (RecyclerView) findViewById(R.id.timeline_list);
        feed.setLayoutManager(new LinearLayoutManager(this));
        feed.setAdapter(adapter);
        postText = (EditText) findViewById(R.id.post_text);
        findViewById(R.id.post_send).setOnClickListener(new PostClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing before the fetch shows existing items immediately; the task redraws them when
        // its fetch ends.
        showFeed();
        new PostsFetchTask(this).execute();
    }

    final void showFeed() {
        int editionId = ActivityUtils.getEditionId(this);
        // The same edition id is passed as both arguments, and the adapter keeps the returned
        // list.
        adapter.setItems(new AgendaService(this).getAgenda(editionId, editionId));
        adapter.notifyDataSetChanged();
    }

    final void showSignInDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sign in to post messages.")
                .setTitle("Sign In");
        builder.setPositiveButton("Sign In", new PostSignInClickListener(this));
        // With a null listener, the Cancel button only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    protected String getTitleText() {
        return "Group Chat";
    }
}
