package com.yy.activity;

import static com.yy.activity.UniversalPlayActivityTest.idle;
import static com.yy.activity.UniversalPlayActivityTest.video;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.db.DbManager;
import com.miriria.base_self_innovate.db.VideoInfo;
import com.miriria.base_self_innovate.db.VideoInfoDao;
import com.yy.http_transfer.Defaults;
import com.yy.http_transfer.FileUtils;
import com.yy.http_transfer.R;
import com.yy.http_transfer.ServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 19, the Wi-Fi transfer: while the screen is open, a browser on the same network uploads
 * videos into the library and deletes them. The tests talk to the server on 127.0.0.1 only.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransmissionActivityTest {

    private Application app;
    private VideoInfoDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        dao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
        dao.deleteAll();
    }

    @After
    public void tearDown() {
        ServerRunner.stopServer();
        // ButterKnife's click debouncing re-enables clicks from a main-looper post: let it run
        idle();
    }

    @Test
    public void uploadReachesTheListAndTheLibraryAndDeleteRemovesIt() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityController<WifiTransmissionActivity> controller = openFromLibrary();
        WifiTransmissionActivity activity = controller.get();
        assertEquals("http://192.168.1.23:" + Defaults.getPort(), ((TextView) activity.findViewById(R.id.awt_url)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.awt_retry).getVisibility());
        assertTrue(ServerRunner.serverIsRunning);

        // the page
        HttpURLConnection page = connect("/");
        assertEquals(200, page.getResponseCode());
        String html = new String(read(page.getInputStream()), StandardCharsets.UTF_8);
        assertTrue(html.contains("name=\"newfile\"") && html.contains("name=\"_method\" value=\"delete\""));

        // an upload lands in the transfer folder, the list and the table
        byte[] clip = Files.readAllBytes(video("clip").toPath());
        assertEquals(200, upload("beach.mp4", clip));
        RecyclerView list = activity.findViewById(R.id.awt_rv);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        File landed = FileUtils.createWifiTranfesFile("beach", ".mp4");
        assertArrayEquals(clip, Files.readAllBytes(landed.toPath()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("beach", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rwt_name)).getText().toString());
        VideoInfo row = dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("beach")).unique();
        assertEquals(landed.getAbsolutePath(), row.getVideoPath());
        assertEquals(2, row.getSource());

        // the page's delete form
        assertEquals(200, post("_method=delete&file_name=beach.mp4"));
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() > 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, dao.count());
        assertFalse(landed.exists());

        // leaving while it runs asks first, then stops the server
        activity.findViewById(R.id.awt_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要关闭？文件传输将会中断！", ((TextView) ask.findViewById(R.id.do_content)).getText().toString());
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.do_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ServerRunner.serverIsRunning);
        controller.pause().stop().destroy();
        try {
            connect("/").getResponseCode();
            throw new AssertionError("server still answers");
        } catch (IOException expected) {
            // connection refused
        }
    }

    @Test
    public void uploadRulesOnTheServer() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("10.0.0.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityController<WifiTransmissionActivity> controller = openFromLibrary();
        RecyclerView list = controller.get().findViewById(R.id.awt_rv);
        byte[] bytes = "data".getBytes(StandardCharsets.UTF_8);

        // only the base name of an uploaded file counts; ".." is refused; no dot gives .mp4
        assertEquals(200, upload("../../evil.mp4", bytes));
        assertEquals(200, upload("..", bytes));
        assertEquals(200, upload("noext", bytes));
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(FileUtils.createWifiTranfesFile("evil", ".mp4").exists());
        assertTrue(FileUtils.createWifiTranfesFile("noext", ".mp4").exists());
        assertEquals(2, dao.count());
        assertEquals(2, list.getAdapter().getItemCount());

        // a path the page doesn't have is answered empty; deleting an unknown name changes nothing
        HttpURLConnection missing = connect("/nothing.css");
        assertEquals(0, read(missing.getInputStream()).length);
        assertEquals(200, post("_method=delete&file_name=unknown.mp4"));
        idle();
        assertEquals(2, dao.count());
        controller.pause().stop().destroy();
        assertFalse(ServerRunner.serverIsRunning);
    }

    @Test
    public void withoutWifiTheRetryShowsAndNothingStarts() {
        ActivityController<WifiTransmissionActivity> controller = openFromLibrary();
        WifiTransmissionActivity activity = controller.get();
        assertEquals("请开启Wifi并重试", ((TextView) activity.findViewById(R.id.awt_url)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.awt_retry).getVisibility());
        assertFalse(ServerRunner.serverIsRunning);
        activity.findViewById(R.id.awt_back).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    private ActivityController<WifiTransmissionActivity> openFromLibrary() {
        ARouter.getInstance().build(Constant.HTTP_TRANSFER_VIDEO_PLAY).navigation();
        UniversalPlayActivity library = Robolectric.buildActivity(UniversalPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        library.findViewById(R.id.avp_wifi).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiTransmissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WifiTransmissionActivity> controller = Robolectric.buildActivity(WifiTransmissionActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static HttpURLConnection connect(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Defaults.getPort() + path).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static int upload(String fileName, byte[] data) throws IOException {
        String boundary = "----libtest";
        HttpURLConnection connection = connect("/");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"newfile\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    private static int post(String form) throws IOException {
        HttpURLConnection connection = connect("/");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
