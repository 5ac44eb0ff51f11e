/*
 * Writes debug lines under one log tag; a null message is logged as "null".
 */
package com.sydelia.wifix.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "WiFix";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
