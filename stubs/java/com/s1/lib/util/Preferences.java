/*
 * Stand-in for the SDK core's preferences (com.s1.lib, outside code): longs kept in the SDK
 * context's SharedPreferences; a missing key gives -1.
 */
package com.s1.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.s1.lib.internal.SdkContext;

public final class Preferences {
    private static SharedPreferences prefs() {
        return SdkContext.getInstance().getContext()
                .getSharedPreferences("skynet_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, -1L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
