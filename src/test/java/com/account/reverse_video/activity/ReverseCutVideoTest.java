/*
 * Runs the reverse and cut screens under Robolectric on a real clip made by the system's ffmpeg.
 * Each test opens a screen through its ARouter route and sets the trimmer range. It clicks confirm
 * and waits for either the result screen or a toast. It then checks the output file with ffmpeg or
 * ffprobe. The setUp clip encodes each frame's place as its brightness, which is how the reverse
 * test can check frame order.
 */
package com.account.reverse_video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;

import com.account.reverse_video.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.activity.FinallyResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ReverseCutVideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File video;

    /**
     * Adds "-v error" to every command and reads stdout fully before waitFor, so a large output
     * can't stall the process. A non-zero exit fails the test.
     */
    private static byte[] ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 3];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        System.arraycopy(args, 0, command, 3, args.length);
        Process process = new ProcessBuilder(command).start();
        try (InputStream in = process.getInputStream()) {
            byte[] out = in.readAllBytes();
            assertEquals(0, process.waitFor());
            return out;
        }
    }

    /** Mean luma of the frame shown at that time. */
    private static double luma(String path, double atSec) throws Exception {
        // Seeks to atSec, takes one frame, scales it to 8x8 gray and writes raw bytes to stdout:
        // 64 values, one per pixel.
        byte[] gray = ffmpeg("-ss", String.valueOf(atSec), "-i", path, "-frames:v", "1",
                "-vf", "scale=8:8", "-f", "rawvideo", "-pix_fmt", "gray", "-");
        double sum = 0;
        for (byte b : gray) {
            // Java bytes are signed, so a value of 200 is stored as -56 and needs & 0xFF to count
            // as 200.
            sum += b & 0xFF;
        }
        return sum / gray.length;
    }

    @Before
    public void setUp() throws Exception {
        // 5 s at 5 fps, frame n of luma 10 * n, so each frame tells its place.
        video = tmp.newFile("source.mp4");
        // At 5 fps, 1 s is frame 5 with luma about 50, and 2.8 s is frame 14 with luma about 140.
        ffmpeg("-y", "-f", "lavfi", "-i", "color=c=black:s=64x64:r=5:d=5,format=yuv420p,geq=lum='N*10':cb=128:cr=128",
                "-f", "lavfi", "-i", "sine=d=5", "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                video.getPath());
        // Robolectric can't read the mp4 itself, so the ffprobe duration is registered for this
        // path. Code that asks MediaMetadataRetriever for the duration then gets the real length.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(TestVideos.durationMs(video)));
    }

    private Activity open(String route, Class<? extends Activity> screen) {
        // Navigation only records the start request. The recorded intent is checked against the
        // expected screen class and then used to build that screen.
        ARouter.getInstance().build(route).withString("videoPath", video.getPath()).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Picks the range on the trimmer, confirms and lets ffmpeg finish: the result screen's
     * intent, or null when a toast came instead.
     */
    private Intent confirm(Activity activity, int startMs, int endMs) throws Exception {
        ((SeekBar) activity.findViewById(R.id.vst_end)).setProgress(endMs);
        ((SeekBar) activity.findViewById(R.id.vst_start)).setProgress(startMs);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.vst_confirm).performClick();
        // Idles the main looper for up to 60 s until a screen start or a toast shows that ffmpeg
        // finished. peek leaves the intent in place for the get below.
        TestLooper.idleUntil(() -> app.peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0, 60000);
        // get consumes the recorded start, so a later call in the same test won't see it again.
        Intent result = app.getNextStartedActivity();
        if (result != null) {
            assertEquals(FinallyResultActivity.class.getName(), result.getComponent().getClassName());
        }
        return result;
    }

    @Test
    public void reverseGivesTheRangeBackwardsAndOpensTheResult() throws Exception {
        Activity activity = open(Constant.REVERSE_VIDEO, ReverseVideoActivity.class);
        // The range runs from 1000 ms to 3000 ms of a 5 s clip.
        String output = confirm(activity, 1000, 3000).getStringExtra("videoPath");
        assertEquals("倒放成功", ShadowToast.getTextOfLatestToast());
        // The range is 1 s to 3 s: its last frame, at 2.8 s, comes first.
        double last = luma(video.getPath(), 2.8);
        // The output's first frame must match the source at 2.8 s within 3 luma levels.
        assertEquals(last, luma(output, 0), 3);
        // Frames 5 and 14 differ by about 90 levels, so the check above can only pass if the range
        // really plays backwards.
        assertTrue(Math.abs(luma(video.getPath(), 1) - last) > 50);
    }

    @Test
    public void cutGivesTheRangesLengthAndOpensTheResult() throws Exception {
        Activity activity = open(Constant.REVERSE_CUT_VIDEO, CutVideoActivity.class);
        String output = confirm(activity, 1000, 4000).getStringExtra("videoPath");
        // 1000 ms to 4000 ms should give 3000 ms of output, within 200 ms of encoder rounding.
        assertEquals(3000, TestVideos.durationMs(new File(output)), 200);
    }

    @Test
    public void aFailedRunReportsAndStays() throws Exception {
        Activity activity = open(Constant.REVERSE_VIDEO, ReverseVideoActivity.class);
        // The file is removed after the screen opened, so the ffmpeg run fails on confirm.
        video.delete();
        // Null means a toast came and no result screen started.
        assertNull(confirm(activity, 1000, 3000));
        assertEquals("倒放失败", ShadowToast.getTextOfLatestToast());
        // A failed run keeps the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
