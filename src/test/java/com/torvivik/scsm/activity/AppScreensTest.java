/*
 * Exercises the app's screens under Robolectric by reaching each one as the app does, either by an
 * ARouter route or by a click. The activity that was started is then popped from the application's
 * queue, checked by class and built. The helpers chain: home() routes to MainActivity, settings()
 * clicks its setting icon, and each test goes on from there with click() and next(), idling the
 * main looper after each step so that posted work has run. Album serves a static image list as
 * MediaStore rows for the avatar picker, and image() creates those files with the ffmpeg command
 * line, which must be installed. Toasts and dialogs are read back through Robolectric shadows.
 */
package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtil;
import com.torvivik.scsm.R;
import com.wl.video_stitching.activity.CheckVideoActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import configserver.ConfigServer;

/**
 * The home, settings, profile, feedback, about, agreement, help and player screens, each reached
 * the way the app reaches it: through its route, or by clicking the screen before it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /** The activity the last navigation started, checked to be of that type, then created. */
    private static <T extends Activity> T next(Class<T> type) {
        // Popping the intent means each started activity is seen once; a wrong class fails before
        // anything is built.
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, and the idle afterwards lets work posted during
        // them finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent nextIntent() {
        // The shadow returns null when nothing is queued, which the assertion turns into a failure
        // with a message.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing was started", intent != null);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        // A missing id ends in a NullPointerException rather than an assertion message.
        activity.findViewById(id).performClick();
        idle();
    }

    private static MainActivity home() {
        // ARouter resolves the route and starts the activity, and the shadow application records
        // the start for next() to pop.
        ARouter.getInstance().build(Constant.MAIN_ACTIVITY).navigation();
        return next(MainActivity.class);
    }

    private static SettingActivity settings() {
        click(home(), R.id.img_setting);
        return next(SettingActivity.class);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Walks in pre-order, adding each view before its children, and returns out so that callers
     * can begin with an empty list.
     */
    private static List<View> views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The view showing text, or with text null the first GridView. */
    private static View find(View root, String text) {
        // The first match in pre-order wins, and text must equal the whole shown text, not part of
        // it.
        for (View view : views(root, new ArrayList<>())) {
            if (text == null ? view instanceof GridView
                    : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    /** An image of size x size pixels, made with ffmpeg. */
    private static File image(File out, int size) throws Exception {
        // -y overwrites an existing file, and one frame of a size x size colour source is written;
        // ffmpeg picks the format from the extension, so the .gif and .png names give those
        // formats.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=0x3366CC:s=" + size + "x" + size + ":d=0.1", "-frames:v", "1", out.getPath())
                .redirectErrorStream(true).start();
        // A non-zero exit fails the test before the file is used.
        assertEquals(0, ffmpeg.waitFor());
        return out;
    }

    /** The device album the picker lists: Album.images as MediaStore image rows 1, 2, ... */
    public static class Album extends TestMediaStore {
        /**
         * This field is static, so whichever provider instance Robolectric creates sees the files
         * the test set before registering it.
         */
        static File[] images = new File[0];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the asked columns: the picker asks for four, Glide for one.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only URIs whose path contains "images" get rows; for any other URI the loop stops at
            // once and the cursor is empty but still has the requested columns.
            for (int i = 0; uri.getPath().contains("images") && i < images.length; i++) {
                String type = images[i].getName().endsWith(".gif") ? "image/gif" : "image/png";
                // MatrixCursor's add by column name ignores columns that are not in the
                // projection, so the same row code serves both the four-column and the one-column
                // queries; the ids are 1-based, so images[0] is row 1.
                cursor.newRow().add(MediaStore.MediaColumns._ID, i + 1).add(MediaStore.MediaColumns.DATA, images[i].getPath())
                        .add(MediaStore.MediaColumns.MIME_TYPE, type).add(MediaStore.MediaColumns.SIZE, images[i].length());
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reverses the 1-based id, so a URI ending in /2 opens images[1]; an id outside 1 to
            // images.length throws ArrayIndexOutOfBoundsException.
            File image = images[(int) ContentUris.parseId(uri) - 1];
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void homeTilesOpenTheirTools() {
        MainActivity home = home();
        RecyclerView list = home.findViewById(R.id.rv_home);
        assertEquals(5, list.getAdapter().getItemCount());
        String choose = ChooseVideoActivity.class.getName();
        // Expected targets by adapter position; positions 1 to 3 share ChooseVideoActivity and
        // differ only in the clickType extra, which equals the position.
        String[] screens = {"com.yy.activity.UniversalPlayActivity", choose, choose, choose,
                CheckVideoActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            // Scrolling and idling lays out the tile, because findViewHolderForAdapterPosition
            // returns null for a position that has not been laid out.
            list.scrollToPosition(i);
            idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            Intent intent = nextIntent();
            assertEquals(screens[i], intent.getComponent().getClassName());
            if (screens[i].equals(choose)) {
                // ChooseVideoActivity's clickType: 1 watermark, 2 reverse, 3 cut.
                assertEquals(i, intent.getIntExtra("clickType", 0));
            }
        }
    }

    @Test
    public void settingsOpenEachEntryAndBackCloses() {
        SettingActivity settings = settings();
        int[] rows = {R.id.ll_edit_user, R.id.ll_feedback, R.id.ll_help_center, R.id.ll_about};
        Class<?>[] screens = {EditUserActivity.class, FeedbackActivity.class, HelpCenterActivity.class,
                AboutActivity.class};
        // Each row's intent is popped inside the loop, so every check reads the intent its own
        // click started.
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }
        click(settings, R.id.back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editProfileNeedsANicknameThenSavesAllThree() throws Exception {
        // These seeded values must appear in the edit fields when the screen opens.
        AppUtil.saveUserSelfNick("旧昵称");
        AppUtil.saveUserSign("旧签名");
        click(settings(), R.id.ll_edit_user);
        EditUserActivity edit = next(EditUserActivity.class);
        EditText name = edit.findViewById(R.id.edt_name);
        EditText sign = edit.findViewById(R.id.edt_sign);
        assertEquals("旧昵称", name.getText().toString());
        assertEquals("旧签名", sign.getText().toString());

        // A nickname of only a space must be refused like an empty one, leaving both stored values
        // unchanged and the screen open.
        name.setText(" ");
        sign.setText("新签名");
        click(edit, R.id.tv_done);
        assertEquals("请输入昵称", toast());
        assertFalse(edit.isFinishing());
        assertEquals("旧昵称", AppUtil.getUSerSelfNick());
        assertEquals("旧签名", AppUtil.getUSerSign());

        // The avatar row opens the picker on the album's images: a GIF under 320 x 320 is refused
        // with GifSizeFilter's reason, a photo is taken and becomes the avatar.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The order fixes the ids and grid positions: the 100 px GIF is row 1 at position 0, and
        // the 400 px PNG is row 2 at position 1.
        Album.images = new File[]{image(new File(dir, "small.gif"), 100), image(new File(dir, "face.png"), 400)};
        // Registered under the "media" authority so that the picker's MediaStore queries reach
        // Album.
        Robolectric.setupContentProvider(Album.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.ll_head);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result is later handed back with this same request intent, so the code must match
        // what the edit screen expects.
        assertEquals(4, pick.requestCode);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        // With null, find returns the first GridView in the picker window, which is the album
        // grid.
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), null);
        // Position 0 with id 1 is small.gif; the expected dialog text is bind_error_gif formatted
        // with 320 and "5.0".
        grid.performItemClick(null, 0, 1);
        idle();
        assertEquals(edit.getString(R.string.bind_error_gif, 320, "5.0"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Position 1 with id 2 is face.png, which passes the filter, so the confirm button then
        // shows a count of one of one.
        grid.performItemClick(null, 1, 2);
        idle();
        find(picker.getWindow().getDecorView(), "确定(1/1)").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is passed to the edit screen by hand, together with the original
        // request intent.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ImageView head = edit.findViewById(R.id.img_head);
        // The avatar appears later, so the test waits for the ImageView to get a drawable.
        TestLooper.idleUntil(() -> head.getDrawable() != null, 10000);

        name.setText("小明");
        click(edit, R.id.tv_done);
        assertEquals("保存成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals("小明", AppUtil.getUSerSelfNick());
        assertEquals("新签名", AppUtil.getUSerSign());
        // The saved face is the content URI of row 2, face.png's id, and the signature typed
        // earlier is saved together with the new name.
        assertEquals("content://media/external/images/media/2", AppUtil.getUserSelfFace());
    }

    @Test
    public void feedbackNeedsContentThenContact() {
        click(settings(), R.id.ll_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.edt_content);
        EditText contact = feedback.findViewById(R.id.edt_contact);

        // Content is checked first, so a contact alone still gets the content toast; the screen
        // finishes only once both fields are filled.
        click(feedback, R.id.tv_commit);
        assertEquals("请填写内容", toast());
        contact.setText("13800000000");
        click(feedback, R.id.tv_commit);
        assertEquals("请填写内容", toast());
        contact.setText("");
        content.setText("希望增加滤镜");
        click(feedback, R.id.tv_commit);
        assertEquals("请填写联系方式", toast());
        assertFalse(feedback.isFinishing());

        contact.setText("13800000000");
        click(feedback, R.id.tv_commit);
        assertEquals("已接收到您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutOpensTheAgreementsWithTheirTypes() {
        click(settings(), R.id.ll_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("V1.0.0",
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(about, R.id.ll_user);
        Intent user = nextIntent();
        assertEquals(TermsActivity.class.getName(), user.getComponent().getClassName());
        // Both rows open the same TermsActivity, and only the type extra tells the two documents
        // apart.
        assertEquals(Constant.TERMS_AGREEMENT, user.getIntExtra("type", -1));
        click(about, R.id.ll_privance);
        Intent privacy = nextIntent();
        assertEquals(TermsActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(Constant.TERMS_PRIVACY, privacy.getIntExtra("type", -1));

        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementPageShowsTheChosenDocument() throws Exception {
        ConfigServer server = new ConfigServer();
        server.start();
        try {
            // Must be set before TermsActivity is built, since the agreement text is fetched from
            // this URL.
            Constant.PROXY_SERVER_PROTOCOL = server.url("agreement.json");
            String[] titles = {"用户协议", "隐私协议"};
            String[] lines = {"本应用为您提供视频播放", "昵称、签名和头像只保存在本机"};
            // type is used as an index into titles and lines, so TERMS_AGREEMENT must be 0 and
            // TERMS_PRIVACY 1; lines[1 - type] is the other document's line, which must not be
            // shown.
            for (int type : new int[]{Constant.TERMS_AGREEMENT, Constant.TERMS_PRIVACY}) {
                ARouter.getInstance().build(Constant.AROUTER_ARTICLE).withInt("type", type).navigation();
                TermsActivity terms = next(TermsActivity.class);
                TextView content = terms.findViewById(R.id.tv_content);
                // The text arrives after a fetch from the server, so the test waits until the
                // content view is no longer empty.
                TestLooper.idleUntil(() -> content.getText().length() > 0, 10000);
                assertEquals(titles[type], ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
                assertTrue(content.getText().toString(), content.getText().toString().contains(lines[type]));
                assertFalse(content.getText().toString().contains(lines[1 - type]));
                click(terms, R.id.back);
                assertTrue(terms.isFinishing());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void helpCentreTellsHowEachToolIsUsed() {
        click(settings(), R.id.ll_help_center);
        HelpCenterActivity help = next(HelpCenterActivity.class);
        int[] tools = {R.string.help_video_play, R.string.help_water, R.string.help_inverted, R.string.help_clip,
                R.string.help_splicing};
        for (int tool : tools) {
            // find throws an AssertionError when a help string is not shown in full, so each pass
            // of the loop is itself an assertion.
            find(help.getWindow().getDecorView(), help.getString(tool));
        }
        click(help, R.id.back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void playVideoPlaysTheGivenPath() throws Exception {
        File video = TestVideos.make(new File(RuntimeEnvironment.getApplication().getCacheDir(), "play.mp4"), 2);
        ARouter.getInstance().build(Constant.PLAY_VIDEO_ACTIVITY).withString("videoPath", video.getPath()).navigation();
        PlayVideoActivity play = next(PlayVideoActivity.class);
        ShadowVideoView player = shadowOf((VideoView) play.findViewById(R.id.video_view));
        assertEquals(video.getPath(), player.getVideoPath());
        // START means the screen set the path and also started the VideoView.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        click(play, R.id.back);
        assertTrue(play.isFinishing());
    }
}
