/*
 * Reads the apps table through the shared helper: one lookup of an app id by package name and a
 * full scan of every row's push config, both ordered by _id. Each cursor is closed by
 * try-with-resources even when mapping throws.
 */
package com.talvetro.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvetro.push.model.App;
import com.talvetro.push.model.Config;

import java.util.ArrayList;
import java.util.List;

public class AppDao {
    private final SQLiteOpenHelper helper;

    AppDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The app with that package name, or null. */
    public App findByPackageName(String packageName) {
        // Ordering by _id means that when several rows share a package, the first one stored wins.
        try (Cursor c = helper.getReadableDatabase().query("apps", new String[] { "app_id" },
                "package_name = ?", new String[] { packageName }, null, null, "_id")) {
            // Only app_id is selected, so the returned App carries nothing else.
            return c.moveToFirst() ? new App(c.getString(0)) : null;
        }
    }

    /** The push configs of all apps, in the order they were stored. */
    public List<Config> queryConfigs() {
        List<Config> configs = new ArrayList<Config>();
        // This column order fixes the getInt indexes below, so changing one means changing the
        // other.
        try (Cursor c = helper.getReadableDatabase().query("apps", new String[] { "config_cycle",
                "msg_cycle", "notice_cycle", "tag_cycle", "is_start" }, null, null, null, null,
                "_id")) {
            while (c.moveToNext()) {
                configs.add(new Config(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3),
                        c.getInt(4)));
            }
        }
        return configs;
    }
}
