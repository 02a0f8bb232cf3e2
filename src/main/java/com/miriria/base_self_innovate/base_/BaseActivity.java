/*
 * Gives activities shared helpers. These set status bar and full-screen window flags and show one
 * reusable progress dialog. Others keep a blurred snapshot of a view in backBitmap, build a fresh
 * mp4 path in outputPath, check permissions and probe two URLs. Subclasses call the helpers and
 * then read backBitmap or outputPath. Both stay null until the snapshot has been taken or the path
 * built. checkUrl does its network work on a new thread and returns to the UI thread before it
 * writes Constant.PROXY_SERVER_URL and calls the listener.
 */
package com.miriria.base_self_innovate.base_;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.miriria.base_self_innovate.base_network.GetUrlUtils;
import com.miriria.base_self_innovate.util.GsdFastBlur;
import com.miriria.base_self_innovate.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 所有界面的基类
 */
public class BaseActivity extends Activity {

    /**
     * 界面的模糊截图，导出进度框用作背景
     */
    protected Bitmap backBitmap;

    /**
     * initOutputFilePath 生成的输出视频路径
     */
    protected String outputPath;

    /**
     * 检查地址失败的次数
     */
    protected int checkUrlTimes;

    private ProgressDialog mProgressDialog;

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    protected void setTransparent() {
        Window window = getWindow();
        // Clearing translucency and drawing the system bar backgrounds is needed for
        // setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏文字和图标为黑色
     */
    protected void setStatusBarTextBlack() {
        View decorView = getWindow().getDecorView();
        // The light-status flag is ORed in, so the layout flags set by setTransparent are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * isFull 为 true 时隐藏状态栏；否则显示状态栏并设为 statusBarColor，浅色状态栏用黑色文字
     */
    protected void fullScreen(boolean isFull, int statusBarColor) {
        Window window = getWindow();
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            // A luminance above 0.5 gets dark icons. White (1.0) qualifies and black (0) does not.
            // A dark color leaves any light flag set earlier in place.
            if (Color.luminance(statusBarColor) > 0.5f) {
                setStatusBarTextBlack();
            }
        }
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showProgressDlg() {
        // The dialog is created once per activity and reused. Because it cannot be cancelled, only
        // dissmissProgressDlg closes it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍候...");
            mProgressDialog.setCancelable(false);
        }
        // This guard keeps a second call from showing the same dialog again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dissmissProgressDlg() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 控件布局完成后，把它的模糊截图存到 backBitmap
     */
    protected void getViewBitmap(final View view) {
        // A view that is already laid out is blurred at once. Otherwise the listener waits for the
        // first layout with a nonzero size, so createBitmap never gets a zero dimension.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            backBitmap = blurView(view);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                    return;
                }
                // The listener is removed before blurring, so later layouts do not take the
                // snapshot again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                backBitmap = blurView(view);
            }
        });
    }

    private Bitmap blurView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The snapshot is drawn and blurred on the UI thread, at the view's full size.
        view.draw(new Canvas(bitmap));
        return GsdFastBlur.fastblur(this, bitmap, 40);
    }

    /**
     * 在应用的存储目录里生成新的 mp4 输出路径
     */
    protected void initOutputFilePath() {
        // getExternalFilesDir returns null when shared storage is unavailable. The path then falls
        // back to a Movies folder inside internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        dir.mkdirs();
        // The name comes from the current millisecond, so two calls in the same millisecond give
        // the same path.
        outputPath = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * 权限是否已授予
     */
    protected boolean checkPersmissionAvaiable(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请结果是否全部授予
     */
    protected boolean verifyPermissions(int[] grantResults) {
        // An empty result array, as an interrupted request can return, counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface RequestListener {
        void success();

        void fail();
    }

    /**
     * 检查代理地址：在后台依次请求 url1、url2，第一个有应答的成为 Constant.PROXY_SERVER_URL，
     * 并在主线程回调 success()；都没有应答则回调 fail()
     */
    public void checkUrl(final String url1, final String url2, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answered = null;
                // url1 is always tried first. url2 is tried only when url1 throws an IOException,
                // for example a timeout or a non-200 answer from GetUrlUtils.get.
                for (String url : new String[]{url1, url2}) {
                    try {
                        GetUrlUtils.get(url);
                        answered = url;
                        break;
                    } catch (IOException e) {
                        LogUtil.e("地址不可用: " + url + " " + e);
                    }
                }
                final String proxyUrl = answered;
                // The shared constant is written and the listener is called on the UI thread. The
                // listener must be non-null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (proxyUrl != null) {
                            Constant.PROXY_SERVER_URL = proxyUrl;
                            listener.success();
                        } else {
                            listener.fail();
                        }
                    }
                });
            }
        }).start();
    }
}
