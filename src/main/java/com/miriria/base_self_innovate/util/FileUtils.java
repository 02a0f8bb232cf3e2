/*
 * Small file helpers: a null-tolerant delete and a streamed copy that reports failure as false
 * rather than throwing.
 */
package com.miriria.base_self_innovate.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除文件，返回是否删除
     */
    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * 复制文件，目标目录不存在时先创建，返回是否复制成功
     */
    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        // Missing paths and directories both fail here, before any target is created.
        if (!source.isFile()) {
            return false;
        }
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if it fails, opening the output stream throws and
            // the method returns false.
            parent.mkdirs();
        }
        // try-with-resources closes both streams on every path; an existing target is truncated
        // and overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e("复制文件失败：" + e.getMessage());
            return false;
        }
    }
}
