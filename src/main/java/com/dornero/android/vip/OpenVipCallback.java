/*
 * Wraps the caller's handler for a VIP purchase. On OK it asks the plugin to send the open givens,
 * passing null and the same handler, so the caller hears from that step instead of the purchase.
 * Any other result passes straight through.
 */
package com.dornero.android.vip;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * After a VIP purchase: success sends the open givens, any other result goes to the callback.
 */
final class OpenVipCallback implements PluginResultHandler {
    private final VipPlugin plugin;
    private final PluginResultHandler callback;

    OpenVipCallback(VipPlugin plugin, PluginResultHandler callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void onHandlePluginResult(PluginResult result) {
        if (result.getStatus() == PluginResult.Status.OK) {
            plugin.onSendGivensByOpenedVip(null, callback);
        } else if (null != callback) {
            callback.onHandlePluginResult(result);
        }
    }
}
