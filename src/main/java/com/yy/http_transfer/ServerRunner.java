/*
 * Starts and stops the SimpleFileServer singleton and records in a shared static flag whether it
 * is running.
 */
package com.yy.http_transfer;

import com.miriria.base_self_innovate.util.LogUtil;

import java.io.IOException;

/**
 * 启动和停止 Wifi 传输服务
 */
public class ServerRunner {

    /**
     * 服务是否在运行
     */
    public static boolean serverIsRunning = false;

    public static void startServer() {
        // Repeat calls do nothing while the flag is set, so start is never called twice.
        if (serverIsRunning) {
            return;
        }
        try {
            SimpleFileServer.getInstance().start();
            serverIsRunning = true;
        } catch (IOException e) {
            LogUtil.e("服务启动失败：" + e.toString());
            // A failed start leaves the flag false, so a later call can try again.
            serverIsRunning = false;
        }
    }

    public static void stopServer() {
        SimpleFileServer.getInstance().stop();
        serverIsRunning = false;
    }
}
