/*
 * Stand-in for the SDK core's context holder (com.s1.lib, outside code): keeps the application
 * context and reads the SDK settings from assets skynet/config.properties.
 */
package com.s1.lib.internal;

import android.content.Context;

import com.s1.lib.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class SdkContext {
    private static final String TAG = "SdkContext";
    private static final SdkContext instance = new SdkContext();

    private Context context;
    private final Properties config = new Properties();

    public static SdkContext getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        config.clear();
        try (InputStream in = this.context.getAssets().open("skynet/config.properties")) {
            config.load(in);
        } catch (IOException e) {
            Logger.error(TAG, "skynet/config.properties: " + e.getMessage());
        }
    }

    public Context getContext() {
        return context;
    }

    /** The SDK setting, or "" when it is not set. */
    public String getConfig(String key) {
        return config.getProperty(key, "");
    }
}
