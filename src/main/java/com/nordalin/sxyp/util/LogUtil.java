/*
 * Sends debug messages to the log under one shared tag.
 */
package com.nordalin.sxyp.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "sxyp";

    public static void printLog(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
