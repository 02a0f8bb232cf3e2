/*
 * Tests FinallyResultActivity, the result screen reached through its route with a videoPath extra.
 * It covers playback, saving into a TestMediaStore, pausing, and deleting the file through the
 * home dialog and the back key. setUp registers the store under the MediaStore authority and
 * writes a 2-second video into a temporary folder. open() routes with or without the path and
 * builds the activity from the intent that was started. click() idles the main looper so that
 * dialogs and toasts caused by a tap can be checked.
 */
package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.R;
import com.torvivik.scsm.dialog.CancelSaveDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FinallyResultActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private TestMediaStore store;
    private File video;

    @Before
    public void setUp() throws Exception {
        store = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        video = TestVideos.make(tmp.newFile("result.mp4"), 2);
    }

    private Activity open(String path) {
        Postcard postcard = ARouter.getInstance().build(Constant.APP_FINALLY_RESULT);
        // Without a path the extra is left out entirely rather than set to null.
        if (path != null) {
            postcard.withString("videoPath", path);
        }
        postcard.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FinallyResultActivity.class, intent).setup().get();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsTheVideoAndSavePutsItInTheMediaStoreAndKeepsIt() {
        Activity activity = open(video.getPath());
        assertEquals(video.getPath(), shadowOf((VideoView) activity.findViewById(R.id.afr_videoView)).getVideoPath());
        click(activity.findViewById(R.id.afr_save));
        assertEquals("已保存，请在相册中查看", ShadowToast.getTextOfLatestToast());
        // Saving must insert exactly one row that points at the absolute path, and must leave the
        // file in place.
        assertEquals(1, store.rows.size());
        assertEquals(video.getAbsolutePath(), store.rows.get(0).getAsString(MediaStore.Video.Media.DATA));
        assertTrue(video.exists());
    }

    @Test
    public void theFirstTapOnThePlayingVideoPauses() {
        // a zone half an hour off whole hours leaves the lengths as they are
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Activity activity;
        try {
            activity = open(video.getPath());
        } finally {
            // Passing null restores the JVM's own default zone, and doing it in finally keeps
            // other tests unaffected even if open fails.
            TimeZone.setDefault(null);
        }
        VideoView view = activity.findViewById(R.id.afr_videoView);
        // The shadow never prepares any media itself, so the test calls the listener with a
        // MediaPlayer that reports 2000 ms and 320 x 240.
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getDuration() {
                return 2000;
            }

            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // 2000 ms is shown as a total of 00:02, with the position at 00:00.
        assertEquals("00:00/00:02", ((TextView) activity.findViewById(R.id.afr_progress)).getText().toString());
        click(activity.findViewById(R.id.afr_player));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void withoutAPathTheScreenCloses() {
        assertTrue(open(null).isFinishing());
        assertEquals("地址错误，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAsksAndOnlyConfirmDeletesTheVideo() {
        Activity activity = open(video.getPath());
        click(activity.findViewById(R.id.afr_to_home));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelSaveDialog && dialog.isShowing());
        // Cancel only dismisses the dialog and keeps the file; the second press opens a new
        // dialog, which is read again from the shadow.
        click(dialog.findViewById(R.id.dcs_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(video.exists());
        click(activity.findViewById(R.id.afr_to_home));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dcs_confirm));
        assertFalse(video.exists());
    }

    @Test
    public void theBackKeyDeletesTheVideo() {
        Activity activity = open(video.getPath());
        // the volume keys keep working
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Sent through dispatchKeyEvent so that the activity's own key handling decides; the back
        // key must delete the file and finish the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }
}
