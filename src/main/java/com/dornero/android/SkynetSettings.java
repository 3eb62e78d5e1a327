/*
 * Holds the app key and secret passed in at construction; neither can change once built.
 */
package com.dornero.android;

/**
 * The game's SDK credentials, handed to Skynet.initialize.
 */
public class SkynetSettings {
    private final String appKey;
    private final String appSecret;

    public SkynetSettings(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
