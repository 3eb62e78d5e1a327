/*
 * Keeps daily use counts for VIP privilege items and decides whether one more use is allowed. The
 * singleton loads the item list and the cached map of use records from VipDataManager when it is
 * built. Each useItem call checks the item's quota, updates that item's record and writes the
 * whole map back under the same cache key. It then posts the OK or ERROR result through VipPlugin.
 * useItem is synchronized because every caller shares the useInfos map.
 */
package com.dornero.android.vip;

import com.s1.json.core.JsonConverter;
import com.s1.lib.internal.BaseBean;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.util.Logger;
import com.s1.lib.util.SystemUtils;
import com.dornero.android.vip.bean.Item;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FuncPrivilegeManager implements Serializable {
    /**
     * Use record for one item, stored as a value in the cached map keyed by item id. usedCount
     * counts the uses made inside the current day period.
     */
    class ItemUseInfo extends BaseBean implements Serializable {
        private static final long serialVersionUID = 98654231L;
        /**
         * 标记
         */
        int flags;
        String itemId;
        long startTime, expireTime, lastUseTime, periodStart;

        /**
         * 已使用过的次数
         */
        int usedCount;

        @Override
        public String toString() {
            return new JsonConverter().toJson(this);
        }

    }

    private static final long serialVersionUID = 566743564L;

    /**
     * An empty array used only as the monitor for creating the singleton.
     */
    private static byte[] lock = new byte[] {};

    private static volatile FuncPrivilegeManager instance = null;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance exists.
     */
    public static FuncPrivilegeManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new FuncPrivilegeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear search of items by id; returns null when no item matches.
     */
    private Item findItem(String itemId) {
        for (Item item : items) {
            if (item.id.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Reads the map stored under the use-info cache key. Anything that is not a Map is replaced by
     * a new empty HashMap, and the values are assumed to be ItemUseInfo. A record whose
     * lastUseTime is non-zero and falls on another day than now has usedCount reset to 0. This
     * reset only touches memory; it reaches the cache on the next useItem write.
     */
    private static Map<String, ItemUseInfo> loadUseInfos() {
        String cache = "KEY_V_USE_INFO_CACHE";
        Object caches = VipDataManager.getInstance().readCache(cache);
        Map<String, ItemUseInfo> infos = null;
        // instanceof is already false for null, so a missing cache entry falls to the else branch.
        if (null != caches && caches instanceof Map) {
            infos = (Map<String, ItemUseInfo>) caches;
        } else {
            infos = new HashMap<String, FuncPrivilegeManager.ItemUseInfo>();
        }

        if (null != infos) {
            Set<String> keys = infos.keySet();
            if (null != keys) {
                for (String key : keys) {
                    ItemUseInfo info = infos.get(key);
                    if (null != info) {
                        long time = System.currentTimeMillis();
                        long useTime = info.lastUseTime;
                        if (0L != useTime) {
                            if (!SystemUtils.isSameDay(time, useTime)) {
                                // 不在同一个时间段，清零
                                info.usedCount = 0;
                            }
                        }
                    }
                }
            }
        }
        return infos;
    }

    /**
     * Same literal that loadUseInfos reads, so writes land where the next load looks.
     */
    private final String cacheKey = "KEY_V_USE_INFO_CACHE";

    List<Item> items = null;

    Map<String, ItemUseInfo> useInfos;

    private final int version = 2;

    /**
     * items must be loaded before useItem runs, because it iterates them without a null check.
     */
    FuncPrivilegeManager() {
        items = VipDataManager.getInstance().getPrivilegeItems();
        useInfos = loadUseInfos();
    }

    /**
     * If periodStart is 0 or on another day, usedCount restarts at 1 and the use succeeds.
     * Otherwise the use succeeds only while item.count - usedCount > 0. Example: count 3 and
     * usedCount 2 on the same day gives 1 > 0, so usedCount becomes 3 and the result is OK. The
     * next call gives 3 - 3 = 0, so the result is ERROR and usedCount stays 3. An id with no
     * matching item always gives ERROR.
     */
    public final synchronized void useItem(String itemId,
            final PluginResultHandler callback) {
        boolean res = false;

        ItemUseInfo useInfo = useInfos.get(itemId);
        if (null == useInfo) {
            useInfo = new ItemUseInfo();
        }
        Item item = null;
        for (Item it : items) {
            if (it.id.equals(itemId)) {
                item = it;
                break;
            }
        }
        if (null != item) {
            if (0L == useInfo.periodStart
                    || !SystemUtils.isSameDay(useInfo.periodStart,
                            System.currentTimeMillis())) {
                // 不在周期内
                useInfo.usedCount = 1;
                res = true;
            } else {
                if (item.count - useInfo.usedCount > 0) {
                    // 数量大于
                    useInfo.usedCount++;
                    res = true;
                }
            }
        }

        // Both timestamps are set on every call, failures and unknown ids included. The same-day
        // test therefore compares against the most recent call.
        useInfo.lastUseTime = System.currentTimeMillis();
        useInfo.periodStart = System.currentTimeMillis();
        useInfos.put(itemId, useInfo);
        // The entire map is persisted on each call, not just the changed record.
        VipDataManager.getInstance().writeCache(cacheKey, useInfos);

        // Both outcomes carry the item id as the message.
        final PluginResult pr = res ? new PluginResult(PluginResult.Status.OK, itemId) : new PluginResult(PluginResult.Status.ERROR,
                itemId);
        Logger.debug(
                "VipPlugin",
                "useVipPrivilege:" + itemId + "  usedCount:" + useInfo.usedCount
                        + "  hadCount:" + (null != item ? item.count : 0));
        // With no callback, the result is only logged and nothing is posted.
        if (null != callback) {
            VipPlugin.getInstance().post(new UseResultTask(this, callback, pr));
        }
    }

    /**
     * Returns the field itself, so changes made by the caller affect the map this class uses.
     */
    public final Map<String, ItemUseInfo> getUseInfos() {
        return useInfos;
    }

}
