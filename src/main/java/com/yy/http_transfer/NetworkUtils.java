/*
 * Turns the connected Wi-Fi address into dotted text, or gives an empty string when Wi-Fi is off
 * or has no address.
 */
package com.yy.http_transfer;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * 已连接 Wifi 的 IP，如 192.168.1.5；没有 Wifi 时为空字符串
     */
    public static String getConnectWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
        if (ip == 0) {
            return "";
        }
        // The int holds the first octet in its low byte, so 0x0501A8C0 gives 192.168.1.5. The &
        // 0xFF masks away the sign that >> spreads.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
