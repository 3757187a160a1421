/*
 * Converts between JSON and objects using one shared Gson instance.
 */
package com.garvarel.library.utils;

import com.google.gson.Gson;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T getEntity(String json, Class<T> clazz) {
        // Null or empty JSON gives null; malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
