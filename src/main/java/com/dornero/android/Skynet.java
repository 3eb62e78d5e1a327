/*
 * Exposes the SDK to the game as static calls. initialize sets up the SDK context and then each
 * plugin. A purchase and an accepted redeem code both store a time under a per-product preference
 * key, which isProductPurchased reads back. A shared givens list is filled by addGivens and
 * drained per product by getGivensForProduct. Every read or replacement of that list holds the
 * LOCK monitor, so granting from a background task and taking from the game thread never
 * interleave. The dialogs here need an Activity, and their buttons report back through the
 * callback interfaces.
 */
package com.dornero.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.carrier.billing.CarrierBilling;
import com.dornero.android.qihoo.dataPush.QihooDataPushPlugin;
import com.dornero.android.vip.VipPlugin;
import com.redeem.server.RedeemServer;
import com.s1.lib.internal.SdkContext;
import com.s1.lib.plugin.Plugin;
import com.s1.lib.plugin.leisure.interfaces.OnAppInitListener;
import com.s1.lib.util.Logger;
import com.s1.lib.util.Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SDK facade that the game calls.
 */
public final class Skynet {
    private static final String TAG = "Skynet";
    private static final String PURCHASED_KEY = "skynet_purchased_";
    /**
     * Monitor for every access to givens; the empty array is used only as a lock object.
     */
    private static final byte[] LOCK = new byte[] {};

    /**
     * The givens granted to the player that the game has not taken yet, each a JSON object with an
     * "id".
     */
    private static JSONArray givens = new JSONArray();

    public interface SkynetInterface {
        void onSdkInitializeCompleted();
    }

    public interface ExitCallback {
        void onExitConfirmed();

        void onExitCanceled();
    }

    /**
     * Both methods receive the product id; purchaseProduct passes the error text "unpaid".
     */
    public interface PurchaseCallback {
        void onPurchaseSucceeded(String productIdentifier);

        void onPurchaseFailed(String productIdentifier, String error);
    }

    public interface RedeemListener {
        void onRedeemSucceed(String productIdentifier);

        void onRedeemFail(String error);
    }

    /**
     * In this class only onSucceeded is called, and it receives the givens as JSON text.
     */
    public interface SkynetCallBack {
        void onFailed(String msg);

        void onSucceeded(String data);
    }

    public static void initialize(Activity activity, SkynetSettings settings,
            SkynetInterface listener, boolean flag) {
        Context context = activity.getApplicationContext();
        // Set up before the plugin loop so the SDK context is in place before any plugin runs.
        SdkContext.getInstance().init(context);
        Plugin[] plugins = new Plugin[] { VipPlugin.getInstance(), new QihooDataPushPlugin() };
        // Each plugin is initialised with the application context and then told of app start with
        // the activity. The cast means every entry here must also implement OnAppInitListener, or
        // a ClassCastException ends initialisation.
        for (Plugin plugin : plugins) {
            plugin.initialize(context);
            ((OnAppInitListener) plugin).onAppInit(activity);
        }
        Logger.debug(TAG, "initialized");
        // Called synchronously on the calling thread, only after every plugin has finished both
        // steps.
        listener.onSdkInitializeCompleted();
    }

    public static void onResume(Activity activity) {
        Logger.debug(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Logger.debug(TAG, "onPause");
    }

    /**
     * The carrier's sound setting: 1 on, 2 off, anything else unknown.
     */
    public static int getSoundStatus() {
        return CarrierBilling.getSoundStatus();
    }

    /**
     * True when the "pay" setting names a carrier: cm, cu or ct.
     */
    public static boolean isOperaterVersion() {
        // The match is exact and case-sensitive: "cm" gives true, "CM" gives false.
        String pay = SdkContext.getInstance().getConfig("pay");
        return pay.equals("cm") || pay.equals("cu") || pay.equals("ct");
    }

    /**
     * Exiting is left to the callback: the dialog only closes itself and reports which button was
     * pressed. Dismissing with back presses no button, so neither callback runs.
     */
    public static void showExit(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f")
                .setPositiveButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirmed();
                    }
                })
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCanceled();
                    }
                }).show();
    }

    public static void purchaseProduct(Activity activity, String productId,
            PurchaseCallback callback) {
        // Only a true result records the time, under skynet_purchased_ plus the id, e.g.
        // skynet_purchased_coin100.
        if (CarrierBilling.pay(activity, productId)) {
            Preferences.putLong(PURCHASED_KEY + productId, System.currentTimeMillis());
            callback.onPurchaseSucceeded(productId);
        } else {
            callback.onPurchaseFailed(productId, "unpaid");
        }
    }

    public static boolean isProductPurchased(String productId) {
        // Any stored time counts; -1 is taken as the absent value, so a product never bought or
        // redeemed reads false.
        return Preferences.getLong(PURCHASED_KEY + productId) != -1L;
    }

    public static void showRedeemView(Activity activity, final RedeemListener listener) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("\u5151\u6362\u7801")
                .setView(input)
                .setPositiveButton("\u5151\u6362", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so that a code of only spaces counts as empty and never reaches
                        // the server.
                        String code = input.getText().toString().trim();
                        // The server is asked only for a non-empty code; a null product id means
                        // the code was not accepted.
                        String productId = code.isEmpty() ? null : RedeemServer.redeem(code);
                        if (code.isEmpty()) {
                            listener.onRedeemFail("empty code");
                        } else if (null == productId) {
                            listener.onRedeemFail("unknown code: " + code);
                        } else {
                            // A redeemed product is stored exactly like a bought one, so
                            // isProductPurchased returns true for it afterwards.
                            Preferences.putLong(PURCHASED_KEY + productId, System.currentTimeMillis());
                            listener.onRedeemSucceed(productId);
                        }
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null).show();
    }

    /**
     * Grants givens (JSON objects with an "id") to the player.
     */
    public static void addGivens(JSONArray items) {
        synchronized (LOCK) {
            for (int i = 0; i < items.length(); i++) {
                // Appends each element as it is, without de-duplication, so granting the same
                // given twice lists it twice.
                givens.put(items.opt(i));
            }
        }
    }

    public static void getGivensListForProduct(SkynetCallBack callback) {
        synchronized (LOCK) {
            // The callback runs while LOCK is held, so it must not wait on another thread that
            // needs the givens. The list is reported without removing anything.
            callback.onSucceeded(givens.toString());
        }
    }

    /**
     * Takes the givens with id productId out of the list and returns them as a JSON array.
     */
    public static String getGivensForProduct(String productId) {
        synchronized (LOCK) {
            JSONArray taken = new JSONArray();
            JSONArray kept = new JSONArray();
            // Splits the list in one pass. For example, givens [{id:a},{id:b},{id:a}] with
            // productId a return both a objects and leave [{id:b}].
            for (int i = 0; i < givens.length(); i++) {
                JSONObject given = givens.optJSONObject(i);
                (productId.equals(given.optString("id")) ? taken : kept).put(given);
            }
            // Swapping in the kept array, rather than removing in place, leaves the indexes stable
            // during the loop.
            givens = kept;
            return taken.toString();
        }
    }
}
