/*
 * Drives the watermark screen under Robolectric. It opens the screen through the ARouter route,
 * then feeds a fake prepared MediaPlayer to its VideoView to supply duration and size. Tests add
 * text stickers through the edit panel, pick colours, tap stickers and press done. A real clip
 * made by ffmpeg is used when the saved output is checked, and a fake path otherwise, since no
 * decoding happens. start and prepare are split so one test can press done before the player is
 * ready.
 */
package com.account.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.account.watermark.watermark_activity.AddWaterActivity;
import com.account.watermark.watermark_view.TextStickerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.activity.FinallyResultActivity;
import com.wl.video_stitching.StitchingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics give views real text measurement and drawing. Sticker sizes and the burned-in
 * pixels depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWaterActivityTest {

    private AddWaterActivity mActivity;

    /** Opens the screen the way the app does: the watermark route with "videoPath". */
    private void open(String videoPath, int durationMs) {
        // open is start followed by prepare, i.e. a screen whose player has already reported
        // ready.
        start(videoPath);
        prepare(durationMs);
    }

    private void start(String videoPath) {
        ARouter.getInstance().build(Constant.WATERMARK_WATER_VIDEO_ACTIVITY).withString("videoPath", videoPath).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        mActivity = Robolectric.buildActivity(AddWaterActivity.class, intent).setup().get();
        idle();
        // Checks that the screen handed the routed path to its VideoView.
        assertEquals(videoPath, shadowOf(view(R.id.video, android.widget.VideoView.class)).getVideoURIString());
    }

    private void prepare(int durationMs) {
        // The player reports what the device's decoder would for the clip.
        MediaPlayer player = new MediaPlayer() {
            @Override public int getDuration() { return durationMs; }
            @Override public int getVideoWidth() { return 320; }
            @Override public int getVideoHeight() { return 240; }
        };
        // Calls the listener the screen registered on the VideoView, as if playback had been
        // prepared.
        shadowOf(view(R.id.video, android.widget.VideoView.class)).getOnPreparedListener().onPrepared(player);
    }

    private <T extends View> T view(int id, Class<T> type) {
        return type.cast(mActivity.findViewById(id));
    }

    private static void idle() {
        // Advances the paused main looper by 300 ms, so callbacks posted with delays up to that
        // long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
    }

    private FrameLayout content() {
        return view(R.id.fl_content, FrameLayout.class);
    }

    private void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Pure red-ish pixels in the frame at 1 s. */
    private static int redPixels(File video) throws Exception {
        // The frame is written next to the video as raw RGB, 3 bytes per pixel, so a 320x240 frame
        // takes 230400 bytes.
        File frame = new File(video.getPath() + ".rgb");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-ss", "1", "-i", video.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", frame.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        byte[] rgb = Files.readAllBytes(frame.toPath());
        int red = 0;
        for (int i = 0; i < rgb.length; i += 3) {
            // Counts strongly red pixels: #FF4D4D has red 255 and green and blue 77, so it passes
            // all three tests.
            if ((rgb[i] & 0xFF) > 180 && (rgb[i + 1] & 0xFF) < 120 && (rgb[i + 2] & 0xFF) < 120) {
                red++;
            }
        }
        return red;
    }

    @Test
    public void textWatermarkIsBurnedIntoTheVideoAndTheResultOpens() throws Exception {
        File clip = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.mp4"), 2);
        // The save path needs mounted storage. The failed-save test unmounts it to force the
        // error.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open(clip.getPath(), 2000);

        click(R.id.aaw_add);
        EditText et = view(R.id.vdb_water_et, EditText.class);
        et.setText("WWWWWWWW");
        click(R.id.vdb_color);
        RecyclerView colors = view(R.id.vdb_color_rv, RecyclerView.class);
        // Colour position 0 is expected to be #FF4D4D, as the next assert checks.
        colors.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        TextStickerView sticker = (TextStickerView) content().getChildAt(0);
        assertEquals("WWWWWWWW", sticker.getmText());
        assertEquals(Color.parseColor("#FF4D4D"), sticker.getTextColor());
        click(R.id.vdb_confirm);
        // After confirm the add button shows again, so another sticker can be added.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.aaw_add).getVisibility());

        click(R.id.tv_done);
        // Waits for background saving to finish and start the result screen.
        Intent result = StitchingTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FinallyResultActivity.class.getName(), result.getComponent().getClassName());
        File out = new File(result.getStringExtra("videoPath"));
        // Burning text must keep the 2 s length, within 300 ms.
        assertEquals(2000, TestVideos.durationMs(out), 300);
        // The red text is burned into the frames.
        assertTrue(redPixels(out) > redPixels(clip) + 20);
    }

    @Test
    public void fiveStickersAtMostSixteenCharactersAndTheDeleteHandle() {
        // This path is never decoded: the test covers only views, with the player faked.
        open("/sdcard/any.mp4", 2000);
        for (int i = 0; i < 5; i++) {
            click(R.id.aaw_add);
            click(R.id.vdb_confirm);
        }
        // A sixth add is refused with a toast and the sticker count stays at 5.
        click(R.id.aaw_add);
        assertEquals(mActivity.getString(R.string.zuiduotianjiawuge), ShadowToast.getTextOfLatestToast());
        assertEquals(5, content().getChildCount());

        // Typing a 17th character at the end takes it back off.
        EditText et = view(R.id.vdb_water_et, EditText.class);
        et.setText("0123456789ABCDEF");
        et.setSelection(16);
        // Appending at the cursor makes 17 characters, and the field trims it back to 16.
        et.getText().append("G");
        assertEquals("0123456789ABCDEF", et.getText().toString());
        TextStickerView last = (TextStickerView) content().getChildAt(4);
        // Index 4 is the sticker added last, the one the field was editing.
        assertEquals("0123456789ABCDEF", last.getmText());

        // Tapping a sticker makes it the one the text field edits.
        TextStickerView first = (TextStickerView) content().getChildAt(0);
        // The first sticker was confirmed with no text, so selecting it shows "" in the field.
        tap(first, first.getWidth() / 2f, first.getHeight() / 2f);
        assertEquals("", et.getText().toString());
        et.setText("A");
        assertEquals("A", first.getmText());
        // Editing the first sticker leaves the last one unchanged.
        assertEquals("0123456789ABCDEF", last.getmText());

        // The delete handle sits on the top-left corner of the short sticker's frame: two text
        // sizes (20dp) wide and 1.4 high around the centre.
        float size = 20 * mActivity.getResources().getDisplayMetrics().density;
        // The frame is two text sizes wide and 1.4 text sizes high about the centre. Half-width
        // and half-height give the corner, e.g. centre minus 20 dp across and 14 dp up.
        float x = first.getWidth() / 2f - size;
        float y = first.getHeight() / 2f - size * 0.7f;
        tap(first, x, y);
        assertEquals(4, content().getChildCount());
        // Deleting frees a slot, so a fifth add is accepted again.
        click(R.id.aaw_add);
        assertEquals(5, content().getChildCount());
    }

    @Test
    public void doneWaitsForThePlayerAndReportsAFailedSave() {
        // start without prepare: the player has not reported ready yet.
        start("/sdcard/any.mp4");
        click(R.id.tv_done);
        assertEquals("视频还在加载，请稍后再试", ShadowToast.getTextOfLatestToast());

        prepare(2000);
        // Unmounted storage makes the save fail after the player is ready.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.tv_done);
        assertEquals(mActivity.getString(R.string.tianjiashibai), ShadowToast.getTextOfLatestToast());
        // A failed save starts no result screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void videoOverThirtySecondsClosesTheScreen() {
        // 31 s is over the screen's length limit, so it shows a toast and finishes.
        open("/sdcard/long.mp4", 31 * 1000);
        assertEquals(mActivity.getString(R.string.shichangxianzhi), ShadowToast.getTextOfLatestToast());
        assertTrue(mActivity.isFinishing());
    }
}
