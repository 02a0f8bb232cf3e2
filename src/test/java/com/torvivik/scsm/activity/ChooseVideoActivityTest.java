/*
 * Tests ChooseVideoActivity, the video list opened with a clickType, against a TestMediaStore that
 * is registered under the MediaStore authority before each test. setUp adds one 5-second video
 * whose duration is given as 5000. Tests may add more rows, open the screen through its ARouter
 * route, select a cell and press next, then read the started intent or a toast. open() waits until
 * the list has cells or has been hidden, and click() idles the main looper after each tap.
 * tearDown releases the player's static state so that the next test starts without a video
 * playing.
 */
package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.account.reverse_video.activity.CutVideoActivity;
import com.account.reverse_video.activity.ReverseVideoActivity;
import com.account.watermark.watermark_activity.AddWaterActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChooseVideoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private TestMediaStore store;
    private File video;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        store = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        video = TestVideos.make(tmp.newFile("long.mp4"), 5);
        // A duration of 5000 keeps this video above the three-second minimum that the next button
        // checks.
        store.add(video, 5000);
    }

    @After
    public void tearDown() {
        // The player keeps the one it plays in a static, which a new process would not have.
        Jzvd.releaseAllVideos();
    }

    private Activity open(int clickType) throws Exception {
        ARouter.getInstance().build(Constant.APP_CHOOSE_VIDEO).withInt("clickType", clickType).navigation();
        // The intent started by the route is popped and used to build the activity, so clickType
        // reaches the screen through that intent.
        Activity activity = Robolectric.buildActivity(ChooseVideoActivity.class, started()).setup().get();
        list = activity.findViewById(R.id.acv_rv);
        // Either condition ends the wait: cells appear once rows load, and the list turns GONE
        // when no row is left to show.
        TestLooper.idleUntil(() -> list.getChildCount() > 0 || list.getVisibility() == View.GONE, 10000);
        return activity;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent the next button starts, or null. */
    private Intent next(Activity activity) {
        click(activity.findViewById(R.id.acv_next));
        // Returns null when the next button refused and started nothing.
        return started();
    }

    @Test
    public void picksAVideoAndOpensTheReverseTool() throws Exception {
        Activity activity = open(2);
        click(list.getChildAt(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cv_rv_check).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acv_video).getVisibility());
        Intent intent = next(activity);
        assertEquals(ReverseVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.getPath(), intent.getStringExtra("videoPath"));
    }

    @Test
    public void nextRefusesWithoutAPickAndForAVideoUnderThreeSeconds() throws Exception {
        // Added second, so it is cell 1, after the 5-second video at cell 0.
        store.add(TestVideos.make(tmp.newFile("short.mp4"), 2), 2000);
        Activity activity = open(3);
        assertNull(next(activity));
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        click(list.getChildAt(1));
        assertNull(next(activity));
        assertEquals("视频长度不能低于3秒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachClickTypeOpensItsToolWithThePath() throws Exception {
        // clickType 2 (reverse) has its own test above.
        Class<?>[] tools = {AddWaterActivity.class, null, CutVideoActivity.class};
        // Visits clickType 1 and 3; the index clickType - 1 maps 1 to AddWaterActivity and 3 to
        // CutVideoActivity, and the null at index 1 is never read.
        for (int clickType = 1; clickType <= 3; clickType += 2) {
            Activity activity = open(clickType);
            click(list.getChildAt(0));
            Intent intent = next(activity);
            assertEquals(tools[clickType - 1].getName(), intent.getComponent().getClassName());
            assertEquals(video.getPath(), intent.getStringExtra("videoPath"));
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aCellReboundToAClipUnderAMinuteShowsNoMinutes() throws Exception {
        // A 65000 ms row, one minute and five seconds, backed by an empty file; the list still
        // shows it, unlike the deleted file in the last test.
        store.add(tmp.newFile("minute.mp4"), 65000);
        open(2);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder cell = list.getChildViewHolder(list.getChildAt(0));
        TextView minutes = cell.itemView.findViewById(R.id.cv_item_second);
        // Binds the shown cell to row 1 and then back to row 0: the minute field reads "01" and
        // must be reset to "00" for the 5-second clip rather than keep the earlier value.
        adapter.bindViewHolder(cell, 1);
        assertEquals("01", minutes.getText().toString());
        adapter.bindViewHolder(cell, 0);
        assertEquals("00", minutes.getText().toString());
    }

    @Test
    public void rowsWhoseFileIsGoneLeaveTheNoVideoText() throws Exception {
        // The row stays in the store but its file is gone, so the list ends up with nothing to
        // show.
        video.delete();
        Activity activity = open(2);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acv_not_video).getVisibility());
    }
}
