package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** Videos made with ffmpeg, routes followed the way the app starts its screens, waiting on work. */
public class ToolsTestSupport {

    /** Runs a tool (ffmpeg, ffprobe) and returns its output; fails the test if it fails. */
    public static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (InputStream in = process.getInputStream()) {
            byte[] out = in.readAllBytes();
            assertEquals(0, process.waitFor());
            return out;
        }
    }

    /**
     * A 64x64 video at 5 fps whose frame n has luma 10 * n, with a tone; the device's metadata
     * reader knows its length.
     */
    public static File video(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=black:s=64x64:r=5:d=" + seconds + ",format=yuv420p,geq=lum='N*10':cb=128:cr=128",
                "-f", "lavfi", "-i", "sine=d=" + seconds, "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        return file;
    }

    /** Mean luma of the frame at that time. */
    public static double luma(String path, double atSec) throws Exception {
        byte[] gray = run("ffmpeg", "-v", "error", "-ss", String.valueOf(atSec), "-i", path, "-frames:v", "1",
                "-vf", "scale=8:8", "-f", "rawvideo", "-pix_fmt", "gray", "-");
        double sum = 0;
        for (byte b : gray) {
            sum += b & 0xFF;
        }
        return sum / gray.length;
    }

    /** Follows the route and returns the intent it started. */
    public static Intent routed(Postcard postcard) {
        postcard.navigation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper run until the condition holds (at most a minute). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
