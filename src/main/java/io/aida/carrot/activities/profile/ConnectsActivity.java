package io.aida.carrot.activities.profile;

import android.os.Bundle;
import android.widget.ListView;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.titanbam.R;

/**
 * The user's connections, each opening its chat, and the connect requests sent to the user;
 * both are fetched again on every resume.
 */
public class ConnectsActivity extends NavigationActivity {
    ListView connectionsList, requestsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.connects);
        connectionsList = (ListView) findViewById(R.id.connections_list);
        requestsList = (ListView) findViewById(R.id.requests_list);
        connectionsList.setOnItemClickListener(new ConnectionClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ConnectsLoadTask(this, connectionsList).execute("connections");
        new ConnectsLoadTask(this, requestsList).execute("connect_requests");
    }

    @Override
    protected String getTitleText() {
        return "Connect";
    }
}
