/*
 * Robolectric tests that drive VipPlugin through a launched game. Before each test the
 * FuncPrivilegeManager singleton is dropped and the game is launched; after it, carrier billing is
 * set back to unpaid. Plugin results pile up in a list through the callback, and last() runs the
 * main looper before it reads the newest one. CarrierBilling.setPays decides whether a purchase
 * succeeds.
 */
package com.dornero.android.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.carrier.billing.CarrierBilling;
import com.dornero.android.Skynet;
import com.dornero.android.vip.bean.VipInfo;
import com.ixsanor.apps.GameTest;
import com.ixsanor.apps.pplmhjlb.paopaolong;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;
import com.s1.lib.util.Preferences;
import com.talvetro.push.service.PushService;
import com.talvetro.push.service.PushServiceTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VipPluginTest {
    private static final PluginResult.Status OK = PluginResult.Status.OK;
    private static final PluginResult.Status ERROR = PluginResult.Status.ERROR;
    private final List<PluginResult> results = new ArrayList<PluginResult>();
    /**
     * JUnit builds a new test instance per test, so this list only holds the current test's
     * results.
     */
    private final PluginResultHandler callback = results::add;
    private paopaolong game;
    private VipPlugin plugin;

    /** Forgets the use counts held in memory, as a new process would. */
    private static void newProcess() throws Exception {
        // Setting the static field to null makes the next getInstance build a new manager from the
        // persisted cache. privilegeUseFollowsVipAndDailyCount relies on this to show that use
        // counts outlive memory.
        Field instance = FuncPrivilegeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void launchGame() throws Exception {
        newProcess();
        game = GameTest.launch().get();
        plugin = VipPlugin.getInstance();
    }

    @After
    public void unpaid() {
        CarrierBilling.setPays(false);
    }

    private PluginResult last() {
        // Results can be posted to the main looper, so it runs first. With no result at all,
        // get(-1) throws.
        GameTest.idle();
        return results.get(results.size() - 1);
    }

    private String givens(PluginResult result) throws Exception {
        // Requires OK, then returns the "givens" array as text so callers can compare it with "[]"
        // or search it.
        assertEquals(OK, result.getStatus());
        return new JSONObject(result.getMessage()).getJSONArray("givens").toString();
    }

    private void becomeVip() {
        // Billing pays only for this one purchase, so later calls in the test again see an unpaid
        // carrier.
        CarrierBilling.setPays(true);
        plugin.purchaseVip(game, VipInfo.POINT_PAY_SMS, callback);
        CarrierBilling.setPays(false);
    }

    @Test
    public void qihooServicesStartAtLaunch() {
        assertTrue(GameTest.logs("QPushAgent").contains("push service started"));
        assertTrue(GameTest.logs("QHStatDo").contains("stat service started"));
    }

    @Test
    public void launchStartsVipAndPushAndLoadsResources() {
        // The launch in @Before has already started the push service; getNextStartedService
        // returns the first service started.
        assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        GameTest.launch();
        assertEquals(9, VipDataManager.getInstance().getPrivilegeItems().size());
        assertNotNull(plugin.getItemIcon("aim_line"));
        assertNull(plugin.getItemIcon("no_such_item"));
        assertNotNull(plugin.getGameIcon("game"));
        assertEquals("\u53d6\u6d88", plugin.getString("vip_cancel"));
    }

    @Test
    public void privilegesAndTheirLists() throws Exception {
        plugin.getAllPrivilege(callback);
        assertEquals(OK, last().getStatus());
        JSONObject set = new JSONArray(last().getMessage()).getJSONObject(0);
        // The first privilege set lists two everyDay entries.
        assertEquals(2, set.getJSONArray("everyDay").length());
        plugin.getVipFunctionOfPrivilege(callback);
        assertEquals(3, new JSONArray(last().getMessage()).length());
        plugin.getVipPurchaseOfPrivilege(callback);
        JSONArray sale = new JSONArray(last().getMessage());
        // The first two items on sale, joined by a space, must be aim_line then extra_life.
        assertEquals("aim_line extra_life", sale.getJSONObject(0).getString("id") + " "
                + sale.getJSONObject(1).getString("id"));
    }

    @Test
    public void vipInfo() throws Exception {
        // A non-VIP has VIP id 0, an unknown key yields null, and the callback form reports status
        // 0.
        assertEquals(0, plugin.getVipInfo("KEY_VIP_ID"));
        assertNull(plugin.getVipInfo("KEY_OTHER"));
        plugin.getVipInfo(callback);
        assertEquals(0, new JSONObject(last().getMessage()).getInt("status"));
    }

    @Test
    public void privilegeUseFollowsVipAndDailyCount() throws Exception {
        // Before becoming VIP, using a privilege fails and the message is the plugin's
        // vip_required string.
        plugin.useVipPrivilege("extra_life", callback);
        assertEquals(ERROR, last().getStatus());
        assertEquals(plugin.getString("vip_required"), last().getMessage());
        becomeVip();
        String[] uses = { "extra_life", "extra_life", "extra_life", "no_such_item" };
        String got = "";
        for (String id : uses) {
            plugin.useVipPrivilege(id, callback);
            got += last().getStatus() + " ";
        }
        // A VIP may use extra_life twice; the third use and an unknown item both fail, giving "OK
        // OK ERROR ERROR ".
        assertEquals("OK OK ERROR ERROR ", got);

        // After memory is forgotten the day's count still comes back from the cache, so the use is
        // still refused.
        newProcess();
        plugin.useVipPrivilege("extra_life", callback);
        assertEquals(ERROR, last().getStatus());

        Map<?, ?> infos = (Map<?, ?>) VipDataManager.getInstance().readCache("KEY_V_USE_INFO_CACHE");
        // 24 * 3600 * 1000 ms is one day, 86,400,000 ms. Both times are moved back so the stored
        // uses count as yesterday's.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        for (Object info : infos.values()) {
            ((FuncPrivilegeManager.ItemUseInfo) info).lastUseTime = yesterday;
            ((FuncPrivilegeManager.ItemUseInfo) info).periodStart = yesterday;
        }
        VipDataManager.getInstance().writeCache("KEY_V_USE_INFO_CACHE", infos);
        // The cache is written back and memory dropped so the manager reloads the backdated info;
        // the use is then allowed again.
        newProcess();
        plugin.useVipPrivilege("extra_life", callback);
        assertEquals(OK, last().getStatus());
    }

    @Test
    public void paidVipOpensAndItsGivensReachTheGame() throws Exception {
        // GameTest shows that taking givens removes them, so any open_rainbow left over is cleared
        // here and the later count of 1 comes only from openVip.
        Skynet.getGivensForProduct("open_rainbow");
        // With billing unpaid, the purchase fails and neither open nor upgrade givens are granted.
        plugin.purchaseVip(game, VipInfo.POINT_PAY_NET, callback);
        assertEquals(ERROR, last().getStatus());
        plugin.getOpenGiven(callback);
        assertEquals("[]", givens(last()));
        plugin.getUpgradeGiven(callback);
        assertEquals("[]", givens(last()));

        CarrierBilling.setPays(true);
        // Once billing pays, opening VIP returns open_rainbow among its givens, marks the cached
        // VipInfo as VIP, and leaves exactly one open_rainbow for Skynet to hand out.
        plugin.openVip(game, VipInfo.POINT_PAY_NET, callback);
        assertTrue(givens(last()).contains("open_rainbow"));
        assertTrue(((VipInfo) VipDataManager.getInstance().readCache(
                VipDataManager.KEY_VIP_INFO_CACHE)).isVip());
        assertEquals(1, new JSONArray(Skynet.getGivensForProduct("open_rainbow")).length());
        plugin.getOpenGiven(callback);
        assertTrue(givens(last()).contains("open_coins"));
        plugin.getUpgradeGiven(callback);
        assertTrue(givens(last()).contains("up_bombs"));
    }

    @Test
    public void everydayGivensOnlyForVipOnceADay() throws Exception {
        plugin.getEverydayGiven(callback);
        // The everyday given is handed out on a background task, so drain waits for it and its
        // posts before the result is read.
        PushServiceTest.drain();
        assertEquals("[]", givens(last()));
        // A non-VIP gets nothing, and the last-given day stays at -1.
        assertEquals(-1L, Preferences.getLong(VipPlugin.EVERY_DAY_GIVEN_KEY));
        becomeVip();
        plugin.getEverydayGiven(callback);
        PushServiceTest.drain();
        assertTrue(givens(last()).contains("day_bombs"));
        // day_bombs comes back in the result while day_coins reaches the game's own givens list; a
        // second call on the same day yields none.
        assertTrue(GameTest.givens().contains("day_coins"));
        plugin.getEverydayGiven(callback);
        assertEquals("[]", givens(last()));
    }

    @Test
    public void openVipViewConfirmsOrCancels() throws Exception {
        CarrierBilling.setPays(true);
        plugin.showOpenVipView(game, "game", new String[] { "line one", "line two" }, callback);
        AlertDialog view = GameTest.dialog();
        // The message lines are shown joined by newlines. Cancel reports ERROR, and confirming
        // with billing paid grants open_coins.
        assertEquals("line one\nline two", shadowOf(view).getMessage());
        GameTest.answer(view, null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(ERROR, last().getStatus());
        plugin.showOpenVipView(game, "game", new String[] { "line one" }, callback);
        GameTest.answer(GameTest.dialog(), null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(givens(last()).contains("open_coins"));
    }

    @Test
    public void bindPhoneGuideOncePerDayUnlessForced() throws Exception {
        plugin.showBindPhoneView(game, true, callback);
        // Even forced, a non-VIP gets no bind dialog.
        assertNull(GameTest.dialog());
        becomeVip();
        plugin.showBindPhoneView(game, false, callback);
        AlertDialog first = GameTest.dialog();
        GameTest.answer(first, "", AlertDialog.BUTTON_POSITIVE);
        // Confirming with an empty number fails.
        assertEquals(ERROR, last().getStatus());
        plugin.showBindPhoneView(game, false, callback);
        // Unforced and on the same day, no new dialog is shown, so the latest dialog is still the
        // first one.
        assertSame(first, GameTest.dialog());
        plugin.showBindPhoneView(game, true, callback);
        GameTest.answer(GameTest.dialog(), null, AlertDialog.BUTTON_NEGATIVE);
        // 25 hours (90,000,000 ms) back puts the last guide over a day ago, so the unforced guide
        // shows again.
        Preferences.putLong("vip_bind_phone_guide", System.currentTimeMillis() - 25 * 3600 * 1000L);
        plugin.showBindPhoneView(game, false, callback);
        GameTest.answer(GameTest.dialog(), "13800138000", AlertDialog.BUTTON_POSITIVE);
        // The entered number becomes the result message and is stored in the cached VipInfo.
        assertEquals("13800138000", last().getMessage());
        assertEquals("13800138000", ((VipInfo) VipDataManager.getInstance().readCache(
                VipDataManager.KEY_VIP_INFO_CACHE)).cellphone);
    }

    @Test
    public void offlinePromptsOpenTheSettings() {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        plugin.showVipConnNetDialog(game);
        // Only a VIP gets the offline prompt; its confirm opens the wireless settings.
        assertNull(GameTest.dialog());
        becomeVip();
        plugin.showVipConnNetDialog(game);
        GameTest.answer(GameTest.dialog(), null, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        // Opening VIP while offline shows a prompt whose confirm opens the Wi-Fi settings instead.
        plugin.openVip(game, VipInfo.POINT_PAY_NET, callback);
        GameTest.answer(GameTest.dialog(), null, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }
}
