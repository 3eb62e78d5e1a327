/*
 * Lazily creates one shared instance under a double-checked lock. start launches the push service
 * with the context held by SdkContext, so SdkContext must be initialised before start is called.
 */
package com.dornero.android.common;

import android.content.Context;
import android.content.Intent;

import com.s1.lib.internal.SdkContext;
import com.talvetro.push.service.PushService;

/**
 * Starts the SDK's push service.
 */
public final class StartupManager {
    private static byte[] lock = new byte[] {};
    private static StartupManager instance = null;

    public static StartupManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new StartupManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        Context context = SdkContext.getInstance().getContext();
        context.startService(new Intent(context, PushService.class));
    }
}
