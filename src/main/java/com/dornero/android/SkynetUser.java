package com.dornero.android;

/**
 * A user signed in through the SDK.
 */
public class SkynetUser {
}
