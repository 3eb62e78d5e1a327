/*
 * Carries one pushed item from the push database to the app that receives it. Being Serializable
 * lets it travel as the "data" extra of a broadcast Intent, which PushServiceTest reads back with
 * getSerializableExtra.
 */
package com.talvetro.push.model;

import java.io.Serializable;

/**
 * A pushed message. type: 0 public notice, 1 app message, 2 ad.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only app_id can change after construction. PushServiceTest expects a public notice stored
     * under app id "0" to arrive carrying "1001", the app id of the package it is delivered to.
     */
    private String app_id;
    private final int type;
    private final String icon;
    private final String big_picture;

    public Message(String app_id, int type, String icon, String big_picture) {
        this.app_id = app_id;
        this.type = type;
        this.icon = icon;
        this.big_picture = big_picture;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getBig_picture() {
        return big_picture;
    }
}
