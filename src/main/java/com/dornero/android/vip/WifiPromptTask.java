/*
 * Shows a message dialog whose positive button starts the settings screen for an intent action.
 * run uses the Wi-Fi action, and the static prompt lets ConnNetDialogTask reuse the same dialog
 * with another action.
 */
package com.dornero.android.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Shows the message with a button to the Wi-Fi settings.
 */
final class WifiPromptTask implements Runnable {
    private final VipPlugin plugin;
    private final Activity activity;
    private final String message;

    WifiPromptTask(VipPlugin plugin, Activity activity, String message) {
        this.plugin = plugin;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        prompt(plugin, activity, message, Settings.ACTION_WIFI_SETTINGS);
    }

    /** A dialog with the message whose button opens the settings screen of that action. */
    static void prompt(VipPlugin plugin, final Activity activity, String message,
            final String settingsAction) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(plugin.getString("vip_settings"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Started from the activity itself; cancel has no listener and only closes
                        // the dialog.
                        activity.startActivity(new Intent(settingsAction));
                    }
                })
                .setNegativeButton(plugin.getString("vip_cancel"), null).show();
    }
}
