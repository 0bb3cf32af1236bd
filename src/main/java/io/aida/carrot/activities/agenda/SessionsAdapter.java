/*
 * Binds a list of sessions to agenda rows, filling each agenda_session_item layout with the
 * session's title, its timing and the name of its venue.
 */
package io.aida.carrot.activities.agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.aida.carrot.models.Session;
import io.aida.carrot.titanbam.R;

import java.util.List;

/**
 * Agenda rows: title, timing and venue name of each session.
 */
class SessionsAdapter extends ArrayAdapter<Session> {

    SessionsAdapter(Context context, List<Session> sessions) {
        super(context, R.layout.agenda_session_item, sessions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its texts are overwritten. A new row is
        // inflated without being attached, because the list view attaches it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.agenda_session_item, parent, false);
        // Each row reads the venue's name through getVenue(), so every session shown needs a venue
        // to render.
        Session session = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(session.getTitle());
        ((TextView) view.findViewById(R.id.timing)).setText(session.getTiming());
        ((TextView) view.findViewById(R.id.venue)).setText(session.getVenue().getName());
        return view;
    }
}
