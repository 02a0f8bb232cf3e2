/*
 * Serves a small web transfer page over HTTP through NanoHTTPD. GET requests return the bundled
 * index page, chapter text files under /files/, or other asset files typed by their extension. A
 * POST with _method=delete removes a named transfer file. Any other request is treated as an
 * upload: each received file is copied to a temporary file and then to the named target. Deletions
 * and uploads are announced on the default EventBus through UploadVideoSuccessEvent, and callers
 * share one lazily created instance.
 */
package com.yy.http_transfer;

import android.text.TextUtils;

import com.miriria.base_self_innovate.eventbus.UploadVideoSuccessEvent;
import com.miriria.base_self_innovate.util.LogUtil;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import fi.iki.elonen.NanoHTTPD;

/**
 * 继承NanoHTTPD 提供web服务
 */
public class SimpleFileServer extends NanoHTTPD {
    /**
     * Created on the first getInstance call and reused afterwards; the public constructor can
     * still build separate servers.
     */
    private static SimpleFileServer server;

    public static SimpleFileServer getInstance() {
        // The port is read from Defaults only when the instance is first created.
        if (server == null) server = new SimpleFileServer(Defaults.getPort());
        return server;
    }

    /**
     * 指定端口
     */
    public SimpleFileServer(int port) {
        super(port);
    }

    /**
     * 相应请求的方法
     *
     * @param uri    资源文件
     * @param method 请求方式
     * @param params 请求的参数
     * @return Response
     */
    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> params, Map<String, String> files) {
        if (Method.GET.equals(method)) {
            //初始化为原来的uri
            String decode_uri = uri;
            // Reinterprets the URI's characters as ISO-8859-1 bytes and decodes those bytes as
            // UTF-8, so UTF-8 file names become readable; if the conversion fails, the raw URI is
            // kept.
            try {
                //转码
                decode_uri = new String(uri.getBytes("ISO-8859-1"), "UTF-8");
                Logger.d("uri= " + decode_uri);
            } catch (UnsupportedEncodingException e) {
                Logger.w("URL参数编码转换错误：" + e.toString());
            }
            //分析uri 就是访问的目录
            if (decode_uri.contains("index.html") || decode_uri.equals("/")) {
                //访问web页面
                String html = new String(FileUtils.readAssets("/index.html"));
                // Any URI containing index.html, such as "/a/index.html", gets this same asset
                // page.
                return new Response(Response.Status.OK, "text/html", html);
            } else if (decode_uri.startsWith("/files/") && decode_uri.endsWith(".txt")) {
                // For "/files/ch1.txt", this takes the text after "/files/" up to the last dot,
                // giving "ch1".
                String chapterName = decode_uri.substring("/files/".length(), decode_uri.lastIndexOf("."));
                //下载电子书
                File file = FileUtils.getChapterFile(chapterName, 1);
                String res = new String(FileUtils.getBytesFromFile(file));
                return new Response(Response.Status.OK, "file", res);
            } else {
                //请求css/js/image文件
                String str = decode_uri.substring(decode_uri.lastIndexOf(".") + 1);
                // The key is the text after the last dot, so "/css/a.css" looks up "css"; a URI
                // with no dot uses the whole URI as the key.
                String mime_type = Defaults.extensions.get(str);
                // Unknown extensions and missing assets both get an empty response rather than an
                // error status.
                if (mime_type == null || TextUtils.isEmpty(mime_type)) {
                    return new Response("");
                } else {//非html 为css js image
                    byte[] data = FileUtils.readAssets(decode_uri);
                    if (data == null || data.length < 1) {
                        return new Response("");
                    } else {
                        return new Response(Response.Status.OK, mime_type, new ByteArrayInputStream(data));
                    }
                }
            }
        } else if (Method.POST.equals(method) && "delete".equals(params.get("_method"))) { // 删除文件
            // baseName keeps only the last path element; a bare ".." is ignored.
            String fileName = baseName(params.get("file_name"));
            if ("..".equals(fileName)) {
                return new Response("");
            }
            String prefix = ".mp4";
            // "clip.mov" becomes name "clip" with suffix ".mov"; "clip" or ".hidden" has no dot
            // after the first character, so the whole name is kept with ".mp4".
            if (fileName.lastIndexOf(".") > 0) {
                prefix = fileName.substring(fileName.lastIndexOf("."));
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
            File file = FileUtils.createWifiTranfesFile(fileName, prefix);
            try {
                // Only an IOException stops the event; a false result from deleteFile still leads
                // to the notification.
                if (FileUtils.deleteFile(file)) {
                    LogUtil.e("删除文件" + file.getAbsolutePath() + " 成功");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 文件还在：不通知删除
                return new Response(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
            }
            // The false flag marks a removal, while uploads post true.
            EventBus.getDefault().post(new UploadVideoSuccessEvent(false, file.getAbsolutePath(), fileName));
            return new Response("");
        } else {
            // Every entry is saved under the same "newfile" name.
            for (String key : files.keySet()) {
                try (FileInputStream inputStream = new FileInputStream(files.get(key))) {
                    String newFile = baseName(params.get("newfile"));
                    if ("..".equals(newFile)) {
                        inputStream.close();
                        continue;
                    }
                    String prefix = ".mp4";
                    if (newFile.lastIndexOf(".") > 0) {
                        prefix = newFile.substring(newFile.lastIndexOf("."));
                        newFile = newFile.substring(0, newFile.lastIndexOf("."));
                    }
                    /**
                     * 临时文件
                     */
                    File tempFile = FileUtils.createWifiTempFile();

                    Logger.i("--" + tempFile.getAbsolutePath());
                    // Copies the data in 1024-byte chunks; the finally block closes the temp
                    // output even if reading or writing fails.
                    FileOutputStream outputStream = new FileOutputStream(tempFile);
                    byte[] cbuf = new byte[1024];
                    int len;
                    try {
                        while ((len = inputStream.read(cbuf)) != -1) {
                            outputStream.write(cbuf, 0, len);
                        }
                    } finally {
                        outputStream.close();
                    }
                    //上传完毕：将临时文件拷贝到目标文件
                    File file = FileUtils.createWifiTranfesFile(newFile, prefix);
                    Logger.i("--aaaaaa" + file.getAbsolutePath());
                    // The target is filled only after the temporary copy is complete, and only
                    // then is the upload event posted.
                    FileUtils.fileChannelCopy(tempFile, file);
                    EventBus.getDefault().post(new UploadVideoSuccessEvent(true, file.getAbsolutePath(), newFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // The first failure returns a 500 error and skips any remaining entries.
                    return new Response(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    return new Response(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
                }
            }
        }
        // Reached after uploads finish, or when no file entries were received.
        return new Response("");
    }

    /**
     * 只保留文件名部分
     */
    private static String baseName(String name) {
        // "a/b/c.mp4" gives "c.mp4", and "../.." gives "..".
        return new File(name).getName();
    }
}
