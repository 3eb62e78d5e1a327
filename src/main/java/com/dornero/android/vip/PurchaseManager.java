/*
 * Links VIP billing with granting. purchase bills the product vip_ plus the pay point; on success
 * it sets the VIP flag on the shared VipInfo, clears the expired flag and caches the result.
 * sendGivens converts item beans to JSON and appends them to Skynet's givens for the game to
 * collect.
 */
package com.dornero.android.vip;

import android.app.Activity;

import com.carrier.billing.CarrierBilling;
import com.dornero.android.Skynet;
import com.s1.json.core.JsonConverter;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.util.Logger;
import com.dornero.android.vip.bean.Item;
import com.dornero.android.vip.bean.VipInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Buys VIP through carrier billing and grants givens to the player.
 */
public final class PurchaseManager {
    private static final String TAG = "PurchaseManager";
    private static byte[] lock = new byte[] {};
    private static PurchaseManager instance = null;

    public static PurchaseManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PurchaseManager();
                }
            }
        }
        return instance;
    }

    public boolean isVipOpened() {
        return VipDataManager.getInstance().getVipInfo().isVip();
    }

    /**
     * Bills VIP at the pay point (VipInfo.POINT_PAY_NET or POINT_PAY_SMS). Paid: the user becomes
     * VIP, is cached, and the callback gets OK with the VipInfo; unpaid: ERROR.
     */
    public void purchase(Activity activity, int pos, PluginResultHandler callback) {
        PluginResult result;
        // The product id comes from the pay point; for example, pos 2 bills vip_2.
        if (CarrierBilling.pay(activity, "vip_" + pos)) {
            VipInfo info = VipDataManager.getInstance().getVipInfo();
            // Sets FLAG_VIP and clears FLAG_VIP_EXPIRED while keeping every other bit. If FLAG_VIP
            // were 1 and FLAG_VIP_EXPIRED 2, a status of 6 would become 7 and then 5.
            info.status = (info.status | VipInfo.FLAG_VIP) & ~VipInfo.FLAG_VIP_EXPIRED;
            // Cached right away so the VIP status still holds after a restart.
            VipDataManager.getInstance().saveVipInfo();
            result = new PluginResult(PluginResult.Status.OK, info.toString());
        } else {
            result = new PluginResult(PluginResult.Status.ERROR, "unpaid");
        }
        Logger.debug(TAG, "purchase " + pos + ": " + result.getStatus());
        if (null != callback) {
            callback.onHandlePluginResult(result);
        }
    }

    /**
     * Grants the items to the player: they join Skynet's givens for the game to take.
     */
    public void sendGivens(List<Item> items) {
        try {
            // The items pass through JSON text so Skynet receives plain JSON objects. A conversion
            // error throws before addGivens, so nothing from the batch is added.
            Skynet.addGivens(new JSONArray(new JsonConverter().toJson(items)));
        } catch (JSONException e) {
            Logger.error(TAG, "sendGivens: " + e.getMessage());
        }
    }
}
