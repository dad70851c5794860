/*
 * Logs under the tag "xltx": messages at debug level, where appending "" turns null into "null",
 * and exceptions at error level with their stack trace.
 */
package com.pelrilix.xltx.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogM {
    private static final String TAG = "xltx";

    public static void LogShow(String msg) {
        Log.d(TAG, msg + "");
    }

    public static void LogShow(Exception e) {
        Log.e(TAG, e + "", e);
    }
}
