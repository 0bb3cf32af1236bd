package io.aida.carrot.utils;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

import java.io.IOException;

/**
 * Blocking HTTP calls for background threads. Each returns the response, or null when the request
 * could not be made.
 */
public class HttpUtils {

    public static HttpResponse get(String url, String authorization, Header[] headers) {
        return send(new HttpGet(url), authorization, headers);
    }

    public static HttpResponse post(String url, String json, String authorization) {
        return execute(url, authorization, json);
    }

    /**
     * A GET when body is null, else a JSON POST of the body.
     */
    public static HttpResponse execute(String url, String authorization, String body) {
        if (body == null) {
            return get(url, authorization, null);
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body, "UTF-8"));
        post.setHeader("Content-Type", "application/json");
        return send(post, authorization, null);
    }

    static Header authorizationHeader(String authorization) {
        return new BasicHeader("Authorization", "Token token=\"" + authorization + "\"");
    }

    private static HttpResponse send(HttpRequestBase request, String authorization, Header[] headers) {
        if (headers != null) {
            request.setHeaders(headers);
        }
        if (authorization != null) {
            request.addHeader(authorizationHeader(authorization));
        }
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(request);
            // The body is read before the connection closes, so callers may read it later.
            if (response.getEntity() != null) {
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } catch (IOException e) {
            Log.e("HttpUtils", "Request failed : " + request.getURI(), e);
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
