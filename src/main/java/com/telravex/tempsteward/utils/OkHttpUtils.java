/*
 * Sends text/plain UTF-8 POST requests through one shared OkHttpClient. enqueue() returns before
 * the request is made, and the result reaches the caller's Callback later.
 */
package com.telravex.tempsteward.utils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {

    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * One client serves all calls, so its connection pool and dispatcher threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the text body to url; the callback runs on OkHttp's thread.
     */
    public static void doPostRequest(String url, String body, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_TEXT, body))
                .build();
        client.newCall(request).enqueue(callback);
    }
}
