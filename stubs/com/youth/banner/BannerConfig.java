// Stand-in for com.youth.banner.BannerConfig of the youth Banner library (com.youth.banner), which
// no reachable registry serves: the banner styles its callers name.
package com.youth.banner;

public class BannerConfig {
    /**
     * No indicator drawn by the banner (the caller draws its own).
     */
    public static final int NOT_INDICATOR = 0;
}
