package io.aida.carrot.utils;

/**
 * Receives the result of an asynchronous operation. Subclasses override onResult or
 * onTaskComplete; callers call onResult, which hands on to onTaskComplete unless overridden.
 */
public abstract class ResultCallback<T> {

    public void onResult(T result) {
        onTaskComplete(result);
    }

    public void onTaskComplete(T result) {
    }
}
