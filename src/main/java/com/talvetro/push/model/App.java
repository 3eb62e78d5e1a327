/*
 * Holds an app id that is fixed at construction.
 */
package com.talvetro.push.model;

/**
 * An app registered with the push server.
 */
public class App {
    private final String appId;

    public App(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
