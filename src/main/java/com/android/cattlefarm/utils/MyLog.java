/*
 * Writes error logs under the fixed tag or a given one.
 */
package com.android.cattlefarm.utils;

import android.util.Log;

public class MyLog {

    private static final String TAG = "cattlefarm";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
