/*
 * Robolectric tests of the video library screen, which lists the VideoInfo table from DbManager's
 * session. Storage permissions are granted and a TestMediaStore is registered under the "media"
 * authority, so the Matisse picker finds videos. The first test walks a whole session: it lists an
 * existing row, imports a video through the picker, renames, deletes and opens the player. The
 * second test calls onActivityResult directly to check that a known path is not imported again and
 * that a taken name is refused. The helpers idle the main looper before reading rows, so that
 * posted adapter updates are bound first.
 */
package com.yy.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestVideos;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.db.DbManager;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.db.VideoInfoDao;
import com.torvivik.scsm.activity.PlayVideoActivity;
import com.torvivik.scsm.activity.TestMediaStore;
import com.yy.dialog.RenameDialog;
import com.yy.http_transfer.FileUtils;
import com.yy.http_transfer.R;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The video library: lists the VideoInfo table, imports picked videos, renames, deletes
 * and plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalPlayActivityTest {

    private Application app;
    private VideoInfoDao dao;
    private TestMediaStore media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "media" is MediaStore's authority, so the picker's queries reach these rows.
        media = Robolectric.setupContentProvider(TestMediaStore.class, "media");
        dao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
    }

    @After
    public void tearDown() {
        // A null argument restores the JVM's default zone, which the first test changes.
        TimeZone.setDefault(null);
        // ButterKnife's click debouncing re-enables clicks from a main-looper post: let it run
        idle();
    }

    @Test
    public void libraryImportsRenamesDeletesAndPlays() throws Exception {
        File old = video("old");
        // A row with the current time, source 1 and a 2-second file, shown as 00:02 in the list.
        dao.insert(new VideoInfo(null, System.currentTimeMillis(), "old", old.getAbsolutePath(), 1));
        // a zone half an hour off whole hours leaves the length as it is
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        UniversalPlayActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.avp_rcv);
        assertEquals("old", rowText(list, 0, R.id.ru_name));
        assertEquals(FileUtils.formatFileSizeToString(old.length()), rowText(list, 0, R.id.rv_video_size));
        assertEquals("00:02", rowText(list, 0, R.id.rv_video_time));

        // import from the album: the picker lists MediaStore's videos, one is picked and copied
        File picked = video("trip");
        // Registered with a 2000 ms duration so the picker lists it as a video.
        media.add(picked, 2000);
        activity.findViewById(R.id.avp_add_rl).performClick();
        // The add button starts the picker for a result; the intent is read from the library
        // activity's shadow.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Takes the picker layout's root view; its second child is the media grid, where position
        // 0 is the only video.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 1);
        ArrayList<View> apply = new ArrayList<>();
        // The apply button is found by its label, which shows one of nine picked.
        root.findViewsWithText(apply, "确定(1/9)", View.FIND_VIEWS_WITH_TEXT);
        apply.get(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is delivered to the library by hand, then the looper is idled
        // so the copy and the insert run.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // The copy is expected at the transfer folder path for the name and .mp4, with the
        // source's size.
        File copy = FileUtils.createWifiTranfesFile("trip", ".mp4");
        assertEquals(picked.length(), copy.length());
        VideoInfo row = dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("trip")).unique();
        assertEquals(copy.getAbsolutePath(), row.getVideoPath());
        assertEquals(1, row.getSource());
        // The new row follows "old" at position 1.
        assertEquals("trip", rowText(list, 1, R.id.ru_name));

        // more > rename
        assertEquals("trip", rename(list, 1, "holiday"));
        assertEquals("holiday", dao.load(row.getId()).getVideoName());
        assertEquals("holiday", rowText(list, 1, R.id.ru_name));

        // more > delete
        moreItem(list, 0, R.id.div_wifi);
        assertEquals(1, dao.count());
        assertNull(dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("old")).unique());
        assertEquals(1, list.getAdapter().getItemCount());

        // a row opens the player with its path
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(copy.getAbsolutePath(), play.getStringExtra("videoPath"));
    }

    @Test
    public void importSkipsKnownNamesAndRenameRefusesTakenNames() throws Exception {
        File a = video("a");
        dao.insert(new VideoInfo(null, 1, "a", a.getAbsolutePath(), 1));
        dao.insert(new VideoInfo(null, 2, "b", video("b").getAbsolutePath(), 1));
        UniversalPlayActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.avp_rcv);

        // The path of a, which is already in the table, under the key the picker's result uses.
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(List.of(a.getAbsolutePath())));
        // An OK result with a known path imports nothing, and a cancelled result with null data is
        // ignored. Both leave two rows and make no copy.
        activity.onActivityResult(888, Activity.RESULT_OK, picked);
        activity.onActivityResult(888, Activity.RESULT_CANCELED, null);
        assertEquals(2, dao.count());
        assertFalse(FileUtils.createWifiTranfesFile("a", ".mp4").exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // Renaming a to b, a name already taken, shows the duplicate toast and keeps a.
        rename(list, 0, "b");
        assertEquals("文件名重复，请重试", ShadowToast.getTextOfLatestToast());
        // Create times 1 and 2 order the rows, so index 0 is a.
        assertEquals("a", dao.queryBuilder().orderAsc(VideoInfoDao.Properties.CreateTime).list().get(0).getVideoName());
        assertEquals("a", rowText(list, 0, R.id.ru_name));
    }

    private UniversalPlayActivity open() {
        // Navigation records the start; the activity is built from that intent, then the looper is
        // idled so the list loads.
        ARouter.getInstance().build(Constant.HTTP_TRANSFER_VIDEO_PLAY).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        UniversalPlayActivity activity = Robolectric.buildActivity(UniversalPlayActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void moreItem(RecyclerView list, int position, int itemId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ru_more).performClick();
        // The latest dialog is the more sheet just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(itemId).performClick();
        idle();
    }

    /** More > rename to name; gives the name the dialog offered first. */
    private String rename(RecyclerView list, int position, String name) {
        // div_album is the sheet item that opens the rename dialog.
        moreItem(list, position, R.id.div_album);
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        String offered = rename.drContent.getText().toString();
        rename.drContent.setText(name);
        rename.findViewById(R.id.dr_confirm).performClick();
        return offered;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Idles first so pending adapter updates are bound; the row must also be laid out.
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 2-second clip made with ffmpeg, outside the transfer folder. */
    static File video(String name) throws Exception {
        // Each call makes a new temp dir, so equal names never collide and the files stay outside
        // the transfer folder.
        return TestVideos.make(new File(Files.createTempDirectory("lib").toFile(), name + ".mp4"), 2);
    }
}
