/*
 * Builds FFmpeg argument arrays for cutting, reversing and watermarking a video. Each output's
 * video is re-encoded to H.264 with yuv420p pixels, and "-y" lets a run overwrite an existing
 * output file.
 */
package com.miriria.base_self_innovate.util;

/**
 * 拼出 FFmpeg 命令的参数（不含程序名）
 */
public class FFmpegUtil {

    /**
     * 截取 [startSec, endSec] 这一段
     */
    public static String[] cutVideo(String inputPath, String outputPath, long startSec, long endSec) {
        // -ss placed before -i seeks in the input, and -t is a length, not an end time: startSec
        // 5, endSec 12 gives "-t 7".
        return new String[]{"-y", "-ss", String.valueOf(startSec), "-t", String.valueOf(endSec - startSec),
                "-i", inputPath, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", outputPath};
    }

    /**
     * 截取 [startSec, endSec] 这一段，画面和声音都倒放
     */
    public static String[] reverseVideo(String inputPath, String outputPath, long startSec, long endSec) {
        return new String[]{"-y", "-ss", String.valueOf(startSec), "-t", String.valueOf(endSec - startSec),
                "-i", inputPath, "-vf", "reverse", "-af", "areverse",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", outputPath};
    }

    /**
     * 把和视频同样大小的 PNG 盖在整个画面上
     */
    public static String[] addWaterMark(String videoPath, String pngPath, String outputPath) {
        // overlay=0:0 puts the PNG's top-left corner on the frame's top-left, and -c:a copy keeps
        // the audio stream unchanged.
        return new String[]{"-y", "-i", videoPath, "-i", pngPath, "-filter_complex", "[0:v][1:v]overlay=0:0",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "copy", outputPath};
    }
}
