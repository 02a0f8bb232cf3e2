/*
 * Robolectric tests of the feature preview activity. The first test reaches the activity through
 * ARouter and checks the first page title, the five-page pager and the five indicator dots. It
 * then taps next and checks that MainActivity opens and the login prefs are written, and that a
 * stored user id is kept. The second test lets the banner autoplay and checks the page order. Both
 * tests read the application's queue of started activities through awaitStarted, which removes
 * each start it returns, so starts must be consumed in the order they happen.
 */
package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.SharedPreferencesUtil;
import com.torvivik.scsm.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feature preview (/app/login_activity).
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionPreviewActivityTest {
    /**
     * The Robolectric application; its shadow records every activity start that awaitStarted
     * reads.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void previewShowsFivePagesAndNextLogsInAndOpensHome() throws Exception {
        // Navigation only records a start intent. The first awaitStarted pops it and the activity
        // is built from it, so the activity gets whatever extras the route adds.
        ARouter.getInstance().build(Constant.LOGIN_ACTIVITY).navigation();
        FunctionPreviewActivity preview = Robolectric.buildActivity(FunctionPreviewActivity.class, awaitStarted()).setup().get();
        assertEquals("视频播放", ((TextView) preview.findViewById(R.id.afp_title)).getText().toString());
        assertEquals(5, pager(preview).getAdapter().getCount());
        assertEquals(5, ((LinearLayout) preview.findViewById(R.id.afp_indicator)).getChildCount());

        preview.findViewById(R.id.afp_next).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        long userId = SharedPreferencesUtil.getSPLong("UserId", "userId");
        // The generated id is not fixed, so only its range, 0 to 99999, is checked.
        assertTrue(userId >= 0 && userId < 100000);
        assertTrue(SharedPreferencesUtil.getSPBoolean("IsLogin", "isLogin"));

        // A stored user id is kept.
        SharedPreferencesUtil.saveSPLong("UserId", "userId", 4242L);
        // The second click runs with id 4242 already stored. awaitStarted then drains its
        // MainActivity start, so the prefs are read after the click's work has run.
        preview.findViewById(R.id.afp_next).performClick();
        awaitStarted();
        assertEquals(4242L, (long) SharedPreferencesUtil.getSPLong("UserId", "userId"));
    }

    @Test
    public void bannerMovesOnEveryThreeSecondsAndReportsItsPagesInOrder() {
        FunctionPreviewActivity preview = Robolectric.buildActivity(FunctionPreviewActivity.class).setup().get();
        TextView title = preview.findViewById(R.id.afp_title);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Between 2.9 s and 3.0 s of looper time the title must change, so each page flip
            // lands at about the 3-second mark. Five flips starting from the first page pass four
            // other titles and come back to the first, which is why the current item is 0 at the
            // end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            String before = title.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(!before.equals(title.getText().toString()));
            titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("视频水印", "视频倒放", "视频剪辑", "视频拼接", "视频播放"), titles);
        assertEquals(0, pager(preview).getCurrentItem());
    }

    /**
     * Takes the Banner's first child as its ViewPager; the cast fails if that child is anything
     * else.
     */
    private static ViewPager pager(FunctionPreviewActivity preview) {
        return (ViewPager) ((Banner) preview.findViewById(R.id.afp_banner)).getChildAt(0);
    }

    /**
     * Idles until a start is recorded, for up to 10 s, then pops it so the next call sees the
     * following start.
     */
    private Intent awaitStarted() throws InterruptedException {
        TestLooper.idleUntil(() -> shadowOf(mApp).peekNextStartedActivity() != null, 10000);
        return shadowOf(mApp).getNextStartedActivity();
    }
}
