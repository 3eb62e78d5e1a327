/*
 * Shows a phone-number dialog and reports through the optional callback. Confirming with a
 * non-empty number stores it in the shared VipInfo and writes the cache; cancelling or an empty
 * entry yields ERROR. The dialog is built inside run, so the task has to run on the activity's UI
 * thread.
 */
package com.dornero.android.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

/**
 * Asks the VIP user for a phone number and keeps it in the cached VipInfo.
 */
final class BindPhoneGuideTask implements Runnable {
    private final VipPlugin plugin;
    private final Activity activity;
    private final PluginResultHandler callback;

    BindPhoneGuideTask(VipPlugin plugin, Activity activity, PluginResultHandler callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        final EditText phone = new EditText(activity);
        // The phone input type only brings up a phone keypad; any non-empty text is accepted as
        // the number.
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity)
                .setTitle(plugin.getString("vip_bind_phone"))
                .setView(phone)
                .setPositiveButton(plugin.getString("vip_confirm"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bind(phone.getText().toString().trim());
                    }
                })
                .setNegativeButton(plugin.getString("vip_cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel goes through bind with an empty string, so it ends in the same
                        // ERROR as an empty confirm.
                        bind("");
                    }
                }).show();
    }

    private void bind(String number) {
        // ERROR is the default; only a non-empty number replaces it with OK carrying the number.
        PluginResult result = new PluginResult(PluginResult.Status.ERROR, "no phone number");
        if (!number.isEmpty()) {
            VipDataManager.getInstance().getVipInfo().cellphone = number;
            // Written at once so the number survives a restart, when VipDataManager.init reads the
            // cache back.
            VipDataManager.getInstance().saveVipInfo();
            result = new PluginResult(PluginResult.Status.OK, number);
        }
        if (null != callback) {
            callback.onHandlePluginResult(result);
        }
    }
}
