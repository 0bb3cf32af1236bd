/*
 * Runs one chat screen. onCreate parses the chat id, wires the send button, registers a local
 * receiver and loads the chat through ChatLoadTask. ChatMessageReceiver calls loadChat again when
 * a message arrives. showChat builds the RecyclerView adapter from the first result and afterwards
 * only replaces its messages. The receiver is unregistered in onDestroy.
 */
package io.aida.carrot.activities.profile;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.adapters.ChatAdapter;
import io.aida.carrot.models.ChatInfo;
import io.aida.carrot.services.ConnectService;
import io.aida.carrot.titanbam.R;

/**
 * The chat whose id is the intent's data: its messages and a box to send one. A pushed message
 * for this chat fetches it again.
 */
public class ChatActivity extends BaseActivity {
    final ConnectService connectService = new ConnectService(this);
    private final ChatMessageReceiver receiver = new ChatMessageReceiver(this);
    int chatId;
    ChatAdapter adapter;
    RecyclerView messageList;
    EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(savedInstanceState, R.layout.chat);
        // The intent data must be the chat id as a decimal string, the form
        // ConnectionClickListener builds with String.valueOf. Any other value makes parseInt
        // throw.
        chatId = Integer.parseInt(getIntent().getData().toString());
        messageList = (RecyclerView) findViewById(R.id.messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageInput = (EditText) findViewById(R.id.message_input);
        findViewById(R.id.send).setOnClickListener(new SendMessageClickListener(this));
        // Registration comes before the first load, so a message pushed while that load runs still
        // starts another fetch.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("connect_message"));
        loadChat();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    void loadChat() {
        new ChatLoadTask(this).execute(chatId);
    }

    void showChat(ChatInfo chat) {
        // The adapter is built once, from the first chat that loads, and later loads reuse it.
        // ChatSendTask can append a message only after that first load.
        if (adapter == null) {
            adapter = new ChatAdapter(this, chat);
            messageList.setAdapter(adapter);
        }
        // The title and message list are refreshed from every load, so a renamed chat shows its
        // new name.
        setTitle(chat.getName());
        adapter.setMessages(chat.getMessages());
    }

    public RecyclerView getMessageList() {
        return messageList;
    }
}
