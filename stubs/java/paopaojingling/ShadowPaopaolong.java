/*
 * Stand-in for the native game (libpaopaojingling, outside code): a Robolectric shadow of
 * paopaolong's native methods that logs, under "paopaojingling", what reached the game.
 */
package paopaojingling;

import android.util.Log;

import com.ixsanor.apps.pplmhjlb.paopaolong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(paopaolong.class)
public class ShadowPaopaolong extends ShadowActivity {
    private static final String TAG = "paopaojingling";

    @Implementation
    protected static void setPurchaseSucceeded(String productIdentifier) {
        Log.i(TAG, "setPurchaseSucceeded " + productIdentifier);
    }

    @Implementation
    protected static void setPurchaseFailed(String productIdentifier, String error) {
        Log.i(TAG, "setPurchaseFailed " + productIdentifier + " " + error);
    }
}
