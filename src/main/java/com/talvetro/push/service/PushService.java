/*
 * Keeps three repeating wake-up alarms that start this service again, each with its own action.
 * The config action reloads app configs from the database and hands them to ConfigHandler as a
 * message. The message and notice actions run a PullTask through TaskExecutor, but only while
 * isStarted is true. The cycles start at the defaults below and later take the merged values,
 * which the tests read straight from these package-private fields.
 */
package com.talvetro.push.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.dornero.android.common.TaskExecutor;
import com.talvetro.push.db.DataManager;
import com.talvetro.push.model.Config;
import com.talvetro.push.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push service: repeating alarms start it again to read the configs and to pull the messages
 * and notices; ConfigHandler merges the configs and moves the alarms, PullTask delivers.
 */
public class PushService extends Service {
    static final String ACTION_CONFIG = "com.talvetro.push.service.CONFIG";
    static final String ACTION_MESSAGE = "com.talvetro.push.service.MESSAGE";
    static final String ACTION_NOTICE = "com.talvetro.push.service.NOTICE";

    Context context;
    Config config;
    /** Cycles in seconds. */
    int configCycle = 3600;
    int msgCycle = 300;
    int noticeCycle = 600;
    int tagCycle;
    AlarmManager configAlarmManager, msgAlarmManager, noticeAlarmManager, tagAlarmManager;
    PendingIntent configPendingIntent, msgPendingIntent, noticePendingIntent, tagPendingIntent;
    /**
     * Nothing in this class sets it, so until it becomes true, message and notice starts pull
     * nothing.
     */
    boolean isStarted;
    final Map<String, Message> iconMessages = new HashMap<String, Message>();
    private ConfigHandler configHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        configHandler = new ConfigHandler(this);
        configAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // All three kinds share the one system AlarmManager; the separate fields only record which
        // alarm each belongs to.
        msgAlarmManager = configAlarmManager;
        noticeAlarmManager = configAlarmManager;
        configPendingIntent = repeat(configAlarmManager, ACTION_CONFIG, configCycle);
        msgPendingIntent = repeat(msgAlarmManager, ACTION_MESSAGE, msgCycle);
        noticePendingIntent = repeat(noticeAlarmManager, ACTION_NOTICE, noticeCycle);
        requestConfigs();
    }

    private PendingIntent repeat(AlarmManager alarmManager, String action, int cycle) {
        // All three alarms use request code 0, so only the action keeps their PendingIntents
        // apart. Two alarms with the same action would share one PendingIntent and replace each
        // other.
        PendingIntent intent = PendingIntent.getService(this, 0,
                new Intent(this, PushService.class).setAction(action), PendingIntent.FLAG_IMMUTABLE);
        // The first fire comes one cycle from now, then one every cycle. The long multiply keeps
        // the milliseconds out of int range, e.g. 3600 s gives 3,600,000 ms.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + cycle * 1000L, cycle * 1000L, intent);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent; its null action matches no branch and
        // does nothing.
        String action = null == intent ? null : intent.getAction();
        if (ACTION_CONFIG.equals(action)) {
            requestConfigs();
        } else if ((ACTION_MESSAGE.equals(action) || ACTION_NOTICE.equals(action)) && isStarted) {
            TaskExecutor.execute(new PullTask(this));
        }
        return START_STICKY;
    }

    private void requestConfigs() {
        List<Config> configs = DataManager.getInstance(context).getAppDao().queryConfigs();
        // The configs are handled later, when ConfigHandler's looper runs message 0;
        // PushServiceTest idles the main looper before it checks the merged cycles.
        configHandler.obtainMessage(0, configs).sendToTarget();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
