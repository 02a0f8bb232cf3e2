/*
 * Drives the app from its launcher intent through its first screens under Robolectric with native
 * graphics, printing every visible text and saving one PNG per screen. A ConfigServer is started
 * and the Constant URLs are pointed at it before anything launches, and it is stopped in finally
 * even when a wait fails. After the launcher screen, the consent dialog is confirmed if it
 * appears. Then each FunctionPreviewActivity is advanced with its next button until a screen of
 * another type opens, which ends the run. Every shot() call increments mShot, so the PNG names
 * number the screens in the order they were shown.
 */
package com.torvivik.scsm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriria.base_self_innovate.TestLooper;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.activity.FunctionPreviewActivity;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app from its launcher with the config stand-in serving, as a
 * user starts it on a first launch. It agrees to the consent dialog and presses the preview's next
 * button, prints what each screen shows and writes a PNG of each to target/start/.
 * Run: mvn -q test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File mOut = new File("target/start");
    private int mShot;

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer();
        server.start();
        try {
            // These fields are static and read by the app, so they must be set before the launcher
            // activity is built.
            Constant.PROXY_SERVER_PROTOCOL = server.url("agreement.json");
            Constant.PROXY_SERVER_URL1 = server.url("config.json");
            Constant.PROXY_SERVER_URL2 = server.url("config.json");
            mOut.mkdirs();
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("配置服务 (stand-in): " + server.url(""));
            Activity screen = open(launcher);
            // Either outcome ends the wait: a showing dialog means the consent step is up, while
            // an already started activity means it was skipped.
            TestLooper.idleUntil(() -> showingDialog() != null || shadowOf(app).peekNextStartedActivity() != null, 15000);
            Dialog dialog = showingDialog();
            if (dialog != null) {
                print("同意弹窗 (首次启动)", dialog.getWindow().getDecorView());
                shot("consent", screen, dialog);
                System.out.println("  -> 点击 \"" + ((TextView) dialog.findViewById(R.id.dpp_confirm)).getText() + "\"");
                dialog.findViewById(R.id.dpp_confirm).performClick();
            }
            // Each pass takes one started intent; a preview screen's next click starts the
            // following activity, and the first non-preview screen breaks out after it has been
            // printed and saved.
            while (true) {
                TestLooper.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
                screen = open(shadowOf(app).getNextStartedActivity());
                if (!(screen instanceof FunctionPreviewActivity)) break;
                System.out.println("  -> 点击 \"" + ((TextView) screen.findViewById(R.id.afp_next)).getText() + "\"");
                screen.findViewById(R.id.afp_next).performClick();
            }
            System.out.println("完成: 截图在 " + mOut.getPath());
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name, so every intent passed here must be
        // explicit.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Images load in the background (Glide) and are handed to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        print(cls.getSimpleName() + " (" + intent.getComponent().getShortClassName() + ")", activity.getWindow().getDecorView());
        shot(cls.getSimpleName(), activity, null);
        return activity;
    }

    private static Dialog showingDialog() {
        // Only the most recent dialog is considered, and one that is no longer showing yields
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the children of an INVISIBLE or
        // GONE view are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Multi-line text keeps its indent because each newline is followed by two spaces.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * The activity's window, and over it, dimmed as the device shows it, the dialog's window.
     */
    private void shot(String name, Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The size comes from the decor view that setup() measured; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // An alpha of 128 out of 255 lays roughly half-opaque black over the activity.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centres the dialog: for a 480 x 800 window and a 400 x 300 dialog, the offset is
            // (40, 250).
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        // The counter is pre-incremented, so the first file is 1-<name>.png; mOut must already
        // exist, which start() ensures.
        File file = new File(mOut, ++mShot + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  [截图] " + file.getPath());
    }
}
