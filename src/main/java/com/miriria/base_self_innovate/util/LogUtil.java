/*
 * Logs under one fixed tag; String.valueOf turns a null message into the text "null" before it
 * reaches Log.
 */
package com.miriria.base_self_innovate.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
