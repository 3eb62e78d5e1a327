/*
 * Stand-in for the SDK core's plugin base class (com.s1.lib, outside code): keeps the context a
 * plugin is initialised with and posts work to the main thread.
 */
package com.s1.lib.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Plugin {
    private Context applicationContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final void initialize(Context context) {
        applicationContext = context;
        onInitialize(context);
    }

    protected abstract void onInitialize(Context context);

    public final Context getApplicationContext() {
        return applicationContext;
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }
}
