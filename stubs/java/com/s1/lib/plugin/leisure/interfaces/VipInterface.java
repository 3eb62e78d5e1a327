/*
 * Stand-in for the SDK core's VIP plugin interface (com.s1.lib, outside code): the calls that
 * VipPlugin implements.
 */
package com.s1.lib.plugin.leisure.interfaces;

import android.app.Activity;

import com.s1.lib.plugin.PluginResultHandler;

public interface VipInterface {
    void getAllPrivilege(PluginResultHandler callback);

    void getEverydayGiven(PluginResultHandler callback);

    void getOpenGiven(PluginResultHandler callback);

    void getUpgradeGiven(PluginResultHandler callback);

    void getVipFunctionOfPrivilege(PluginResultHandler callback);

    Object getVipInfo(String key);

    void getVipInfo(PluginResultHandler callback);

    void getVipPurchaseOfPrivilege(PluginResultHandler callback);

    void purchaseVip(Activity activity, int vipPosition, PluginResultHandler callback);

    void showBindPhoneView(Activity activity, boolean force, PluginResultHandler callback);

    void showOpenVipView(Activity activity, String icon, String[] data, PluginResultHandler callback);

    void showVipConnNetDialog(Activity activity);

    void useVipPrivilege(String id, PluginResultHandler callback);
}
