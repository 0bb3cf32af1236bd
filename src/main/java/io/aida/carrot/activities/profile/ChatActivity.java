package io.aida.carrot.activities.profile;

import android.support.v7.widget.RecyclerView;

import io.aida.carrot.activities.BaseActivity;

public class ChatActivity extends BaseActivity {
    public RecyclerView getMessageList() {
        return null;
    }
}
