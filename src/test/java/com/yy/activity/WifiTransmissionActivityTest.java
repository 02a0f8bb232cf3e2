/*
 * Robolectric tests that drive the Wi-Fi transfer screen the way a user reaches it, from the
 * library screen's Wi-Fi button, with a faked Wi-Fi address. They then send real HTTP requests
 * from the test thread to the embedded server on 127.0.0.1. They also run the main looper until
 * the screen's list and the VideoInfo table show the change. Uploads are hand-built multipart
 * bodies, and deletes are urlencoded forms carrying _method=delete; both are posted to "/". The
 * server's running flag is the static ServerRunner.serverIsRunning, so tearDown stops the server
 * after every test.
 */
package com.yy.activity;

import static com.yy.activity.UniversalPlayActivityTest.idle;
import static com.yy.activity.UniversalPlayActivityTest.video;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.InetAddresses;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.TestLooper;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Wi-Fi transfer: while the screen is open, a browser on the same network uploads
 * videos into the library and deletes them. The tests talk to the server on 127.0.0.1 only.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransmissionActivityTest {

    /**
     * Multipart boundary used by upload(); it must not appear inside any uploaded data, or the
     * server would cut the file short.
     */
    private static final String B = "----libtest7MA4YWxkTrZu0gW";

    private Application app;
    /**
     * The row counts asserted below take this table to hold only rows created by the running
     * test's uploads.
     */
    private VideoInfoDao dao;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dao = DbManager.getInstance().getDaoSession().getVideoInfoDao();
    }

    @After
    public void tearDown() {
        // The server is static and listens on the one port from Defaults.getPort(), so a test that
        // fails midway would otherwise leave it running for the next test.
        ServerRunner.stopServer();
        // ButterKnife's click debouncing re-enables clicks from a main-looper post: let it run
        idle();
    }

    @Test
    public void uploadReachesTheListAndTheLibraryAndDeleteRemovesIt() throws Exception {
        ActivityController<WifiTransmissionActivity> controller = openFromLibrary("192.168.1.23");
        WifiTransmissionActivity activity = controller.get();
        String url = "http://192.168.1.23:" + Defaults.getPort();
        assertEquals(url, ((TextView) activity.findViewById(R.id.awt_url)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.awt_retry).getVisibility());
        assertTrue(ServerRunner.serverIsRunning);
        activity.findViewById(R.id.awt_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the page, then an upload: it lands in the transfer folder, the list and the table
        String html = new String(connect("/").getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page must carry the upload field newfile and a delete form with _method=delete, the
        // two fields that upload() and post() imitate.
        assertTrue(html.contains("name=\"newfile\"") && html.contains("name=\"_method\" value=\"delete\""));
        byte[] clip = Files.readAllBytes(video("clip").toPath());
        // The 200 can arrive before the screen's list changes, hence the looper is run until the
        // list holds one item instead of checking right away.
        assertEquals(200, upload("beach.mp4", clip));
        RecyclerView list = activity.findViewById(R.id.awt_rv);
        TestLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1, 3000);
        // The upload named beach.mp4 is split into name and extension, and this gives the path it
        // was stored at in the transfer folder.
        File landed = FileUtils.createWifiTranfesFile("beach", ".mp4");
        assertArrayEquals(clip, Files.readAllBytes(landed.toPath()));
        assertEquals("beach", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rwt_name)).getText().toString());
        VideoInfo row = dao.queryBuilder().where(VideoInfoDao.Properties.VideoName.eq("beach")).unique();
        assertEquals(landed.getAbsolutePath(), row.getVideoPath());
        // The row must carry the source value 2 that the transfer stores.
        assertEquals(2, row.getSource());

        // the page's delete form
        assertEquals(200, post("application/x-www-form-urlencoded", "_method=delete&file_name=beach.mp4".getBytes()));
        // Deleting by the full name with its extension removes the list item, the table row and
        // the file together.
        TestLooper.idleUntil(() -> list.getAdapter().getItemCount() == 0, 3000);
        assertEquals(0, dao.count());
        assertFalse(landed.exists());

        // leaving while it runs asks first, then stops the server
        activity.findViewById(R.id.awt_back).performClick();
        // While the server runs, back shows a confirmation dialog and the screen stays open until
        // it is confirmed.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要关闭？文件传输将会中断！", ((TextView) ask.findViewById(R.id.do_content)).getText().toString());
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.do_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Confirming stops the server by itself, before the activity is destroyed.
        assertFalse(ServerRunner.serverIsRunning);
        controller.pause().stop().destroy();
        try {
            connect("/").getResponseCode();
            // This line runs only if a response arrives; it is outside the catch for IOException,
            // so it fails the test, while a refused connection takes the expected path.
            throw new AssertionError("server still answers");
        } catch (IOException expected) {
            // connection refused
        }
    }

    @Test
    public void serverRules() throws Exception {
        ActivityController<WifiTransmissionActivity> controller = openFromLibrary("10.0.0.7");
        RecyclerView list = controller.get().findViewById(R.id.awt_rv);
        // only the base name of an uploaded file counts; ".." is refused; no dot gives .mp4
        assertEquals(200, upload("../../evil.mp4", new byte[]{1}));
        assertEquals(200, upload("..", new byte[]{1}));
        assertEquals(200, upload("noext", new byte[]{1}));
        // the same name again keeps one row, so the delete below finds it
        assertEquals(200, upload("noext.mp4", new byte[]{2}));
        // Worked count: evil.mp4, "noext" stored as noext.mp4, and noext.mp4 again make three list
        // items, while ".." adds none despite its 200.
        TestLooper.idleUntil(() -> list.getAdapter().getItemCount() == 3, 3000);
        assertTrue(FileUtils.createWifiTranfesFile("evil", ".mp4").exists());
        // The second upload under the same name overwrote the file, so it holds {2} and not {1}.
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(FileUtils.createWifiTranfesFile("noext", ".mp4").toPath()));
        // The table keeps one row per name: evil and noext, so two rows for three list items.
        assertEquals(2, dao.count());
        assertEquals(200, post("application/x-www-form-urlencoded", "_method=delete&file_name=noext.mp4".getBytes()));
        // After noext.mp4 is deleted, only the evil row is left.
        TestLooper.idleUntil(() -> dao.count() == 1, 3000);

        // GET /files/<name>.txt serves that text from the transfer folder
        Files.write(FileUtils.createWifiTranfesFile("book", ".txt").toPath(), "你好".getBytes(StandardCharsets.UTF_8));
        // The reply is decoded as UTF-8 to compare the non-ASCII text byte for byte.
        assertEquals("你好", new String(connect("/files/book.txt").getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // parent segments in the name stay in the transfer folder
        Files.write(new File(FileUtils.getWifiTransferDir().getParentFile(), "book.txt").toPath(), "outside".getBytes());
        // A different book.txt sits in the transfer folder's parent; getting the transfer folder's
        // text proves the ".." segment was dropped.
        assertEquals("你好", new String(connect("/files/../book.txt").getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // deleting an unknown name changes nothing
        assertEquals(200, post("application/x-www-form-urlencoded", "_method=delete&file_name=unknown.mp4".getBytes()));
        // There is no list change to wait for, so the queued main-looper work is simply run before
        // counting.
        idle();
        assertEquals(1, dao.count());
        controller.pause().stop().destroy();
        // Destroying the screen stops the server without asking.
        assertFalse(ServerRunner.serverIsRunning);
    }

    @Test
    public void withoutWifiTheRetryShowsAndNothingStartsUntilItIsTapped() {
        // With no address set, the screen shows its retry prompt and the retry button, and starts
        // no server.
        WifiTransmissionActivity activity = openFromLibrary(null).get();
        assertEquals("请开启Wifi并重试", ((TextView) activity.findViewById(R.id.awt_url)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.awt_retry).getVisibility());
        assertFalse(ServerRunner.serverIsRunning);
        activity.findViewById(R.id.awt_back).performClick();
        // No dialog appears because the server is not running, and back finishes the screen at
        // once.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());

        // Wi-Fi on, then retry: the server starts and the address shows
        activity = openFromLibrary(null).get();
        // Wi-Fi is turned on after the screen opened; only the retry click reads the address
        // again.
        wifi("10.0.0.8");
        activity.findViewById(R.id.awt_retry).performClick();
        assertTrue(ServerRunner.serverIsRunning);
        assertEquals("http://10.0.0.8:" + Defaults.getPort(), ((TextView) activity.findViewById(R.id.awt_url)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.awt_retry).getVisibility());
    }

    /** Wi-Fi with this address (none if null), then the library's Wi-Fi button. */
    private ActivityController<WifiTransmissionActivity> openFromLibrary(String ip) {
        // With null, the WifiManager's connection info stays as the test environment left it, with
        // no address.
        if (ip != null) {
            wifi(ip);
        }
        // Robolectric only records started intents, so each screen is built by hand from the next
        // recorded intent: first the library, then the transfer screen its Wi-Fi button asks for.
        ARouter.getInstance().build(Constant.HTTP_TRANSFER_VIDEO_PLAY).navigation();
        UniversalPlayActivity library = Robolectric.buildActivity(UniversalPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        library.findViewById(R.id.avp_wifi).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiTransmissionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WifiTransmissionActivity> controller = Robolectric.buildActivity(WifiTransmissionActivity.class, intent).setup();
        // Runs the work the screen posted to the main looper during setup before the test inspects
        // it.
        idle();
        return controller;
    }

    private void wifi(String ip) {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // parseNumericAddress accepts only a numeric address literal; a host name throws
        // IllegalArgumentException.
        shadowOf(wifi).setInetAddress(InetAddresses.parseNumericAddress(ip));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    private static HttpURLConnection connect(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Defaults.getPort() + path).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(10000);
        return connection;
    }

    /** The page's upload form: the file in the multipart field newfile. */
    private static int upload(String fileName, byte[] data) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The body is: the boundary line, the part headers with the file name exactly as given, a
        // blank line, the raw bytes, then the closing boundary. The Content-Type is video/mp4
        // whatever the name is.
        body.write(("--" + B + "\r\nContent-Disposition: form-data; name=\"newfile\"; filename=\"" + fileName
                + "\"\r\nContent-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        // The closing boundary ends with "--", which tells the server no part follows.
        body.write(("\r\n--" + B + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The header names the boundary without the leading "--" that each line in the body adds.
        return post("multipart/form-data; boundary=" + B, body.toByteArray());
    }

    private static int post(String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = connect("/");
        // Asking for output makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        // Closing the stream finishes the body before the status is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // A non-2xx status is returned as a number here, not thrown, so callers compare it
        // directly.
        return connection.getResponseCode();
    }
}
