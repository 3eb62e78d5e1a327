/*
 * Stand-in for the SDK core's repackaged Gson (com.s1.google.gson, outside code): hands on to gson.
 */
package com.s1.google.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
