/*
 * Stand-in for the SDK core's app-start hook for plugins (com.s1.lib, outside code).
 */
package com.s1.lib.plugin.leisure.interfaces;

import android.app.Activity;

public interface OnAppInitListener {
    void onAppInit(Activity activity);
}
