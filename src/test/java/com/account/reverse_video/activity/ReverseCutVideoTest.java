package com.account.reverse_video.activity;

import static com.torvivik.scsm.activity.ToolsTestSupport.luma;
import static com.torvivik.scsm.activity.ToolsTestSupport.routed;
import static com.torvivik.scsm.activity.ToolsTestSupport.run;
import static com.torvivik.scsm.activity.ToolsTestSupport.video;
import static com.torvivik.scsm.activity.ToolsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.account.reverse_video.R;
import com.alibaba.android.arouter.launcher.ARouter;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReverseCutVideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File video;

    @Before
    public void setUp() throws Exception {
        video = video(tmp.getRoot(), "source.mp4", 5);
    }

    private Activity open(String route, Class<? extends Activity> screen) {
        Intent intent = routed(ARouter.getInstance().build(route).withString("videoPath", video.getPath()));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Picks the range on the trimmer, confirms, and lets ffmpeg finish: the result screen's
     * intent, or null when a toast came instead.
     */
    private Intent confirm(Activity activity, int startMs, int endMs) throws Exception {
        ((SeekBar) activity.findViewById(R.id.vst_end)).setProgress(endMs);
        ((SeekBar) activity.findViewById(R.id.vst_start)).setProgress(startMs);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.vst_confirm).performClick();
        waitFor(() -> app.peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        Intent result = app.getNextStartedActivity();
        if (result != null) {
            assertEquals(FinallyResultActivity.class.getName(), result.getComponent().getClassName());
        }
        return result;
    }

    @Test
    public void reverseGivesTheRangeBackwardsAndOpensTheResult() throws Exception {
        Activity activity = open(Constant.REVERSE_VIDEO, ReverseVideoActivity.class);
        String output = confirm(activity, 1000, 3000).getStringExtra("videoPath");
        assertEquals("倒放成功", ShadowToast.getTextOfLatestToast());
        // The range is 1 s to 3 s: its last frame, at 2.8 s, comes first, its first one last.
        double last = luma(video.getPath(), 2.8);
        assertEquals(last, luma(output, 0), 3);
        assertTrue(Math.abs(luma(video.getPath(), 1) - last) > 50);
    }

    @Test
    public void cutGivesTheRangesLengthAndOpensTheResult() throws Exception {
        Activity activity = open(Constant.REVERSE_CUT_VIDEO, CutVideoActivity.class);
        String output = confirm(activity, 1000, 4000).getStringExtra("videoPath");
        String seconds = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", output)).trim();
        assertEquals(3.0, Double.parseDouble(seconds), 0.2);
    }

    @Test
    public void aFailedRunReportsAndStays() throws Exception {
        Activity activity = open(Constant.REVERSE_VIDEO, ReverseVideoActivity.class);
        video.delete();
        assertNull(confirm(activity, 1000, 3000));
        assertEquals("倒放失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
