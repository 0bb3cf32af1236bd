package io.aida.carrot.tasks;

/**
 * Told how a sign-in ended: whether it succeeded, with a message for the user.
 */
public interface LoginResultListener {
    void onLoginResult(boolean success, String message);
}
