package io.aida.carrot.models;

public class ChatInfo {
    public String getImageUrl() {
        return null;
    }
}
