package com.miriria.base_self_innovate;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Short test videos made with the system's ffmpeg.
 */
public final class TestVideos {

    private TestVideos() {
    }

    /**
     * Writes a 320x240 H.264/AAC mp4 of the given length to out and registers its duration with
     * Robolectric's MediaMetadataRetriever, as the device would read it.
     */
    public static File make(File out, int seconds) throws Exception {
        return make(out, seconds, 25);
    }

    /** As make(out, seconds), at the given frame rate. */
    public static File make(File out, int seconds, int rate) throws Exception {
        out.getAbsoluteFile().getParentFile().mkdirs();
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=" + rate,
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), "-shortest",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", out.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(out.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(out)));
        return out;
    }

    /** The file's duration in ms, as ffprobe reads it. */
    public static long durationMs(File video) throws Exception {
        String s = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getAbsolutePath());
        return Math.round(Double.parseDouble(s.trim()) * 1000);
    }

    /** The duration in ms of one stream of the file ("v:0", "a:0"), as ffprobe reads it. */
    public static long durationMs(File video, String stream) throws Exception {
        String s = run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=duration",
                "-of", "csv=p=0", video.getAbsolutePath());
        return Math.round(Double.parseDouble(s.trim()) * 1000);
    }

    private static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(String.join(" ", command) + "\n" + output, 0, p.waitFor());
        return output;
    }
}
