/*
 * Runs ffmpeg commands through FFmpegAsyncUtils under Robolectric and checks the order of the
 * callbacks it gives one recorder: a start, then Integer progress values, then one ending string.
 * Each test starts a task, lets TestLooper run the main looper until ended() sees an ending, and
 * then inspects the events list. The cut test also measures the output file. The cancel test looks
 * for a live ffmpeg child process of the test JVM before and after cancelling.
 */
package com.mobile.ffmpeg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.util.FFmpegUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FFmpegAsyncUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the callbacks in order: "start", progress values, "succeed", "failed:msg", "cancel". */
    private final List<Object> events = new ArrayList<>();

    private final FFmpegExecuteCallback recorder = new FFmpegExecuteCallback() {
        @Override
        public void onFFmpegStart() {
            events.add("start");
        }

        @Override
        public void onFFmpegSucceed(String message) {
            events.add("succeed");
        }

        @Override
        public void onFFmpegFailed(String message) {
            events.add("failed:" + message);
        }

        @Override
        public void onFFmpegProgress(Integer progress) {
            events.add(progress);
        }

        @Override
        public void onFFmpegCancel() {
            events.add("cancel");
        }
    };

    /**
     * True once the last entry is a String other than "start", such as "succeed", "cancel" or a
     * "failed:" message; a trailing Integer or a lone "start" keeps it false, and an empty list is
     * checked before any index is read.
     */
    private boolean ended() {
        return !events.isEmpty() && events.get(events.size() - 1) instanceof String && !"start".equals(events.get(events.size() - 1));
    }

    @Test
    public void cutGivesTheCutsLengthWithRisingProgressThenSuccess() throws Exception {
        File in = TestVideos.make(tmp.newFile("in.mp4"), 5);
        File out = new File(tmp.getRoot(), "out.mp4");
        // cutVideo with 1 and 3 on a 5-second input is expected to give about 2000 ms of output,
        // checked with 150 ms of slack below.
        new FFmpegAsyncUtils().setCallback(recorder).execute(new String[][]{FFmpegUtil.cutVideo(in.getPath(), out.getPath(), 1, 3)});
        TestLooper.idleUntil(this::ended, 60000);

        assertEquals("start", events.get(0));
        assertEquals("succeed", events.get(events.size() - 1));
        // Everything between the first and last entries is cast to Integer, so any extra String
        // event there fails with a ClassCastException.
        List<Object> progress = events.subList(1, events.size() - 1);
        assertFalse(progress.isEmpty());
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(events.toString(), (Integer) progress.get(i) >= (Integer) progress.get(i - 1));
        }
        // The last progress must reach at least 1500, three quarters of the expected 2000.
        assertTrue(events.toString(), (Integer) progress.get(progress.size() - 1) >= 1500);
        assertEquals(2000, TestVideos.durationMs(out), 150);
    }

    @Test
    public void missingInputEndsInFailedWithFfmpegsMessage() throws Exception {
        File missing = new File(tmp.getRoot(), "missing.mp4");
        // The input is never created, so ffmpeg fails and its own error text must arrive through
        // onFFmpegFailed.
        new FFmpegAsyncUtils().setCallback(recorder).execute(FFmpegUtil.cutVideo(missing.getPath(), new File(tmp.getRoot(), "o.mp4").getPath(), 0, 1));
        TestLooper.idleUntil(this::ended, 30000);

        assertEquals("start", events.get(0));
        String last = (String) events.get(events.size() - 1);
        assertTrue(last, last.startsWith("failed:") && last.contains("No such file"));
    }

    @Test
    public void cancelStopsFfmpegAndEndsInCancel() throws Exception {
        // a minute of video read at its own frame rate: still running when cancelled
        String[] slow = {"-re", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-t", "60", "-f", "null", "-"};
        FFmpegAsyncUtils task = new FFmpegAsyncUtils().setCallback(recorder);
        task.execute(new String[][]{slow});
        // The test cancels only after a progress entry has arrived and an ffmpeg process exists,
        // so cancel(true) meets a running encode rather than a task not yet begun.
        TestLooper.idleUntil(() -> events.size() > 1 && ffmpegRunning(), 30000);

        task.cancel(true);
        TestLooper.idleUntil(this::ended, 10000);

        assertEquals("cancel", events.get(events.size() - 1));
        // No ffmpeg process may remain after the cancel event, so cancelling must end the child
        // process too.
        assertFalse(ffmpegRunning());
    }

    /**
     * Scans every descendant of the test JVM; a process whose command is unknown counts as not
     * ffmpeg.
     */
    private static boolean ffmpegRunning() {
        return ProcessHandle.current().descendants()
                .anyMatch(p -> p.isAlive() && p.info().command().map(c -> c.endsWith("ffmpeg")).orElse(false));
    }
}
