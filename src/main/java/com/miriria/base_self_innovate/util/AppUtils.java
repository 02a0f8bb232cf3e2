/*
 * Reads the app's own version name from PackageManager.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {

    /**
     * 应用的版本名（关于页面显示在 V 后面）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package can't be found; callers then get an empty string to
            // display.
            return "";
        }
    }
}
