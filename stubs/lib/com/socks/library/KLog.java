/* Stand-in for KLog (com.socks.library), which no registry serves: logs through android.util.Log. */
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object tag, Object msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(Object tag, Object msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
