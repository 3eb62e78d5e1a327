/*
 * When run, reports ERROR with the plugin's vip_required string. Unlike the null-checked handlers
 * elsewhere, this handler must not be null.
 */
package com.dornero.android.vip;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * Tells a non-VIP caller that VIP is required.
 */
final class VipRequiredTask implements Runnable {
    private final VipPlugin plugin;
    private final PluginResultHandler callback;

    VipRequiredTask(VipPlugin plugin, PluginResultHandler callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR,
                plugin.getString("vip_required")));
    }
}
