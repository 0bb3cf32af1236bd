package io.aida.carrot.utils;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

import java.util.concurrent.ExecutorService;

/**
 * HTTP calls answered through a response handler: in the background from the main thread, and on
 * the calling thread from any other, such as the sync service's worker, which may stop before a
 * queued answer is handled. The authorization value, when given, is sent as Token token="...";
 * without caching every request asks the server for a fresh answer.
 */
public class HttpClient {
    private final AsyncHttpClient asyncClient = new AsyncHttpClient();
    private final AsyncHttpClient syncClient = new SyncHttpClient();

    public HttpClient(boolean cacheEnabled) {
        if (!cacheEnabled) {
            asyncClient.addHeader("Cache-Control", "no-cache");
            syncClient.addHeader("Cache-Control", "no-cache");
        }
    }

    /**
     * Background requests run on the given threads; a single thread sends each after the one
     * before it has been answered.
     */
    public HttpClient(boolean cacheEnabled, ExecutorService threadPool) {
        this(cacheEnabled);
        asyncClient.setThreadPool(threadPool);
    }

    private AsyncHttpClient client() {
        return Looper.myLooper() == Looper.getMainLooper() ? asyncClient : syncClient;
    }

    public void get(Context context, String url, String authorization, Header[] headers, ResponseHandlerInterface handler) {
        client().get(context, url, withAuthorization(headers, authorization), null, handler);
    }

    public void postJson(Context context, String url, String authorization, Header[] headers, String json, ResponseHandlerInterface handler) {
        client().post(context, url, withAuthorization(headers, authorization),
                new StringEntity(json, "UTF-8"), "application/json", handler);
    }

    private Header[] withAuthorization(Header[] headers, String authorization) {
        Header[] all = headers == null ? new Header[0] : headers;
        if (authorization == null) {
            return all;
        }
        Header[] result = new Header[all.length + 1];
        System.arraycopy(all, 0, result, 0, all.length);
        result[all.length] = HttpUtils.authorizationHeader(authorization);
        return result;
    }
}
