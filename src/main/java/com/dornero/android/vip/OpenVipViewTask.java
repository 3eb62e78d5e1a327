/*
 * Builds the VIP offer dialog from the plugin's strings and icon, with one message line per data
 * entry. Confirm starts VIP billing at the net pay point with the caller's handler. Cancel reports
 * ERROR "canceled".
 */
package com.dornero.android.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.dornero.android.vip.bean.VipInfo;

/**
 * Offers VIP with the game's icon and the given lines; confirm opens VIP.
 */
final class OpenVipViewTask implements Runnable {
    private final VipPlugin plugin;
    private final Activity activity;
    private final String icon;
    private final String[] data;
    private final PluginResultHandler callback;

    OpenVipViewTask(VipPlugin plugin, Activity activity, String icon, String[] data,
            PluginResultHandler callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.icon = icon;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setIcon(plugin.getGameIcon(icon))
                .setTitle(plugin.getString("vip_open_title"))
                .setMessage(TextUtils.join("\n", data))
                .setPositiveButton(plugin.getString("vip_open"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Billing starts from the click handler, so it runs on the UI thread with
                        // the handler passed through unchanged.
                        plugin.openVip(activity, VipInfo.POINT_PAY_NET, callback);
                    }
                })
                .setNegativeButton(plugin.getString("vip_cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Null-checked because the handler is optional. Dismissing with back
                        // presses no button, so nothing is reported.
                        if (null != callback) {
                            callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR,
                                    "canceled"));
                        }
                    }
                }).show();
    }
}
