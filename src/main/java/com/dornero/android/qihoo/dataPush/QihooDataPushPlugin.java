/*
 * Starts the Qihoo push agent and the Qihoo statistics agent when the app initializes. Each
 * start-up error is logged and swallowed, so a library that is missing or fails does not stop the
 * app.
 */
package com.dornero.android.qihoo.dataPush;

import android.app.Activity;
import android.content.Context;

import com.qihoo.psdk.QPushAgent;
import com.qihoo.stat.QHStatDo;
import com.s1.lib.plugin.Plugin;
import com.s1.lib.plugin.leisure.interfaces.OnAppInitListener;
import com.s1.lib.util.Logger;

public class QihooDataPushPlugin extends Plugin implements OnAppInitListener {
    private static final String TAG = "QihooDataPushPlugin";

    @Override
    public void onAppInit(Activity activity) {
        Logger.debug(TAG, "onAppInit");
        try {
            QPushAgent.init(activity);
        } catch (Throwable th) {
            Logger.error(TAG, "class" + th.getMessage() + " not found.");
        }
        // A separate try block means a failure in the push init still lets the statistics init
        // run.
        try {
            QHStatDo.init(activity);
        } catch (Throwable th) {
            Logger.error(TAG, "class" + th.getMessage() + " not found.");
        }
    }

    /**
     * Nothing is set up when the plugin is initialized; all the work waits for onAppInit.
     */
    @Override
    protected void onInitialize(Context context) {
    }

}
