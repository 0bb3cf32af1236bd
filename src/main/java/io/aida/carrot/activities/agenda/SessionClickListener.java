/*
 * Turns a tap on an agenda row into a launch of SessionActivity, handing over the tapped session's
 * id so that screen can find the session.
 */
package io.aida.carrot.activities.agenda;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.aida.carrot.models.Session;

/**
 * Opens SessionActivity for the tapped agenda row.
 */
class SessionClickListener implements AdapterView.OnItemClickListener {
    final AgendaDayFragment fragment;

    SessionClickListener(AgendaDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while every item in the tapped list is a Session.
        Session session = (Session) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), SessionActivity.class);
        intent.putExtra("session_identity", session.getId());
        fragment.startActivity(intent);
    }
}
