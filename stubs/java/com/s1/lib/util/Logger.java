/*
 * Stand-in for the SDK core's logger (com.s1.lib, outside code): writes to android.util.Log.
 */
package com.s1.lib.util;

import android.util.Log;

public final class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
