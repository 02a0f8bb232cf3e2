package com.yy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.db.DbManager;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.db.VideoInfoDao;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Job 17, the video library: lists the VideoInfo table, imports picked videos, renames, deletes
 * and plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalPlayActivityTest {

    /** The device's MediaStore videos the picker lists. */
    public static class Media extends ContentProvider {
        static String[] paths = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "_size", "duration"});
            for (int i = 0; uri.getPath().contains("video") && i < paths.length; i++) {
                cursor.addRow(new Object[]{i + 1, paths[i], "video/mp4", new File(paths[i]).length(), 2000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private VideoInfoDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the Application of the first test in this JVM: start it on this one
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, "media");
        dao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
        dao.deleteAll();
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing re-enables clicks from a main-looper post: let it run
        idle();
    }

    @Test
    public void libraryImportsRenamesDeletesAndPlays() throws Exception {
        File old = video("old");
        dao.insert(new VideoInfo(null, System.currentTimeMillis(), "old", old.getAbsolutePath(), 1));
        UniversalPlayActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.avp_rcv);
        assertEquals("old", rowText(list, 0, R.id.ru_name));
        assertEquals(FileUtils.formatFileSizeToString(old.length()), rowText(list, 0, R.id.rv_video_size));

        // import from the album: the picker lists MediaStore's videos, one is picked and copied
        File picked = video("trip");
        Media.paths = new String[]{picked.getAbsolutePath()};
        activity.findViewById(R.id.avp_add_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        grid.performItemClick(null, 0, 1);
        find(picker.getWindow().getDecorView(), TextView.class, "确定(1/9)").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        File copy = FileUtils.createWifiTranfesFile("trip", ".mp4");
        assertTrue(copy.exists());
        assertEquals(picked.length(), copy.length());
        VideoInfo row = dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("trip")).unique();
        assertEquals(copy.getAbsolutePath(), row.getVideoPath());
        assertEquals(1, row.getSource());
        assertEquals("trip", rowText(list, 1, R.id.ru_name));

        // more > rename
        moreItem(list, 1, R.id.div_album);
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        assertEquals("trip", rename.drContent.getText().toString());
        rename.drContent.setText("holiday");
        rename.findViewById(R.id.dr_confirm).performClick();
        assertEquals("holiday", dao.load(row.getId()).getVideoName());
        assertEquals("holiday", rowText(list, 1, R.id.ru_name));

        // more > delete
        moreItem(list, 0, R.id.div_wifi);
        assertEquals(1, dao.count());
        assertNull(dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("old")).unique());
        assertEquals(1, list.getAdapter().getItemCount());

        // a row opens the player with its path
        ensurePlayRoute();
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(copy.getAbsolutePath(), play.getStringExtra("videoPath"));
    }

    @Test
    public void importSkipsKnownNamesAndRenameRefusesTakenNames() throws Exception {
        File a = video("a");
        File b = video("b");
        dao.insert(new VideoInfo(null, 1, "a", a.getAbsolutePath(), 1));
        dao.insert(new VideoInfo(null, 2, "b", b.getAbsolutePath(), 1));
        UniversalPlayActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.avp_rcv);

        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new java.util.ArrayList<>(List.of(a.getAbsolutePath())));
        activity.onActivityResult(888, Activity.RESULT_OK, picked);
        activity.onActivityResult(888, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(4, Activity.RESULT_OK, picked);
        assertEquals(2, dao.count());
        assertFalse(FileUtils.createWifiTranfesFile("a", ".mp4").exists());
        assertEquals(2, list.getAdapter().getItemCount());

        moreItem(list, 0, R.id.div_album);
        RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
        rename.drContent.setText("b");
        rename.findViewById(R.id.dr_confirm).performClick();
        assertEquals("文件名重复，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("a", dao.queryBuilder().orderAsc(VideoInfoDao.Properties.CreateTime).list().get(0).getVideoName());
        assertEquals("a", rowText(list, 0, R.id.ru_name));

        // cancel in the sheet does nothing
        moreItem(list, 0, R.id.div_cancel);
        assertEquals(2, dao.count());
    }

    private UniversalPlayActivity open() {
        ARouter.getInstance().build(Constant.HTTP_TRANSFER_VIDEO_PLAY).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        UniversalPlayActivity activity = Robolectric.buildActivity(UniversalPlayActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void moreItem(RecyclerView list, int position, int itemId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ru_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(itemId).performClick();
        idle();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Where the play-video screen (another area's) isn't built in, a bare route stands at its path. */
    static void ensurePlayRoute() {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(Constant.PLAY_VIDEO_ACTIVITY));
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(Constant.PLAY_VIDEO_ACTIVITY,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, Constant.PLAY_VIDEO_ACTIVITY, "app", null, -1, Integer.MIN_VALUE)));
        }
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 2-second clip made with ffmpeg. */
    static File video(String name) throws Exception {
        File dir = Files.createTempDirectory("lib").toFile();
        File out = new File(dir, name + ".mp4");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "2", "-pix_fmt", "yuv420p", out.getAbsolutePath()).redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
        assertNotNull(out);
        return out;
    }
}
