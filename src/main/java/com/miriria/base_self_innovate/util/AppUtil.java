/*
 * Reads and writes app flags, the remote config and the user's nick, sign and face through
 * SharedPreferencesUtil. App state goes to the AppConfig file and profile fields go to UserInfo.
 */
package com.miriria.base_self_innovate.util;

import com.miriria.base_self_innovate.model.ConfigResponse;

/**
 * 应用配置和用户资料的存取
 */
public class AppUtil {

    private static final String APP_FILE = "AppConfig";
    private static final String USER_FILE = "UserInfo";

    /**
     * 首次启动：setFirst(false) 之前一直为 true
     */
    public static boolean isFirst() {
        // The stored key holds the negation, "notFirst", so a fresh install with nothing saved
        // reads false there and isFirst returns true.
        return !SharedPreferencesUtil.getSPBoolean(APP_FILE, "notFirst");
    }

    public static void setFirst(boolean isFirst) {
        SharedPreferencesUtil.saveSPBoolean(APP_FILE, "notFirst", !isFirst);
    }

    public static String getUSerSelfNick() {
        // Unsaved profile fields come back as an empty string, not null.
        return SharedPreferencesUtil.getSPString(USER_FILE, "nick");
    }

    public static void saveUserSelfNick(String nick) {
        SharedPreferencesUtil.saveSPString(USER_FILE, "nick", nick);
    }

    public static String getUSerSign() {
        return SharedPreferencesUtil.getSPString(USER_FILE, "sign");
    }

    public static void saveUserSign(String sign) {
        SharedPreferencesUtil.saveSPString(USER_FILE, "sign", sign);
    }

    public static String getUserSelfFace() {
        return SharedPreferencesUtil.getSPString(USER_FILE, "face");
    }

    public static void saveUserSelfFace(String face) {
        SharedPreferencesUtil.saveSPString(USER_FILE, "face", face);
    }

    /**
     * 保存远程配置 (as JSON)
     */
    public static void saveConfigResponse(ConfigResponse configResponse) {
        // Each save replaces the previous JSON under "configResponse".
        SharedPreferencesUtil.saveSPString(APP_FILE, "configResponse", GsonUtil.GsonToString(configResponse));
    }
}
