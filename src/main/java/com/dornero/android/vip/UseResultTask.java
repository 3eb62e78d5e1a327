/*
 * Delivers an already computed result to its handler when run, so the result can be posted to
 * another thread; the handler must not be null.
 */
package com.dornero.android.vip;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * Gives a privilege use's result to its callback.
 */
final class UseResultTask implements Runnable {
    private final PluginResultHandler callback;
    private final PluginResult result;

    UseResultTask(FuncPrivilegeManager manager, PluginResultHandler callback, PluginResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onHandlePluginResult(result);
    }
}
