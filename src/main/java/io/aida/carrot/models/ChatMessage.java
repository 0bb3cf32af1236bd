package io.aida.carrot.models;

import java.util.Date;

public class ChatMessage {
    public int getUserId() {
        return 0;
    }

    public String getText() {
        return null;
    }

    public Date getTime() {
        return null;
    }
}
