/*
 * A singleton SQLiteOpenHelper built on the application context. It creates both tables on the
 * first open and hands out one AppDao and one MessageDao, which share this helper.
 */
package com.talvetro.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push store: what the push server delivers to this device stands here. apps holds each app
 * with its push config (cycles in seconds, is_start 1 when started); messages holds the messages
 * (type 0 public notice, 1 app message, 2 ad) with their read and shown flags.
 */
public final class DataManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "talvetro_push.db";
    private static final int DB_VERSION = 1;
    private static byte[] lock = new byte[] {};
    private static volatile DataManager instance = null;

    /**
     * Built during construction with this helper; they open the database only when queried.
     */
    private final MessageDao messageDao = new MessageDao(this);
    private final AppDao appDao = new AppDao(this);

    public static DataManager getInstance(Context context) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    // The application context is kept so the instance cannot hold an activity
                    // alive after it ends.
                    instance = new DataManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DataManager(Context context) {
        // No cursor factory is given. With version 1, onCreate runs once per install, and
        // onUpgrade runs only after the version is raised.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The cycle and is_start columns default to 0, so a row inserted with only package_name
        // and app_id reads as not started with zero cycles.
        db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " package_name TEXT NOT NULL, app_id TEXT NOT NULL,"
                + " config_cycle INTEGER DEFAULT 0, msg_cycle INTEGER DEFAULT 0,"
                + " notice_cycle INTEGER DEFAULT 0, tag_cycle INTEGER DEFAULT 0,"
                + " is_start INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " app_id TEXT NOT NULL, type INTEGER NOT NULL, icon TEXT, big_picture TEXT,"
                + " is_read INTEGER DEFAULT 0, is_shown INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public AppDao getAppDao() {
        return appDao;
    }
}
