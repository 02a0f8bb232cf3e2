/*
 * Places Wi-Fi transfer files in an app-specific external folder and keeps upload temp files in
 * the cache folder. It also copies, deletes and reads files, reads assets and formats sizes. Each
 * path helper goes through getWifiTransferDir, so the folder is created lazily on first use. File
 * and asset reads share readAll and return null instead of throwing.
 */
package com.yy.http_transfer;

import com.miriria.base_self_innovate.base_.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

/**
 * The Wi-Fi transfer folder and the file helpers the transfer server and the video library use.
 */
public class FileUtils {

    /**
     * 传输文件夹
     */
    public static File getWifiTransferDir() {
        // The folder sits under the app's own external files directory, and it is recreated
        // whenever it is missing, so callers need no setup step.
        File dir = new File(BaseApplication.getINSTANCE().getExternalFilesDir(null), "WifiTransfer");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 传输文件夹中的 name + suffix 文件
     */
    public static File createWifiTranfesFile(String name, String suffix) {
        // The name and suffix are joined as they are, so the suffix must carry its own dot, e.g.
        // "book" + ".txt" gives book.txt.
        return new File(getWifiTransferDir(), name + suffix);
    }

    /**
     * 上传用的临时文件
     */
    public static File createWifiTempFile() throws IOException {
        // createTempFile adds a unique middle part, e.g. upload1234.tmp, so concurrent uploads
        // never clash. These files stay out of the transfer folder.
        return File.createTempFile("upload", ".tmp", BaseApplication.getINSTANCE().getCacheDir());
    }

    /**
     * 复制文件,输入源，输出源
     */
    public static void fileChannelCopy(File from, File to) {
        // try-with-resources closes both channels even when the copy fails. An IOException is
        // printed here, not rethrown.
        try (FileChannel in = new FileInputStream(from).getChannel();
             FileChannel out = new FileOutputStream(to).getChannel()) {
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件，返回是否删除了
     */
    public static boolean deleteFile(File file) throws IOException {
        // A missing file is reported as false; only an existing file that can't be removed throws.
        if (!file.exists()) {
            return false;
        }
        if (!file.delete()) {
            throw new IOException("删除失败：" + file.getAbsolutePath());
        }
        return true;
    }

    /**
     * 文件大小，如 512B、1.50KB、3.20MB
     */
    public static String formatFileSizeToString(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are binary: 1536 gives 1.50KB, 1048576 gives 1.00MB, and 1023 gives 1023B. A
        // negative size also lands here.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * assets 中的文件内容，没有时为 null
     */
    public static byte[] readAssets(String path) {
        // Asset paths are relative, so a leading slash is dropped: "/index.html" becomes
        // "index.html".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try (InputStream is = BaseApplication.getINSTANCE().getAssets().open(path)) {
            return readAll(is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 文件内容，读不到时为 null
     */
    public static byte[] getBytesFromFile(File file) {
        try (InputStream is = new FileInputStream(file)) {
            return readAll(is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 传输文件夹中的 name.txt（整本一个文件，chapter 不分文件；只取名字部分，不出传输文件夹）
     */
    public static File getChapterFile(String name, int chapter) {
        // getName keeps only the last segment, so "a/../b" gives b.txt in the transfer folder.
        return new File(getWifiTransferDir(), new File(name).getName() + ".txt");
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB blocks until read returns -1, then returns every byte read; the caller
        // closes the stream.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
