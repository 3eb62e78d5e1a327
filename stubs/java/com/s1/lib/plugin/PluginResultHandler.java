/*
 * Stand-in for the SDK core's result callback (com.s1.lib, outside code).
 */
package com.s1.lib.plugin;

public interface PluginResultHandler {
    void onHandlePluginResult(PluginResult result);
}
