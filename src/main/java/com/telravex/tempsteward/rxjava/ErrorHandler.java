/*
 * Turns a failed request's Throwable into a message string for the user. Only HTTP 500 is
 * inspected: its error body is parsed with Gson as Http500ErrorBean, and a non-empty errorMsg is
 * returned as is. An empty body, unparsable JSON or a missing message give the server-error text.
 * Any other status, any non-HTTP error and a failure to read the body all give the network-error
 * default, so the result is never null.
 */
package com.telravex.tempsteward.rxjava;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telravex.tempsteward.bean.Http500ErrorBean;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 错误处理
 */
public class ErrorHandler {

    private static final String TAG = "ErrorHandler";

    public static String handle(Throwable e) {
        String msg = "网络异常";
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Log.i(TAG, "handle : " + e.toString());
            switch (httpException.code()) {
                case 500:
                    try {
                        // string() reads and consumes the body, so it can be read only once.
                        String body = httpException.response().errorBody().string();
                        Log.i(TAG, "ErrorHandler: " + body);
                        if (TextUtils.isEmpty(body)) {
                            msg = "服务器异常";
                        } else {
                            // A body of only whitespace passes the emptiness check but parses to
                            // null, which the null check below handles.
                            Http500ErrorBean http500ErrorBean = new Gson().fromJson(body, Http500ErrorBean.class);
                            if (http500ErrorBean != null && !TextUtils.isEmpty(http500ErrorBean.getErrorMsg())) {
                                Log.i(TAG, "ErrorHandler: " + http500ErrorBean.getErrorMsg());
                                msg = http500ErrorBean.getErrorMsg();
                            } else {
                                msg = "服务器异常";
                            }
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        msg = "网络异常";
                    } catch (JsonSyntaxException e1) {
                        msg = "服务器异常";
                    }
                    break;
                default:
                    msg = "网络异常";
                    break;
            }
        }

        return msg;
    }
}
