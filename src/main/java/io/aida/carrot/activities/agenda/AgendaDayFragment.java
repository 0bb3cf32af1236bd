package io.aida.carrot.activities.agenda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.aida.carrot.models.Edition;
import io.aida.carrot.models.RsvpStatus;
import io.aida.carrot.models.Session;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.services.SessionStatusService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One agenda day: the sessions of the day and group in the arguments, or only those the user goes
 * to (RSVP yes) when showOnlyMyEvents is set.
 */
public class AgendaDayFragment extends Fragment {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new SessionClickListener(this));
        return listView;
    }

    /**
     * Refills on every resume, so an RSVP changed in SessionActivity shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showSessions();
    }

    /**
     * The pager adapter has already put the group in the arguments.
     */
    public void setGroup(String group) {
        showSessions();
    }

    public void setShowOnlyMyEvents(boolean showOnlyMyEvents) {
        showSessions();
    }

    private void showSessions() {
        if (listView == null) {
            return;
        }
        Bundle args = getArguments();
        Edition edition = new EditionDataService(getActivity()).getEdition(args.getInt("editionId"));
        SessionStatusService statusService = new SessionStatusService(getActivity());
        List<Session> sessions = new ArrayList<>();
        for (Session session : edition.getSessions(new Date(args.getLong("day")), args.getString("group"))) {
            List<RsvpStatus> statuses = statusService.getStatuses(new String[]{session.getId()});
            if (!args.getBoolean("showOnlyMyEvents") || (!statuses.isEmpty() && statuses.get(0).getStatus().equals("yes"))) {
                sessions.add(session);
            }
        }
        listView.setAdapter(new SessionsAdapter(getActivity(), sessions));
    }
}
