/*
 * Stand-in for Qihoo's push SDK (outside code): init logs that the service started.
 */
package com.qihoo.psdk;

import android.content.Context;
import android.util.Log;

public class QPushAgent {
    public static void init(Context context) {
        Log.i("QPushAgent", "push service started for " + context.getPackageName());
    }
}
