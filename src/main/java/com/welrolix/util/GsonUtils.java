/*
 * Holds one shared Gson, created at class load by the eager INSTANCE constructor and returned by
 * getGson.
 */
package com.welrolix.util;

import com.google.gson.Gson;

/**
 * 功能: Json操作
 */
public class GsonUtils {

    private static GsonUtils INSTANCE = new GsonUtils();

    private static Gson gson;

    private GsonUtils() {
        gson = new Gson();
    }

    public static Gson getGson() {
        return gson;
    }
}
