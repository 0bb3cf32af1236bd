package io.aida.carrot.services;

import io.aida.carrot.utils.ResultCallback;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Reports whether the server accepted a request: true only for status 200.
 */
class ConnectResultHandler extends TextHttpResponseHandler {
    final ResultCallback<Boolean> callback;

    ConnectResultHandler(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        callback.onResult(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        callback.onResult(statusCode == 200);
    }
}
