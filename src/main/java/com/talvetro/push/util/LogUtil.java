/*
 * Sends debug lines to android.util.Log only while the static debug flag is set; the flag starts
 * true and nothing here changes it.
 */
package com.talvetro.push.util;

import android.util.Log;

public final class LogUtil {
    private static boolean debug = true;

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
