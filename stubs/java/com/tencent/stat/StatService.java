/*
 * Stand-in for the MTA analytics SDK (outside code): refuses an empty app key, otherwise starts;
 * each tracked event with its properties, and each resume and pause, is logged under "MTA".
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

public class StatService {
    private static final String TAG = "MTA";

    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        if (null == appKey || appKey.isEmpty()) {
            throw new MtaSDkException("empty app key");
        }
        Log.i(TAG, "started " + appKey + " " + sdkVersion);
        return true;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        // This only logs, while the MTA SDK itself records the event and reports it to its
        // analytics service.
        Log.i(TAG, eventId + " " + Arrays.toString(args));
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.i(TAG, eventId + " " + properties);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
