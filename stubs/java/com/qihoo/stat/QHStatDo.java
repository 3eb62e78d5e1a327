/*
 * Stand-in for Qihoo's stat SDK (outside code): init logs that the service started.
 */
package com.qihoo.stat;

import android.content.Context;
import android.util.Log;

public class QHStatDo {
    public static void init(Context context) {
        Log.i("QHStatDo", "stat service started for " + context.getPackageName());
    }
}
