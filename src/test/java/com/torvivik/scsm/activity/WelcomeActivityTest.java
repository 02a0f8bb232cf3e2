/*
 * Robolectric tests of the start screen, launched from the package's launcher intent while a local
 * ConfigServer serves the agreement and config JSON. Before each test, setUp points the static
 * Constant URL fields at that server and clears the chosen URL and static URL. The tests cover the
 * consent dialog on first launch, refusing it, routing on later launches by the login flag,
 * checkUrl's fallback between two URLs, and the retry limit of a failing config load. Server hit
 * counts show whether, and how often, config was fetched.
 */
package com.torvivik.scsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.SharedPreferencesUtil;
import com.torvivik.scsm.R;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: WelcomeActivity from the launcher with the config stand-in serving.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Started fresh before each test and stopped after it; hits(name) counts the requests for a
     * path.
     */
    private ConfigServer mServer;
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mServer = new ConfigServer();
        mServer.start();
        // These Constant fields are static, so a value chosen in one test would otherwise steer
        // the next.
        Constant.PROXY_SERVER_PROTOCOL = mServer.url("agreement.json");
        Constant.PROXY_SERVER_URL1 = mServer.url("config.json");
        Constant.PROXY_SERVER_URL2 = mServer.url("config.json");
        // The chosen URL and static URL start empty; the consent test checks that they are filled
        // after agreeing.
        Constant.PROXY_SERVER_URL = "";
        Constant.STATIC_URL = "";
        Constant.RESET_URL = false;
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeLoadsConfigAndOpensPreview() throws Exception {
        WelcomeActivity welcome = launch();
        Dialog dialog = awaitDialog();
        assertEquals("温馨提示", text(dialog, R.id.dpp_title));
        assertEquals("不同意", text(dialog, R.id.dpp_dismiss));
        assertEquals("同意", text(dialog, R.id.dpp_confirm));
        TextView contentTv = dialog.findViewById(R.id.dpp_content);
        Spanned content = (Spanned) contentTv.getText();
        assertTrue(content.toString().contains("请您仔细阅读《用户协议》和《隐私政策》"));
        // No config request is made before consent.
        assertEquals(0, mServer.hits("config.json"));

        // The agreement's links open the agreement page with its type.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second link is expected to open the terms page with the privacy type; the first link
        // is not clicked.
        links[1].onClick(contentTv);
        Intent terms = awaitStarted();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(Constant.TERMS_PRIVACY, terms.getIntExtra("type", -1));

        dialog.findViewById(R.id.dpp_confirm).performClick();
        // Agreeing loads config from URL1, the first URL that answers, and sets STATIC_URL to the
        // server's static/ path. It also opens the preview and finishes the welcome screen.
        assertEquals(FunctionPreviewActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertFalse(AppUtil.isFirst());
        assertEquals(Constant.PROXY_SERVER_URL1, Constant.PROXY_SERVER_URL);
        assertEquals(mServer.url("static/"), Constant.STATIC_URL);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refuseOnlyClosesAndTheDialogReturnsAtTheNextLaunch() throws Exception {
        WelcomeActivity welcome = launch();
        Dialog dialog = awaitDialog();
        dialog.findViewById(R.id.dpp_dismiss).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(AppUtil.isFirst());
        assertFalse(welcome.isFinishing());
        // Refusing starts nothing, fetches no config and leaves the first-launch flag set.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertEquals(0, mServer.hits("config.json"));

        launch();
        // Because the flag is still set, the relaunch shows a new dialog instance.
        assertTrue(awaitDialog() != dialog);
    }

    @Test
    public void laterLaunchSkipsConsentAndRoutesByTheLoginFlag() throws Exception {
        // Marks first launch as done, so launch skips the dialog and routes at once.
        AppUtil.setFirst(false);
        launch();
        assertEquals(FunctionPreviewActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        // With isLogin true, the same launch goes to MainActivity instead of the preview.
        SharedPreferencesUtil.saveSPBoolean("IsLogin", "isLogin", true);
        launch();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void checkUrlFallsBackToTheSecondUrlAndFailsWhenNoneAnswers() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        // Port 1 on localhost takes no connection here, so this URL fails in both checks.
        String closed = "http://127.0.0.1:1/config.json";
        List<String> results = new ArrayList<>();
        // Records each outcome together with the chosen URL as it stands at callback time.
        BaseActivity.RequestListener listener = new BaseActivity.RequestListener() {
            @Override
            public void success() {
                results.add("success " + Constant.PROXY_SERVER_URL);
            }

            @Override
            public void fail() {
                results.add("fail " + Constant.PROXY_SERVER_URL);
            }
        };
        // First call: the closed URL fails and the second answers, so success reports that second
        // URL. Second call: both fail, the second with a 404, so fail runs while PROXY_SERVER_URL
        // still holds the URL set by the first call.
        activity.checkUrl(closed, mServer.url("config.json"), listener);
        TestLooper.idleUntil(() -> results.size() == 1, 10000);
        // A 404 is no answer either.
        activity.checkUrl(closed, mServer.url("missing.json"), listener);
        TestLooper.idleUntil(() -> results.size() == 2, 10000);
        assertEquals("success " + mServer.url("config.json"), results.get(0));
        assertEquals("fail " + mServer.url("config.json"), results.get(1));
    }

    @Test
    public void failingConfigIsRetriedAtMostSixTimesAndEachRetryRereadsTheUrl() throws Exception {
        AppUtil.setFirst(false);
        // Seven hits means one initial request plus six retries.
        Constant.PROXY_SERVER_URL = mServer.url("missing.json");
        WelcomeActivity welcome = launch();
        TestLooper.idleUntil(() -> mServer.hits("missing.json") == 7, 10000);
        // Waits a little longer to show that no eighth request follows.
        settle();
        assertEquals(7, mServer.hits("missing.json"));
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertEquals("", Constant.STATIC_URL);

        // Next launch: the config moves while the first load waits on a stalled server; when that
        // load fails, the retry reads the new URL.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            stalled.setSoTimeout(20);
            Constant.PROXY_SERVER_URL = "http://127.0.0.1:" + stalled.getLocalPort() + "/config.json";
            launch();
            Socket[] request = new Socket[1];
            TestLooper.idleUntil(() -> {
                try {
                    request[0] = stalled.accept();
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }, 10000);
            // The URL is switched while the request is held open. Closing the socket then fails
            // that load, and the retry must read the new URL, so config.json gets exactly one hit.
            Constant.PROXY_SERVER_URL = mServer.url("config.json");
            request[0].close();
        }
        assertEquals(FunctionPreviewActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(1, mServer.hits("config.json"));
        assertFalse(Constant.RESET_URL);
    }

    private WelcomeActivity launch() {
        // First checks that the manifest's launcher entry is WelcomeActivity, then builds the
        // activity with that intent.
        Intent launcher = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Waits for a dialog that is showing, not just created.
        TestLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }

    private Intent awaitStarted() throws InterruptedException {
        TestLooper.idleUntil(() -> shadowOf(mApp).peekNextStartedActivity() != null, 10000);
        return shadowOf(mApp).getNextStartedActivity();
    }

    /** Gives background work that should not happen time to show up. */
    private static void settle() throws InterruptedException {
        // Idles the looper until 500 ms of wall-clock time have passed, with a 5 s limit, so that
        // unwanted requests or starts have time to show up.
        long end = System.currentTimeMillis() + 500;
        TestLooper.idleUntil(() -> System.currentTimeMillis() > end, 5000);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
