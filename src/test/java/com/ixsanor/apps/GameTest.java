/*
 * Helpers and tests for the game activity under Robolectric. launch, idle, dialog, answer, logs
 * and givens are shared with VipPluginTest. Everything the game posts to the main looper only runs
 * once idle is called, so the helpers idle before they read dialogs and after they press buttons.
 * Each test ends by setting billing back to unpaid and the sound status back to 0.
 */
package com.ixsanor.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.carrier.billing.CarrierBilling;
import com.dornero.android.Skynet;
import com.ixsanor.apps.pplmhjlb.paopaolong;
import com.redeem.server.RedeemServer;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Launches paopaolong as Android does: create, start, resume. */
    public static ActivityController<paopaolong> launch() {
        return Robolectric.buildActivity(paopaolong.class).setup();
    }

    public static void idle() {
        // Runs every task queued on the main looper, including dialogs and callbacks the code
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog dialog() {
        idle();
        // Returns the latest dialog shown in this test, or null if none was shown; VipPluginTest
        // relies on that null.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Types into the dialog's field and presses its button. */
    public static void answer(AlertDialog dialog, String text, int button) {
        // A null text skips typing, so dialogs without an input field can be answered too. The
        // field is taken as the first child of android.R.id.custom.
        if (null != text) {
            ViewGroup custom = dialog.findViewById(android.R.id.custom);
            ((EditText) custom.getChildAt(0)).setText(text);
        }
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Joins the messages with newlines, so a test can check that two entries are adjacent and in
     * order, as in "onResume\nonPause".
     */
    public static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /**
     * A private subtype lets exits tell a trapped System.exit apart from any other
     * SecurityException.
     */
    static final class ExitTrapped extends SecurityException {
    }

    /** Runs the call and tells whether it reached System.exit. */
    static boolean exits(Runnable call) {
        SecurityManager previous = System.getSecurityManager();
        // The installed manager allows every permission, including the later restore of the
        // previous manager, and turns only exit into ExitTrapped, which unwinds out of call.run().
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            call.run();
            return false;
        } catch (ExitTrapped e) {
            return true;
        } finally {
            // The previous manager is restored even when the call throws something else, so later
            // tests exit normally.
            System.setSecurityManager(previous);
        }
    }

    @After
    public void reset() {
        CarrierBilling.setPays(false);
        CarrierBilling.setSoundStatus(0);
    }

    @Test
    public void launchStartsSdkAnalyticsAndKeepsScreenOnUntilPause() {
        ActivityController<paopaolong> game = launch();
        // The wake lock is held while the activity is resumed and released on pause and on
        // destroy.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("MTA").contains("onCreate"));
        // The device id must be lowercase hex in the 8-4-4-4-12 UUID layout.
        assertTrue(paopaolong.getDeviceID().matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        game.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(logs("MTA").contains("onResume\nonPause"));
        game.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.pause().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void exitDialogEndsOnConfirmAndKeepsPlayingOnCancel() {
        final paopaolong game = launch().get();
        paopaolong.onExitGame();
        // Cancelling the exit dialog keeps the activity running.
        answer(dialog(), null, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        paopaolong.onExitGame();
        final AlertDialog confirm = dialog();
        assertTrue(exits(new Runnable() {
            public void run() {
                answer(confirm, null, AlertDialog.BUTTON_POSITIVE);
            }
        }));
        // The activity is already finishing when exit is trapped, so finish runs before
        // System.exit.
        assertTrue(game.isFinishing());
        launch();
        assertTrue(exits(new Runnable() {
            public void run() {
                // After a new launch, a forced exit reaches System.exit with no dialog.
                paopaolong.forceExitGame();
            }
        }));
    }

    @Test
    public void purchaseResultReachesTheGameAndIsKept() {
        launch();
        paopaolong.purchaseProduct("coins");
        idle();
        // An unpaid purchase is reported to the game as failed and is not recorded.
        assertTrue(logs("paopaojingling").contains("setPurchaseFailed coins unpaid"));
        assertFalse(paopaolong.isProductPurchased("coins"));
        CarrierBilling.setPays(true);
        paopaolong.purchaseProduct("coins");
        idle();
        assertTrue(logs("paopaojingling").contains("setPurchaseSucceeded coins"));
        // A fresh launch still sees the product, so the purchase is kept beyond the activity
        // instance.
        launch();
        assertTrue(paopaolong.isProductPurchased("coins"));
    }

    @Test
    public void redeemCodeUnlocksItsProduct() {
        launch();
        RedeemServer.register("GIFT-1", "gift_pack");
        paopaolong.showRedeemView();
        answer(dialog(), "GIFT-1", AlertDialog.BUTTON_POSITIVE);
        assertTrue(paopaolong.isProductPurchased("gift_pack"));
    }

    @Test
    public void redeemRefusesEmptyAndUnknownCodes() {
        final List<String> results = new ArrayList<String>();
        Skynet.RedeemListener listener = new Skynet.RedeemListener() {
            public void onRedeemSucceed(String productIdentifier) {
                results.add("ok " + productIdentifier);
            }

            public void onRedeemFail(String error) {
                results.add(error);
            }
        };
        paopaolong game = launch().get();
        Skynet.showRedeemView(game, listener);
        // A code of only spaces counts as empty, and an unknown code is named in its error; the
        // list records both in order.
        answer(dialog(), "  ", AlertDialog.BUTTON_POSITIVE);
        Skynet.showRedeemView(game, listener);
        answer(dialog(), "NOPE", AlertDialog.BUTTON_POSITIVE);
        assertEquals("[empty code, unknown code: NOPE]", results.toString());
        assertFalse(paopaolong.isProductPurchased("NOPE"));
    }

    public static String givens() {
        // An anonymous class can only capture effectively final locals, so the result is passed
        // out through a one-element array. It stays null unless onSucceeded runs before
        // getGivensListForProduct returns.
        final String[] list = new String[1];
        Skynet.getGivensListForProduct(new Skynet.SkynetCallBack() {
            public void onFailed(String msg) {
            }

            public void onSucceeded(String data) {
                list[0] = data;
            }
        });
        return list[0];
    }

    @Test
    public void givensAreListedUntilTheGameTakesThem() throws Exception {
        paopaolong game = launch().get();
        // Three givens are added, two of them g_star.
        Skynet.addGivens(new JSONArray("[{\"id\":\"g_star\"},{\"id\":\"g_bomb\"},{\"id\":\"g_star\"}]"));
        paopaolong.getGivensListForProduct();
        assertTrue(givens().contains("g_star"));
        // Taking g_star returns both stars and removes them from the list. Once the game has taken
        // g_bomb, neither id is listed any more.
        assertEquals(2, new JSONArray(Skynet.getGivensForProduct("g_star")).length());
        game.getGivensForProduct("g_bomb");
        assertFalse(givens().contains("g_star"));
        assertFalse(givens().contains("g_bomb"));
    }

    @Test
    public void soundStatusMapsAndOperatorVersionFollowsPaySetting() {
        // Each pair is a billing sound status and the value the game reports: 2 → -1, 1 → 1, 0 →
        // 0, and 7 falls back to 0. The game reads it at launch, hence a launch per pair.
        int[][] mapping = { { 2, -1 }, { 1, 1 }, { 0, 0 }, { 7, 0 } };
        for (int[] m : mapping) {
            CarrierBilling.setSoundStatus(m[0]);
            launch();
            assertEquals(m[1], paopaolong.getSoundStatus());
        }
        assertTrue(paopaolong.getOperaterVersion());
    }

    @Test
    public void deviceAndFileInfo() throws Exception {
        paopaolong game = launch().get();
        assertTrue(paopaolong.isNetworkConnected());
        assertNotNull(paopaolong.getDeviceID());
        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM counts as present only while its state is READY.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(paopaolong.hasSimCard());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(paopaolong.hasSimCard());

        byte[] cert = { 1, 2, (byte) 0xab };
        // The package's signature is replaced with known bytes, so the expected value can be built
        // the same way: the lowercase hex MD5 of the bytes followed by "cyun".
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .signatures = new Signature[] { new Signature(cert) };
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex + "cyun", paopaolong.getSign());
        assertEquals(36, paopaolong.MD5(new byte[0]).length());

        File file = File.createTempFile("level", ".txt");
        Files.write(file.toPath(), "row1\nrow2\n".getBytes("UTF-8"));
        // Lines come back joined with their line breaks removed ("row1\nrow2\n" gives "row1row2"),
        // and a missing file gives an empty string.
        assertEquals("row1row2", paopaolong.getFileData(file.getPath()));
        assertEquals("", paopaolong.getFileData(file.getPath() + ".missing"));
    }

    @Test
    public void operatorTypeFromImsiPrefix() {
        paopaolong game = launch().get();
        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        // The game reads the first five IMSI digits: 46000 and 46002 give 1, 46001 gives 2, 46003
        // gives 3, and any other prefix or a null IMSI gives 0. The IMSI labels each failing
        // assertion.
        String[][] cases = { { "460001234", "1" }, { "460021234", "1" }, { "460011234", "2" },
                { "460031234", "3" }, { "310260000", "0" }, { null, "0" } };
        for (String[] c : cases) {
            shadowOf(tm).setSubscriberId(c[0]);
            assertEquals(c[0], Integer.parseInt(c[1]), paopaolong.getOperatorsType());
        }
    }

    @Test
    public void analyticsEventsCarryThePlayer() {
        launch();
        // The uid from the login event is carried into later shop events.
        paopaolong.onMTALogin("player7", "12");
        paopaolong.onMTAShop("prop", "bomb", "3", "30");
        paopaolong.onMTAEventTwo("share", "to", "wx", "from", "win");
        idle();
        String mta = logs("MTA");
        assertTrue(mta.contains("onGameLogin {"));
        // (?s) lets . match newlines, because the log text spans several lines.
        assertTrue(mta.matches("(?s).*onGameShop \\{.*itemId=bomb.*"));
        assertTrue(mta.matches("(?s).*onGameShop \\{.*uid=player7.*"));
        assertTrue(mta.matches("(?s).*share \\{.*to=wx.*"));
    }
}
