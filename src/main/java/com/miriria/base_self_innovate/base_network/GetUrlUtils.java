/*
 * Provides a blocking GET that returns a 200 body as text and reports every other outcome as an
 * IOException. BaseActivity.checkUrl relies on that exception to mean a URL is unreachable.
 * getProtocol runs the same GET on a new thread, parses the body into ArticleVo with Gson and
 * posts the result to the main looper.
 */
package com.miriria.base_self_innovate.base_network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取协议等远程文档
 */
public class GetUrlUtils {

    public interface GetprotocolListener {
        void success(ArticleVo articleVo);
    }

    /**
     * Fetches the agreement document (Constant.PROXY_SERVER_PROTOCOL) off the main thread and hands
     * it to the listener on the main thread. A failed fetch is only logged.
     */
    public static void getProtocol(final GetprotocolListener listener) {
        // The URL is read on the calling thread, so the worker uses the value current when the
        // call was made.
        final String url = Constant.PROXY_SERVER_PROTOCOL;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure here, whether network, status or JSON, lands in the catch below,
                    // and the listener is then never called.
                    final ArticleVo articleVo = new Gson().fromJson(get(url), ArticleVo.class);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.success(articleVo);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("协议获取失败: " + e);
                }
            }
        }).start();
    }

    /**
     * GET on the calling thread: the body of a 200 answer as UTF-8 text, else an IOException.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // These timeouts make a silent server fail within 5 s when connecting or 10 s per read
        // instead of blocking. Each failure surfaces as an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // Any code other than 200, such as 204 or 404, becomes an IOException before the body
            // is read.
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                return out.toString("UTF-8");
            }
        } finally {
            // The finally block disconnects on success and on every exception.
            connection.disconnect();
        }
    }
}
