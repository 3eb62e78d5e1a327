/*
 * Keeps one shared list of privilege beans parsed from an asset file. loadPrivileges reads the
 * whole file as one UTF-8 string and parses it. VipDataManager walks this list to gather each kind
 * of given.
 */
package com.dornero.android.vip;

import com.s1.lib.internal.SdkContext;
import com.s1.lib.util.Logger;
import com.dornero.android.vip.bean.PrivilegeBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The VIP privileges that ship in assets skynet/vip/view_all_privilege.dat.
 */
public final class PrivilegeManager {
    private static final String TAG = "PrivilegeManager";
    private static final String PRIVILEGE_FILE = "skynet/vip/view_all_privilege.dat";
    private static byte[] lock = new byte[] {};
    private static volatile PrivilegeManager instance = null;

    public static PrivilegeManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PrivilegeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts empty, so every given list stays empty until loadPrivileges succeeds.
     */
    private List<PrivilegeBean> privileges = new ArrayList<PrivilegeBean>();

    /**
     * Parses the privilege file; its items are registered with VipDataManager anew.
     */
    public void loadPrivileges() {
        try (InputStream in = SdkContext.getInstance().getContext().getAssets().open(PRIVILEGE_FILE)) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // stream as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Cleared only after the asset opened; on an IOException, both the items and the
            // previous privileges stay as they were.
            VipDataManager.getInstance().getPrivilegeItems().clear();
            privileges = PrivilegeBean.parseList(json);
        } catch (IOException e) {
            Logger.error(TAG, PRIVILEGE_FILE + ": " + e.getMessage());
        }
    }

    public List<PrivilegeBean> getPrivileges() {
        return privileges;
    }
}
