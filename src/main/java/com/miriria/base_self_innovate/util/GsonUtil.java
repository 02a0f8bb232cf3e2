/*
 * Serialises objects to JSON with one Gson instance shared by all callers.
 */
package com.miriria.base_self_innovate.util;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }
}
