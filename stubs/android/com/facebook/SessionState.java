package com.facebook;

/**
 * Stand-in for the Facebook SDK session states.
 */
public enum SessionState {
    OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }
}
