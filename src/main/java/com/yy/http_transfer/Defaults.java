/*
 * Holds the fixed listening port and the table from file extension to MIME type for the Wi-Fi
 * transfer server.
 */
package com.yy.http_transfer;

import java.util.HashMap;
import java.util.Map;

/**
 * Wi-Fi 传输服务的端口和文件类型
 */
public class Defaults {

    /**
     * Read only through getPort, so callers get 12345 without the field being public.
     */
    private static final int PORT = 12345;

    /**
     * 扩展名 -> MIME 类型
     */
    public static final Map<String, String> extensions = new HashMap<>();

    static {
        // Keys are lowercase and have no leading dot, and the HashMap lookup is case-sensitive, so
        // "PNG" or ".png" finds nothing.
        extensions.put("html", "text/html");
        extensions.put("htm", "text/html");
        extensions.put("css", "text/css");
        extensions.put("js", "application/javascript");
        extensions.put("json", "application/json");
        extensions.put("png", "image/png");
        extensions.put("jpg", "image/jpeg");
        extensions.put("jpeg", "image/jpeg");
        extensions.put("gif", "image/gif");
        extensions.put("ico", "image/x-icon");
        extensions.put("svg", "image/svg+xml");
        extensions.put("txt", "text/plain");
    }

    public static int getPort() {
        return PORT;
    }
}
