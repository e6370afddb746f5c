/*
 * Implements OkHttp's Interceptor with a single intercept method over the request chain.
 */
package com.telravex.tempsteward.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

//网络拦截器
public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
