/*
 * Loads one kind of connect list in the background and binds the result to the given list view on
 * the main thread. ConnectsActivity runs one task for each of its two lists.
 */
package io.aida.carrot.activities.profile;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.aida.carrot.models.ChatInfo;
import io.aida.carrot.services.ConnectService;

import java.util.List;

/**
 * Fetches the connections or requests of the given kind into a list.
 */
class ConnectsLoadTask extends AsyncTask<String, Void, List<ChatInfo>> {
    final ConnectsActivity activity;
    final ListView list;

    ConnectsLoadTask(ConnectsActivity activity, ListView list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected List<ChatInfo> doInBackground(String... kinds) {
        // Only the first argument is used; the kind string goes straight to getConnections.
        return new ConnectService(activity).getConnections(kinds[0]);
    }

    @Override
    protected void onPostExecute(List<ChatInfo> chats) {
        // Every load replaces the previous adapter. Each row shows the item's toString() in the
        // platform text1 view.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, chats));
    }
}
