/*
 * Forwards tag and message unchanged to android.util.Log at debug, info and error level; no other
 * levels are wrapped.
 */
package com.brirotro.vdiutility;

import android.util.Log;

/**
 * Log wrapper of the reader.
 */
public class viLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
