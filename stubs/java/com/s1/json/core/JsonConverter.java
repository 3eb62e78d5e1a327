/*
 * Stand-in for the SDK core's JSON converter (com.s1.json, outside code): hands on to gson.
 */
package com.s1.json.core;

public class JsonConverter {
    public String toJson(Object object) {
        return new com.google.gson.Gson().toJson(object);
    }
}
