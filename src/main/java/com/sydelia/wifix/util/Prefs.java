/*
 * Reads and writes ints in one private preferences file. getInt returns -1 for an absent key, and
 * putInt saves in the background through apply.
 */
package com.sydelia.wifix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wifix", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }
}
