/*
 * For a VIP, it gathers the everyday items from the loaded privileges and appends them to Skynet's
 * givens. It then stamps the time under VipPlugin.EVERY_DAY_GIVEN_KEY. The JSON reply is always
 * delivered through plugin.post, whether the user is VIP or not.
 */
package com.dornero.android.vip;

import com.s1.json.core.JsonConverter;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.util.Preferences;
import com.dornero.android.vip.bean.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a VIP user today's givens and marks them given; other users get none. The callback gets
 * OK {"givens":[...]} on the main thread.
 */
final class EverydayGivenTask implements Runnable {
    private final VipPlugin plugin;
    private final PluginResultHandler callback;

    EverydayGivenTask(VipPlugin plugin, PluginResultHandler callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Non-VIP users keep this empty list, so they receive {"givens":[]}.
        List<Item> items = new ArrayList<Item>();
        if (VipDataManager.getInstance().getVipInfo().isVip()) {
            items = VipDataManager.getInstance().getEverydayGivens();
            PurchaseManager.getInstance().sendGivens(items);
            // sendGivens logs a JSON error instead of throwing, so the time is stamped whether or
            // not the items were added.
            Preferences.putLong(VipPlugin.EVERY_DAY_GIVEN_KEY, System.currentTimeMillis());
        }
        // Built by concatenation; for example, two items give {"givens":[{...},{...}]}.
        final String givens = "{\"givens\":" + new JsonConverter().toJson(items) + "}";
        plugin.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, givens));
                }
            }
        });
    }
}
