/*
 * One shared Gson instance turns JSON text into objects and maps of values into JSON object trees.
 */
package com.altabex.txlianlian.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * JSON with Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed text or a type mismatch yields null instead of an exception.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonObject mapToJson(Map<String, Object> map) {
        return GSON.toJsonTree(map).getAsJsonObject();
    }
}
