/*
 * Robolectric tests of the video stitching screens. A TestMediaStore registered under MediaStore's
 * authority feeds the picking screen, and clips are generated by TestVideos into the cache dir and
 * registered with their length. The picking tests select rows, tap confirm, and check the result
 * screen and the joined file's video and audio lengths. Another test checks the toast for each
 * refused pick. The preview tests open the preview with two serialized items, then either save to
 * DCIM/Camera or back out through a confirm dialog. await drives the main looper while work on
 * other threads finishes.
 */
package com.wl.video_stitching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.activity.FinallyResultActivity;
import com.torvivik.scsm.activity.TestMediaStore;
import com.wl.video_stitching.activity.CheckVideoActivity;
import com.wl.video_stitching.activity.StitchingVideoPreviewActivity;
import com.wl.video_stitching.entity.CheckVideoItem;
import com.wl.video_stitching.entity.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class StitchingTest {

    /** The device's media library. */
    private TestMediaStore mStore;

    /**
     * The app cache dir, which holds the generated clips and the stitching/video working folder.
     */
    private File mDir;

    @Before
    public void setUp() {
        // Registered under MediaStore.AUTHORITY so the app's media library queries reach these
        // rows.
        mStore = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        mDir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    /** A clip of the given length and frame rate, in the media library. */
    private File clip(String name, int seconds, int rate) throws Exception {
        File clip = TestVideos.make(new File(mDir, name), seconds, rate);
        // The registered duration, seconds × 1000, is the value the pick rules read.
        mStore.add(clip, seconds * 1000);
        return clip;
    }

    /** Lets the main looper (and its clock) run, with short sleeps, until what gives a result. */
    public static <T> T await(Supplier<T> what) throws Exception {
        // Each round advances the main looper by 100 ms, checks, then sleeps 100 ms of real time
        // for worker threads; 450 rounds give about 90 s before failing. A result is any value
        // that is non-null and not Boolean.FALSE, so a Boolean supplier waits for true and any
        // other supplier waits for non-null.
        for (int i = 0; i < 450; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Pops the oldest recorded start, so each call consumes one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted()).setup().get();
    }

    private static void pick(CheckVideoActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.videoRCV);
        // The row must already be laid out, which openCheck ensures. The 300 ms of looper time let
        // the click's posted work run.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private CheckVideoActivity openCheck() throws Exception {
        // Navigation records the start intent that start() pops, so the activity is built with the
        // routed extras.
        ARouter.getInstance().build(Constant.VS_VIDEO_CHECK_VIDEO_ACTIVITY).navigation();
        CheckVideoActivity activity = start(CheckVideoActivity.class);
        RecyclerView rv = activity.findViewById(R.id.videoRCV);
        // Waits until the adapter holds every store row and the last row has a view holder, so
        // pick can reach any position.
        await(() -> rv.getAdapter().getItemCount() == mStore.rows.size() && rv.findViewHolderForAdapterPosition(mStore.rows.size() - 1) != null);
        return activity;
    }

    @Test
    public void pickedClipsAreJoinedAndTheResultOpens() throws Exception {
        // Clips of two frame rates; the third joins in later, in the same screen.
        clip("a.mp4", 5, 25);
        // 5 s + 6 s gives the 11000 ms expected from the first join; adding c later gives 16000.
        clip("b.mp4", 6, 30);
        clip("c.mp4", 5, 25);
        CheckVideoActivity activity = openCheck();
        pick(activity, 0);
        pick(activity, 1);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.checkedRCV)).getAdapter().getItemCount());
        assertLength(11000, join(activity));

        // Back from the result screen, a second join holds each picked clip once.
        pick(activity, 2);
        // 5 + 6 + 5 s: a and b count once each, even though they were already picked before the
        // first join.
        assertLength(16000, join(activity));

        // With one taken back, the next join converts only the two left (a join deletes the parts
        // it lists).
        File third = new File(mDir, "stitching/video/3.mp4");
        RecyclerView checked = activity.findViewById(R.id.checkedRCV);
        // Position 2 of the picked row is the third clip.
        checked.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertLength(11000, join(activity));
        assertFalse(third.exists());
    }

    private static File join(CheckVideoActivity activity) throws Exception {
        activity.findViewById(R.id.confirm).performClick();
        // Waits for the result screen's start, then checks the success toast.
        Intent result = await(StitchingTest::nextStarted);
        assertEquals(FinallyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("拼接成功", ShadowToast.getTextOfLatestToast());
        return new File(result.getStringExtra("videoPath"));
    }

    /** Both the video and the audio of the file last about ms. */
    private static void assertLength(long ms, File video) throws Exception {
        // A 200 ms tolerance on both streams absorbs rounding in the encoded lengths.
        assertEquals(ms, TestVideos.durationMs(video, "v:0"), 200);
        assertEquals(ms, TestVideos.durationMs(video, "a:0"), 200);
    }

    @Test
    public void picksOutsideTheRulesAreRefused() throws Exception {
        // Rows only, no files, are enough for the rules. Position 0 is 4.9 s (under 5 s), position
        // 1 is 65 s (over 30 s), and positions 2 to 6 are 10 s each.
        mStore.add(new File("/sdcard/short.mp4"), 4900);
        mStore.add(new File("/sdcard/long.mp4"), 65000);
        for (int i = 1; i <= 5; i++) {
            mStore.add(new File("/sdcard/" + i + ".mp4"), 10000);
        }
        CheckVideoActivity activity = openCheck();
        RecyclerView checked = activity.findViewById(R.id.checkedRCV);

        pick(activity, 0);
        assertEquals("视频时长不能少于5秒", ShadowToast.getTextOfLatestToast());
        pick(activity, 1);
        assertEquals("视频时长不能多于30秒", ShadowToast.getTextOfLatestToast());
        pick(activity, 2);
        // With only one clip picked, confirm is refused.
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("最少需要选择两个视频哦", ShadowToast.getTextOfLatestToast());
        // Positions 3 to 6 try to add four clips to the one already picked. The fourth of them,
        // position 6, is refused, so the list stops at four.
        for (int i = 3; i <= 6; i++) {
            pick(activity, i);
        }
        assertEquals("最多选择四个视频哦", ShadowToast.getTextOfLatestToast());
        assertEquals(4, checked.getAdapter().getItemCount());

        // Taking one back from the picked row frees a place.
        checked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After one is removed, position 6 fits and the count is back at four.
        pick(activity, 6);
        assertEquals(4, checked.getAdapter().getItemCount());
    }

    private StitchingVideoPreviewActivity openPreview() throws Exception {
        List<CheckVideoItem> items = new ArrayList<>();
        // Two frame rates, as in the join from the picking screen.
        for (int rate : new int[]{25, 30}) {
            String name = "p" + rate + ".mp4";
            File f = TestVideos.make(new File(mDir, name), 1, rate);
            items.add(new CheckVideoItem(true, new VideoItem(name, 1000, f.length(), f.getPath())));
        }
        ARouter.getInstance().build(Constant.VS_VIDEO_STITCHING_VIDEO_PREVIEW_ACTIVITY)
                .withString(Constant.STITCHING_VIDEOS, JSON.toJSONString(items)).navigation();
        StitchingVideoPreviewActivity activity = start(StitchingVideoPreviewActivity.class);
        cn.jzvd.JzvdStd player = activity.findViewById(R.id.jzVideo);
        // Waits until the player has a data source, which happens once the joined file is set.
        await(() -> player.jzDataSource);
        // the progress dialog on screen is the one the join closes
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void savingCopiesTheJoinedVideoIntoTheCameraFolder() throws Exception {
        StitchingVideoPreviewActivity activity = openPreview();
        String joined = ((cn.jzvd.JzvdStd) activity.findViewById(R.id.jzVideo)).jzDataSource.getCurrentUrl().toString();
        assertLength(2000, new File(joined));

        activity.findViewById(R.id.confirm).performClick();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The save counts as finished when exactly one file is in the camera folder and confirm is
        // clickable again.
        File[] saved = await(() -> {
            File[] files = camera.listFiles();
            return files != null && files.length == 1 && activity.findViewById(R.id.confirm).isClickable() ? files : null;
        });
        assertTrue(saved[0].getName().startsWith("视频拼接_"));
        // The saved copy must match the joined file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(joined).toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void backBeforeSavingAsksFirst() throws Exception {
        StitchingVideoPreviewActivity activity = openPreview();
        activity.findViewById(R.id.back).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The negative button keeps the screen open; the positive button, pressed next, finishes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
