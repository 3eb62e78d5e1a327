/*
 * Robolectric tests for PushService that fill its database with app and message rows, start the
 * service with alarm actions, and check the merged cycles, the alarm intervals, the broadcasts and
 * the cached ad pictures. Each test begins with a new DataManager over an empty store. drain is
 * shared with VipPluginTest.
 */
package com.talvetro.push.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dornero.android.common.TaskExecutor;
import com.talvetro.push.db.DataManager;
import com.talvetro.push.model.Message;
import com.talvetro.push.util.PathUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    private Application app;
    private SQLiteDatabase db;

    /** Waits until the background tasks so far have run, then runs what they posted. */
    public static void drain() throws InterruptedException {
        // The latch is counted down on the executor's thread. Awaiting it works only if that task
        // runs after the earlier ones, and the test fails if this takes longer than 10 seconds.
        final CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void emptyStore() throws Exception {
        // Dropping the static DataManager instance makes getInstance open a store for this test's
        // application, not one left from an earlier test.
        Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        db = DataManager.getInstance(app).getWritableDatabase();
    }

    /**
     * is_start is 1 or 0. The row for the test's own package decides isStarted, as the tests below
     * show.
     */
    private void app(String pkg, String appId, int config, int msg, int notice, int isStart) {
        db.execSQL("INSERT INTO apps (package_name, app_id, config_cycle, msg_cycle, notice_cycle,"
                + " is_start) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[] { pkg, appId, config, msg, notice, isStart });
    }

    private void message(String appId, int type, String icon, String picture, int read) {
        db.execSQL("INSERT INTO messages (app_id, type, icon, big_picture, is_read)"
                + " VALUES (?, ?, ?, ?, ?)", new Object[] { appId, type, icon, picture, read });
    }

    /** Creates the service as Android does, then starts it with each action. */
    private PushService start(String... actions) {
        // create runs onCreate, which already requests configs. The looper is idled before each
        // start command so ConfigHandler has merged them and set isStarted before the action is
        // checked.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
        for (String action : actions) {
            shadowOf(Looper.getMainLooper()).idle();
            service.withIntent(new Intent(action)).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    /**
     * Returns the repeat interval in ms of the alarm using this PendingIntent, or -1 if none is
     * scheduled.
     */
    private long interval(PendingIntent operation) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation.equals(operation)) {
                return alarm.interval;
            }
        }
        return -1;
    }

    @Test
    public void configsMergeAndAlarmsMoveToTheMergedCycles() {
        app(app.getPackageName(), "1001", 3600, 600, 1200, 1);
        app("com.other.game", "1002", 1800, 5, 900, 0);
        app("com.third.game", "1003", 7200, 60, 10, 0);
        PushService service = start(PushService.ACTION_CONFIG);
        // The merged cycles are 1800, 60 and 900. Each is the smallest value given among the three
        // apps, except that msg 5 and notice 10 are not taken.
        assertArrayEquals(new int[] { 1800, 60, 900 },
                new int[] { service.configCycle, service.msgCycle, service.noticeCycle });
        // The alarms are rescheduled in ms: 1800 s gives 1,800,000 ms.
        assertEquals(1800_000L, interval(service.configPendingIntent));
        assertEquals(60_000L, interval(service.msgPendingIntent));
        assertEquals(900_000L, interval(service.noticePendingIntent));
        assertTrue(service.isStarted);
    }

    @Test
    public void stoppedPushPullsNothing() throws Exception {
        app(app.getPackageName(), "1001", 3600, 600, 1200, 0);
        app("com.other.game", "1002", 1800, 60, 900, 1);
        message("1001", 1, "i1", "", 0);
        PushService service = start(PushService.ACTION_MESSAGE);
        drain();
        // Another app has is_start 1 but this package has 0, so isStarted stays false, the message
        // action runs no PullTask, and nothing is broadcast.
        assertFalse(service.isStarted);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void unreadMessagesAreBroadcastAndAdPicturesFetched() throws Exception {
        app(app.getPackageName(), "1001", 3600, 600, 1200, 1);
        message("0", 0, "n1", "", 0);
        message("1002", 1, "m1", "", 0);
        message("1002", 1, "m2", "", 1);
        File picture = File.createTempFile("banner", ".png");
        Files.write(picture.toPath(), new byte[] { 7, 8, 9 });
        String url = picture.toURI().toString();
        // The temp file's file: URI serves as the ad's picture URL.
        message("0", 2, "ad1", url, 0);
        start(PushService.ACTION_NOTICE);
        drain();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the two unread notice and app messages are broadcast, notice first. m2 is already
        // read, and the ad is not broadcast.
        assertEquals(2, sent.size());
        assertEquals("com.dornero.push.notice.public", sent.get(0).getAction());
        assertEquals("1001", ((Message) sent.get(0).getSerializableExtra("data")).getApp_id());
        assertEquals("com.talvetro.push.action.1002", sent.get(1).getAction());
        assertEquals("m1", ((Message) sent.get(1).getSerializableExtra("data")).getIcon());
        // The ad picture is stored in the image cache under its URL's hashCode, with the same
        // bytes as the source.
        File cached = new File(PathUtil.getImageCacheDir(), String.valueOf(url.hashCode()));
        assertArrayEquals(new byte[] { 7, 8, 9 }, Files.readAllBytes(cached.toPath()));
    }
}
