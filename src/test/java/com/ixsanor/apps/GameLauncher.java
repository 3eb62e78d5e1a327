/*
 * Runs the game activity through create, start and resume, prints four values the game reads back
 * about the device, then pauses and destroys it in lifecycle order. It has no assertions and
 * exists only to show this output.
 */
package com.ixsanor.apps;

import com.ixsanor.apps.pplmhjlb.paopaolong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does (README: mvn -q test -Dtest=GameLauncher) and prints what it
 * reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    @Test
    public void start() {
        ActivityController<paopaolong> game = Robolectric.buildActivity(paopaolong.class).setup();
        System.out.println("sound status: " + paopaolong.getSoundStatus());
        System.out.println("operator version: " + paopaolong.getOperaterVersion());
        System.out.println("device id: " + paopaolong.getDeviceID());
        System.out.println("network connected: " + paopaolong.isNetworkConnected());
        game.pause().destroy();
    }
}
