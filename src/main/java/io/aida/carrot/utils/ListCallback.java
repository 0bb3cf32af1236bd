package io.aida.carrot.utils;

/**
 * Receives a list fetched asynchronously, with whether the fetch succeeded. Callers call
 * onComplete, which hands on to onResult.
 */
public abstract class ListCallback<T> {

    public abstract void onResult(boolean success, T result);

    public void onComplete(boolean success, T result) {
        onResult(success, result);
    }
}
