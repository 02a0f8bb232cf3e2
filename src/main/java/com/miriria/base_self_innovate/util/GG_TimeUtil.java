/*
 * Formats a second count as minutes and seconds without wrapping into hours, so 3725 seconds gives
 * 62:05.
 */
package com.miriria.base_self_innovate.util;

import java.util.Locale;

/**
 * 时间格式工具
 */
public class GG_TimeUtil {

    /**
     * 秒数转为 mm:ss，例如 75 转为 01:15
     */
    public static String transformVideoTime(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
