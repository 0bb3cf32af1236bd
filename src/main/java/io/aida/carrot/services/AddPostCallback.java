/*
 * Reduces the response to a post-creation request to one Boolean passed to the stored
 * ResultCallback, so callers see only success or failure.
 */
package io.aida.carrot.services;

import io.aida.carrot.utils.ResultCallback;

import org.apache.http.Header;

class AddPostCallback extends com.loopj.android.http.TextHttpResponseHandler {
    final EditionPostsService service;
    final  ResultCallback callback;

    AddPostCallback(EditionPostsService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        callback.onResult(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s) {
        // Only status 200 counts; any other success code, such as 201, is reported as false.
        if (statusCode != 200) {
            callback.onResult(false);
        }
        else {
            callback.onResult(true);
        }
    }
}
