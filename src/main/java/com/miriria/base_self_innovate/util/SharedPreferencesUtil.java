/*
 * Typed get and save helpers over SharedPreferences files looked up by name through the
 * application instance, each call fetching the file afresh. Missing keys read as false, 0 or an
 * empty string.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miriria.base_self_innovate.base_.BaseApplication;

/**
 * SharedPreferences 存取，file 为文件名
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getSP(String file) {
        return BaseApplication.getINSTANCE().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getSPBoolean(String file, String key) {
        return getSP(file).getBoolean(key, false);
    }

    public static void saveSPBoolean(String file, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the value but a crash before the write may lose it.
        getSP(file).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存时为 0
     */
    public static Long getSPLong(String file, String key) {
        return getSP(file).getLong(key, 0L);
    }

    public static void saveSPLong(String file, String key, long value) {
        getSP(file).edit().putLong(key, value).apply();
    }

    /**
     * 未保存时为空串
     */
    public static String getSPString(String file, String key) {
        return getSP(file).getString(key, "");
    }

    public static void saveSPString(String file, String key, String value) {
        getSP(file).edit().putString(key, value).apply();
    }
}
