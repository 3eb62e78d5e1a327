/*
 * One shared instance keeps the VipInfo and a list of registered privilege items. init loads the
 * VipInfo from the serialised cache or creates a new one, and saveVipInfo writes it back after
 * changes. The given lists are rebuilt on every call by picking one section from each of
 * PrivilegeManager's beans, so loadPrivileges must run first for them to be non-empty. The request
 * methods answer synchronously with OK and either JSON or the VipInfo text.
 */
package com.dornero.android.vip;

import com.s1.json.core.JsonConverter;
import com.s1.lib.internal.SdkContext;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.util.Logger;
import com.dornero.android.vip.bean.Item;
import com.dornero.android.vip.bean.PrivilegeBean;
import com.dornero.android.vip.bean.VipInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's VipInfo and the registered privilege items, and keeps the VIP data cache: one
 * serialised file per key among the app's private files.
 */
public final class VipDataManager {
    private static final String TAG = "VipDataManager";
    static final String KEY_VIP_INFO_CACHE = "KEY_V_VIP_INFO_CACHE";
    private static byte[] lock = new byte[] {};
    private static volatile VipDataManager instance = null;

    public interface OnInitListener {
        void onInitialized(VipInfo info);
    }

    public static VipDataManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new VipDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init or getVipInfo creates it; callers change this object and then call
     * saveVipInfo.
     */
    private VipInfo vipInfo;
    private final List<Item> privilegeItems = new ArrayList<Item>();

    /**
     * Loads the cached VipInfo, or a new one, and tells the listener if there is one.
     */
    public void init(OnInitListener listener) {
        Object cache = readCache(KEY_VIP_INFO_CACHE);
        // Any other type, or null from a missing or unreadable file, gives a fresh VipInfo, so
        // init never fails on the cache.
        vipInfo = cache instanceof VipInfo ? (VipInfo) cache : new VipInfo();
        if (null != listener) {
            listener.onInitialized(vipInfo);
        }
    }

    public VipInfo getVipInfo() {
        // Created lazily so callers before init get a usable object; init later replaces it, and
        // changes made before that are lost.
        if (null == vipInfo) {
            vipInfo = new VipInfo();
        }
        return vipInfo;
    }

    void saveVipInfo() {
        writeCache(KEY_VIP_INFO_CACHE, getVipInfo());
    }

    private static File cacheFile(String key) {
        // The key is used as the file name, e.g. KEY_V_VIP_INFO_CACHE under getFilesDir().
        return new File(SdkContext.getInstance().getContext().getFilesDir(), key);
    }

    /** The cached value, or null for a missing or unreadable file. */
    public Object readCache(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cacheFile(key)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void writeCache(String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(key)))) {
            // Overwrites the whole file. An error is only logged, so callers cannot tell that a
            // save failed.
            out.writeObject(value);
        } catch (IOException e) {
            Logger.error(TAG, "writeCache " + key + ": " + e.getMessage());
        }
    }

    public void add(Item item) {
        // No de-duplication: adding the same item twice lists it twice for sale.
        privilegeItems.add(item);
    }

    /** The live list of the registered privilege items. */
    public List<Item> getPrivilegeItems() {
        return privilegeItems;
    }

    private interface Section {
        List<Item> of(PrivilegeBean bean);
    }

    /**
     * Concatenates the chosen section of each bean in bean order. For example, everyDay lists of 1
     * and 2 items give 3 items, and a bean with a null section adds none.
     */
    private static List<Item> collect(Section section) {
        List<Item> items = new ArrayList<Item>();
        for (PrivilegeBean bean : PrivilegeManager.getInstance().getPrivileges()) {
            if (null != section.of(bean)) {
                items.addAll(section.of(bean));
            }
        }
        return items;
    }

    List<Item> getEverydayGivens() {
        return collect(bean -> bean.everyDay);
    }

    public List<Item> getOpenGivens() {
        return collect(bean -> bean.open);
    }

    public List<Item> getUpgradeGivens() {
        return collect(bean -> bean.levelup);
    }

    public boolean hasUpgradeGivens() {
        return !getUpgradeGivens().isEmpty();
    }

    private static void reply(PluginResultHandler callback, String data) {
        if (null != callback) {
            callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, data));
        }
    }

    public void requestVipInfo(PluginResultHandler callback) {
        // Always OK; before init it reports the text of a new VipInfo.
        reply(callback, getVipInfo().toString());
    }

    public void requestFunctionPrivileges(PluginResultHandler callback) {
        reply(callback, new JsonConverter().toJson(collect(bean -> bean.function)));
    }

    /** The privilege items that can be sold. */
    public void requestPurchasePrivileges(PluginResultHandler callback) {
        List<Item> items = new ArrayList<Item>();
        for (Item item : privilegeItems) {
            // FLAG_IS_SALE is one bit of type, so an item carrying other flags is still sold when
            // that bit is set.
            if ((item.type & Item.FLAG_IS_SALE) != 0) {
                items.add(item);
            }
        }
        reply(callback, new JsonConverter().toJson(items));
    }
}
