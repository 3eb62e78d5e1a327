/*
 * Stand-in for the carrier billing SDK (outside code; billing is not rebuilt here): every payment
 * is answered unpaid unless a test's own call set it to pay. It also holds the carrier's sound
 * setting: 0 unknown, 1 on, 2 off; 0 unless a test's own call sets it.
 */
package com.carrier.billing;

import android.content.Context;
import android.util.Log;

public final class CarrierBilling {
    private static boolean pays = false;
    private static int soundStatus = 0;

    /** For tests only. */
    public static void setPays(boolean value) {
        pays = value;
    }

    /** For tests only. */
    public static void setSoundStatus(int value) {
        soundStatus = value;
    }

    /** Bills the pay point; true when it was paid. */
    public static boolean pay(Context context, String payPoint) {
        Log.i("CarrierBilling", "pay " + payPoint + (pays ? ": paid" : ": unpaid"));
        return pays;
    }

    public static int getSoundStatus() {
        return soundStatus;
    }
}
