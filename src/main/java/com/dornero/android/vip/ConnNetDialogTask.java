/*
 * Reuses WifiPromptTask's dialog with the connect message, but its settings button opens the
 * wireless settings screen instead of the Wi-Fi one.
 */
package com.dornero.android.vip;

import android.app.Activity;
import android.provider.Settings;

/**
 * Asks the VIP user to connect, with a button to the network settings.
 */
final class ConnNetDialogTask implements Runnable {
    private final VipPlugin plugin;
    private final Activity activity;

    ConnNetDialogTask(VipPlugin plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    @Override
    public void run() {
        WifiPromptTask.prompt(plugin, activity, plugin.getString("vip_conn_net"),
                Settings.ACTION_WIRELESS_SETTINGS);
    }
}
