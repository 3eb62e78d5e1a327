/*
 * Serves the VIP interface: it routes host requests to VipDataManager, PurchaseManager,
 * PrivilegeManager and FuncPrivilegeManager, and answers through PluginResultHandler with JSON
 * strings. Gift queries always reply with an object holding a "givens" array, which is empty when
 * nothing applies. Dialogs and views are posted as task objects that receive this plugin.
 * onInitialize must build the resource loaders before any drawable, icon or string lookup.
 * onAppInit starts the VIP data only when the "isVipSupported" config is true. Timestamps kept in
 * Preferences limit the daily gift and the phone-binding guide to roughly once a day.
 */
package com.dornero.android.vip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.s1.json.core.JsonConverter;
import com.s1.lib.internal.ResourceLoader;
import com.s1.lib.internal.SdkContext;
import com.s1.lib.plugin.Plugin;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.plugin.leisure.interfaces.OnAppInitListener;
import com.s1.lib.plugin.leisure.interfaces.VipInterface;
import com.s1.lib.util.Logger;
import com.s1.lib.util.Preferences;
import com.s1.lib.util.SystemUtils;
import com.dornero.android.common.StartupManager;
import com.dornero.android.common.TaskExecutor;
import com.dornero.android.vip.bean.Item;
import com.dornero.android.vip.bean.PrivilegeBean;
import com.dornero.android.vip.bean.VipInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipPlugin extends Plugin implements VipInterface, OnAppInitListener {
    private static final String TAG = "VipPlugin";
    private static final String BIND_PHONE_GUIDE_KEY = "vip_bind_phone_guide";
    /**
     * Preference key for the last time the daily gift was given; getEverydayGiven reads it here.
     */
    static final String EVERY_DAY_GIVEN_KEY = "vip_every_day_given";
    /**
     * Empty array used only as the monitor for singleton creation.
     */
    private static byte[] LOCK = new byte[] {};
    private static volatile VipPlugin instance = null;

    public static VipPlugin getInstance() {
        if (null == instance) {
            synchronized (LOCK) {
                if (null == instance) {
                    instance = new VipPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * When VIP is opened, sends the opening gifts through PurchaseManager and replies OK with the
     * same list as a "givens" JSON array. If serialization fails, the reply carries an empty array
     * instead. When VIP is not opened, the reply is OK with an empty array. The callback is
     * optional in both branches.
     */
    final void onSendGivensByOpenedVip(Activity activity, PluginResultHandler callback) {

        if (PurchaseManager.getInstance().isVipOpened()) {
            // 开通会员
            PurchaseManager.getInstance().sendGivens(VipDataManager.getInstance().getOpenGivens());
            final List<Item> items = VipDataManager.getInstance().getOpenGivens();
            JSONObject jo = new JSONObject();
            try {
                jo.put("givens", new JSONArray(new JsonConverter().toJson(items)));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    jo.put("givens", new JSONArray());
                } catch (Exception ex) {
                }
            }
            if (null != callback) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                        .toString()));
            }
        } else {
            // 没开通会员
            JSONObject jo = new JSONObject();
            try {
                jo.put("givens", new JSONArray());
            } catch (Exception e) {
            }
            if (null != callback) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                        .toString()));
            }
        }
    }

    /**
     * Null until onInitialize runs; getDrawable and getString depend on it.
     */
    ResourceLoader resourceLoader;
    private ResourceLoader itemIconLoader;
    private ResourceLoader gameIconLoader;

    private static final int MAX_COUNT = 10;

    /**
     * A null or empty serialization gives an ERROR result naming the privilege data file;
     * otherwise the JSON is returned with OK. The log line is written even without a callback.
     */
    @Override
    public void getAllPrivilege(final PluginResultHandler callback) {
        List<PrivilegeBean> privilegeBeans = PrivilegeManager.getInstance().getPrivileges();
        String json = new JsonConverter().toJson(privilegeBeans);
        if (null != callback) {
            if (null == json || json.isEmpty())
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR,
                        "assets/skynet/vip/view_all_privilege.dat happened exception."));
            else
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, json));
        }
        Logger.info(TAG, "getAllPrivilege:" + json);
    }

    public Drawable getDrawable(String filename) {
        return resourceLoader.getDrawable(filename);
    }

    /**
     * A stored -1 means no gift time has been saved and becomes 0, which is never the same day as
     * now. The gift task runs only when no gift was given today and the network is connected.
     * Every other case replies OK with an empty "givens" array.
     */
    @Override
    public void getEverydayGiven(PluginResultHandler callback) {
        // 检测每日登录赠送是不是在一段时间内
        long last_given_time = Preferences.getLong(EVERY_DAY_GIVEN_KEY) == -1L ? 0L
                : Preferences.getLong(EVERY_DAY_GIVEN_KEY);
        if (!SystemUtils.isSameDay(last_given_time,
                System.currentTimeMillis()) && SystemUtils.isNetworkConnected(SdkContext.getInstance().getContext())) {
            // The gift work is handed to TaskExecutor together with this plugin and the callback.
            TaskExecutor.execute(new EverydayGivenTask(this, callback));
        } else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("givens", new JSONArray());
                if (null != callback) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                            .toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callers pass a bare name; ".png" is appended before the lookup in the game icon directory.
     */
    public Drawable getGameIcon(String filename) {
        return gameIconLoader.getDrawable(filename + ".png");
    }

    public Drawable getItemIcon(String filename) {
        return itemIconLoader.getDrawable(filename + ".png");
    }

    /**
     * Without a callback nothing is done. For a user who has not opened VIP, the empty list
     * serializes to an empty array. A JSONException is only printed, so the callback is then never
     * called.
     */
    @Override
    public void getOpenGiven(PluginResultHandler callback) {
        if (null == callback)
            return;
        try {
            List<Item> items = new ArrayList<Item>();
            if (PurchaseManager.getInstance().isVipOpened()) {
                items = VipDataManager.getInstance().getOpenGivens();
            }
            JSONObject jo = new JSONObject();
            jo.put("givens", new JSONArray(new JsonConverter().toJson(items)));
            callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                    .toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ResourceLoader getResourceIcon() {
        return itemIconLoader;
    }

    public String getString(String name) {
        return resourceLoader.getString(name);
    }

    /**
     * Gifts are returned only when the user is VIP and upgrade gifts exist; otherwise the reply is
     * an empty array with status OK.
     */
    @Override
    public void getUpgradeGiven(PluginResultHandler callback) {
        if (null == callback)
            return;
        try {
            if (VipDataManager.getInstance().getVipInfo().isVip()
                    && VipDataManager.getInstance().hasUpgradeGivens()) {
                List<Item> items = VipDataManager.getInstance().getUpgradeGivens();
                JSONObject jo = new JSONObject();
                jo.put("givens", new JSONArray(new JsonConverter().toJson(items)));
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                        .toString()));
            } else {
                JSONObject jo = new JSONObject();
                jo.put("givens", new JSONArray());
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, jo
                        .toString()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVipFunctionOfPrivilege(PluginResultHandler callback) {
        VipDataManager.getInstance().requestFunctionPrivileges(callback);
    }

    /**
     * Only "KEY_VIP_ID" is recognised and returns the VIP id; any other key returns null. key must
     * not be null, since equals is called on it.
     */
    @Override
    public Object getVipInfo(String key) {
        VipInfo info = VipDataManager.getInstance().getVipInfo();
        if (key.equals("KEY_VIP_ID"))
            return info.vid;
        return null;
    }

    @Override
    public void getVipInfo(PluginResultHandler callback) {
        VipDataManager.getInstance().requestVipInfo(callback);
    }

    @Override
    public void getVipPurchaseOfPrivilege(PluginResultHandler callback) {
        VipDataManager.getInstance().requestPurchasePrivileges(callback);
    }

    /**
     * The comparison ignores case. The data manager is initialised before the startup manager
     * starts and the privileges load.
     */
    @Override
    public void onAppInit(Activity activity) {
        if (SdkContext.getInstance().getConfig("isVipSupported").equalsIgnoreCase("true")) {
            VipDataManager.getInstance().init(null);
            StartupManager.getInstance().start();
            PrivilegeManager.getInstance().loadPrivileges();
        }
    }

    /**
     * Builds three loaders: general drawables and strings from skynet/vip, privilege icons and
     * game icons. Each one loads only after its directories and files have been added.
     */
    @Override
    protected void onInitialize(Context context) {
        resourceLoader = new ResourceLoader(context);
        resourceLoader.addDirectory("skynet/vip", new String[] { "drawable" });
        resourceLoader.addFiles("skynet/vip", "string",
                new String[] { "values.xml" });
        resourceLoader.load();
        itemIconLoader = new ResourceLoader(context);
        itemIconLoader.addDirectory(
                "skynet/vip/icon/privilege",
                new String[] { "drawable" });
        itemIconLoader.load();
        gameIconLoader = new ResourceLoader(context);
        gameIconLoader.addDirectory(
                "skynet/vip/icon/game",
                new String[] { "drawable" });
        gameIconLoader.load();
    }

    /**
     * When offline, only the network prompt is shown and the callback is never called. When
     * online, the purchase result reaches the callback through OpenVipCallback.
     */
    public void openVip(final Activity activity, final int pos,
            PluginResultHandler callback) {
        if (!SystemUtils.isNetworkConnected(activity)) {
            showWifiPromptDialog(activity);
        } else {
            PurchaseManager.getInstance().purchase(activity, pos,
                    new OpenVipCallback(this, callback));
        }
    }

    /**
     * Unlike openVip, there is no network check, and the callback goes straight to
     * PurchaseManager.
     */
    @Override
    public void purchaseVip(Activity activity, int vipPosition,
            PluginResultHandler callback) {
        PurchaseManager.getInstance().purchase(activity, vipPosition, callback);
    }

    /**
     * Shown only to a VIP user, at most once per 24 hours unless force is set. Example: a last
     * time 25 hours ago gives 90,000,000 ms, which is more than 86,400,000, so the guide may show.
     * The timestamp is saved before the phone check, so a VIP who already has a phone number also
     * restarts the 24-hour window. The callback is reached only through the posted task.
     */
    @Override
    public void showBindPhoneView(final Activity activity, boolean force,
            PluginResultHandler callback) {
        final long lastTime = Preferences.getLong(
                BIND_PHONE_GUIDE_KEY);
        final long now = System.currentTimeMillis();
        final boolean isVip = VipDataManager.getInstance().getVipInfo().isVip();
        if ((lastTime == -1L || now - lastTime > 24 * 3600 * 1000L || force)
                && isVip) {
            Preferences.putLong(BIND_PHONE_GUIDE_KEY, now);
            String cellPhone = VipDataManager.getInstance().getVipInfo().cellphone;
            if (TextUtils.isEmpty(cellPhone)) {
                post(new BindPhoneGuideTask(this, activity, callback));
            }
        }
    }

    @Override
    public void showOpenVipView(final Activity activity, final String icon,
            final String[] data, final PluginResultHandler callback) {
        post(new OpenVipViewTask(this, activity, icon, data, callback));
    }

    /**
     * Needs all of these: no connection, a "pay" config other than "cm", a networkType other than
     * 1 and a VIP user.
     */
    @Override
    public void showVipConnNetDialog(final Activity activity) {
        if (!SystemUtils.isNetworkConnected(activity)) {
            int networkType = SystemUtils
                    .getNetworkType(getApplicationContext());
            final String pay = SdkContext.getInstance().getConfig(
                    "pay");

            // 中国移动不需要作提示
            if (!pay.equalsIgnoreCase("cm")
                    && networkType != 1
                    && VipDataManager.getInstance().getVipInfo().isVip()) {
                post(new ConnNetDialogTask(this, activity));
            }
        }
    }

    /**
     * Nothing happens while online. Offline, the message text depends on VIP status, and it is set
     * on both branches.
     */
    public void showWifiPromptDialog(final Activity activity) {
        if (!SystemUtils.isNetworkConnected(activity)) {
            String message = null;
            if (VipDataManager.getInstance().getVipInfo().isVip()) {
                message = "\u5c0a\u656c\u7684\u91d1\u94bb\u4f1a\u5458\u7528\u6237\uff1a\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u7684\u4f1a\u5458\u80fd\u53ca\u65f6\u5347\u7ea7\uff0c\u4eab\u53d7\u66f4\u4e30\u5bcc\u7684\u4f1a\u5458\u7279\u6743\uff0c\u8bf7\u5f00\u542f\u7f51\u7edc\u8fde\u63a5\u3002";
            } else {
                message = "\u5c0a\u656c\u7684\u7528\u6237\uff1a\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u80fd\u5f00\u901a\u4f1a\u5458\uff0c\u4eab\u53d7\u66f4\u4e30\u5bcc\u7684\u4f1a\u5458\u7279\u6743\uff0c\u8bf7\u5f00\u542f\u7f51\u7edc\u8fde\u63a5\u3002";
            }
            if (null != message) {
                post(new WifiPromptTask(this, activity, message));
            }
        }
    }

    /**
     * A non-VIP user gets the VIP-required task, and only if there is a callback. A VIP user's
     * request goes to FuncPrivilegeManager, which enforces the daily quota.
     */
    @Override
    public void useVipPrivilege(final String id, PluginResultHandler callback) {
        Logger.debug(TAG, "useVipPrivilege id == " + id);
        if (!VipDataManager.getInstance().getVipInfo().isVip()) {
            Logger.debug(TAG, "useVipPrivilege is vip");
            if (null != callback) {
                post(new VipRequiredTask(this, callback));
            }
        } else {
            FuncPrivilegeManager.getInstance().useItem(id, callback);
        }
    }
}
