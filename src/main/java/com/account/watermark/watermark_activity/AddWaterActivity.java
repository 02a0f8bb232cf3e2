/*
 * Screen where the user places up to five text stickers over a video and then exports the video
 * with them. onCreate binds the layout, lets ARouter fill videoPath and starts playback once the
 * video is prepared, closing the screen for clips longer than 30 seconds. On every draw it keeps
 * flContent sized and placed over the video. Tapping done draws flContent into a bitmap scaled to
 * the video's pixel size and writes it as a PNG. It then runs the FFmpeg command built by
 * FFmpegUtil.addWaterMark asynchronously while ExportDialog shows progress.
 */
package com.account.watermark.watermark_activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.account.watermark.R;
import com.account.watermark.databinding.ActivityAddWaterBinding;
import com.account.watermark.watermark_adapter.LinesAdapter;
import com.account.watermark.watermark_view.TextStickerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.dialog.ExportDialog;
import com.miriria.base_self_innovate.util.FFmpegUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.miriria.base_self_innovate.util.VideoUtils;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AddWaterActivity extends BaseActivity {
    private String[] cmd;
    private ActivityAddWaterBinding addWaterBinding;
    private ExportDialog mExportDialog;
    /**
     * Package-private so the ARouter injector in the same package can assign it; it is null until
     * injection.
     */
    String videoPath;
    private LinesAdapter adapter;
    private ArrayList<TextStickerView> tvs = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    private float downX, downY;
    /**
     * Pixel size reported by MediaPlayer in onPrepared, and read by loadBitmapFromView as the
     * target size of the overlay bitmap.
     */
    private int videoWidth;
    private int videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addWaterBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_water);
        addWaterBinding.setAddWaterHandler(new AddWaterHandler());
        // Must run before setVideoURI below, which parses videoPath.
        ARouter.getInstance().inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addWaterBinding.video.setVideoURI(Uri.parse(videoPath));
        addWaterBinding.video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // getDuration is in milliseconds, so clips over 30000 ms are refused before
                // playback starts and the screen closes.
                if (mp.getDuration() > 30 * 1000) {
                    showCustomToast(getString(R.string.shichangxianzhi));
                    finish();
                    return;
                }
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                addWaterBinding.video.start();
            }
        });
        initView();
        // Runs on every draw of the view tree, keeping flContent's size and position matched to
        // the video view so that sticker coordinates line up with the video frame.
        addWaterBinding.video.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                ViewGroup.LayoutParams layoutParams = addWaterBinding.flContent.getLayoutParams();
                layoutParams.width = addWaterBinding.video.getWidth();
                layoutParams.height = addWaterBinding.video.getHeight();
                //修改父布局的位置
                addWaterBinding.flContent.setX(addWaterBinding.video.getX());
                addWaterBinding.flContent.setY(addWaterBinding.video.getY());
            }
        });

    }

    private void initView() {
        // onRemove takes the sticker view out of the overlay first, while tvs.get(position) is
        // still valid, then drops the entries at that index from tvs and data and refreshes the
        // list.
        adapter = new LinesAdapter(AddWaterActivity.this, data, new LinesAdapter.OnRemoveListener() {
            @Override
            public void onRemove(int position) {
                addWaterBinding.flContent.removeView(tvs.get(position));
                tvs.remove(position);
                data.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        addWaterBinding.rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        addWaterBinding.rlv.setAdapter(adapter);
        getViewBitmap(addWaterBinding.aawScrollView);
    }


    /**
     * 添加水印到视频上面
     */
    private void addWater(String logoPath) {
        // Runs before the command is built, because both the command and onFFmpegSucceed use
        // outputPath.
        initOutputFilePath();
        cmd = FFmpegUtil.addWaterMark(videoPath, logoPath, outputPath);
        // Total length of the source video, used as the denominator for the progress percentage.
        long totalDuration = VideoUtils.getRingDuring(videoPath);
        FFmpegAsyncUtils asyncUtils = new FFmpegAsyncUtils();
        asyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                mExportDialog.show();
                mExportDialog.setDesc("正在添加水印中，请不要锁屏或者切换到其他应用");
                mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
                    @Override
                    public void onCancelClick() {
                        showCustomToast("已取消");
                        // Cancelling goes through the task; the dialog is closed in
                        // onFFmpegCancel, not here.
                        asyncUtils.cancel(true);
                    }
                });

            }

            @Override
            public void onFFmpegSucceed(String message) {
                // The result screen receives the exported file under the same videoPath key that
                // this screen reads on entry.
                ARouter.getInstance().build("/app/FINALLY_RESULT").withString("videoPath", outputPath).navigation();
                mExportDialog.dismiss();
            }

            @Override
            public void onFFmpegFailed(String message) {
                showCustomToast(getString(R.string.tianjiashibai));
                LogUtil.e("添加水印失败:\n" + message);
                mExportDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer message) {
                // Progress is the processed amount over the total, as a percentage. For example,
                // 15000 of 30000 gives (15000/30000)*100 = 50, as long as both are in the same
                // unit.
                int progress = (int) (((float) message / totalDuration) * 100);
                mExportDialog.setProgress(progress);
            }

            @Override
            public void onFFmpegCancel() {
                mExportDialog.dismiss();
            }
        });
        asyncUtils.execute(cmd);
    }

    /**
     * 从集合中移除已删除的水印view
     */
    public void onWaterDelete(TextStickerView tv) {
        // Removes the sticker by instance rather than by position, and its line at the same
        // position, so tvs and data stay index-aligned.
        int position = tvs.indexOf(tv);
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            adapter.notifyDataSetChanged();
        }
        tvs.remove(tv);
    }

    private void getBitmap() {
        mExportDialog = new ExportDialog(this);
        // When backBitmap is present it becomes the dialog's preview; otherwise the dialog takes
        // aawScrollView directly.
        if (backBitmap != null) {
            mExportDialog.setDswImg(backBitmap);
        } else {
            mExportDialog.setImg(addWaterBinding.aawScrollView);
        }
        // The dialog is created before savePhoto because addWater's callbacks show it and update
        // it.
        savePhoto(addWaterBinding.flContent);
    }

    /**
     * 保存图片到sd卡中
     */
    private String savePhoto(View view) {
        String fileUrl = "";
        FileOutputStream fos = null;
        // The drawing cache is configured before the capture and released after the try block,
        // whether or not saving succeeded.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        Bitmap b = loadBitmapFromView(view);
        try {
            // The export starts only after the PNG has been written. An unmounted state or a write
            // error skips addWater and tells the user.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                // A timestamp name gives each export's overlay its own file.
                File file = new File(sdCardDir, System.currentTimeMillis() + ".png");
                fos = new FileOutputStream(file);
                fileUrl = file.getAbsolutePath();
                // The quality value 90 has no effect for PNG, which is lossless.
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                addWater(fileUrl);
            } else {

                throw new Exception("创建文件失败");
            }


        } catch (Exception e) {
            LogUtil.e("保存水印图片失败:" + e);
            showCustomToast(getString(R.string.tianjiashibai));
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
        view.destroyDrawingCache();
        return fileUrl;
    }

    /**
     * 把view绘制成bitmap，并缩放到视频的尺寸
     */
    private Bitmap loadBitmapFromView(View v) {
        // Uses the view's current laid-out size, so the capture has the overlay's on-screen
        // dimensions before scaling.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        // Lays the view out at the origin so that it draws into the bitmap starting at (0,0).
        v.layout(0, 0, w, h);
        v.draw(c);
        Matrix matrix = new Matrix();
        float sx = (float) videoWidth / w;
        float sy = (float) videoHeight / h;
        LogUtil.d("sx:" + sx + "   sy:" + sy);
        // Scales the screen-sized capture to the video's pixel size. For example, a 540x960 view
        // over a 1080x1920 video gives sx = sy = 2, so the stickers land at the same relative
        // spots in the encoded frame.
        matrix.postScale(videoWidth / (float) w, videoHeight / (float) h); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
    }

    /**
     * Shows the add button again and hides the drawing board, undoing the visibility switch made
     * when a sticker is added.
     */
    public void onAddWaterSuccess() {
        addWaterBinding.aawAdd.setVisibility(View.VISIBLE);
        addWaterBinding.aawDrawBoardView.setVisibility(View.GONE);
    }


    public class AddWaterHandler {
        /**
         * One handler serves back, tv_done and aaw_add, told apart by view id.
         */
        public void onClick(View view) {
            if (view.getId() == R.id.back) {
                finish();
            } else if (view.getId() == R.id.tv_done) {
                // The overlay is scaled to the video's size, known only once playback is prepared.
                if (videoWidth == 0 || videoHeight == 0) {
                    showCustomToast("视频还在加载，请稍后再试");
                    return;
                }
                addWaterBinding.video.stopPlayback();
                getBitmap();
            } else if (view.getId() == R.id.aaw_add) {
                // Caps the stickers at five, counting the sticker views currently held in tvs.
                if (tvs.size() >= 5) {
                    showCustomToast(getString(R.string.zuiduotianjiawuge));
                    return;
                }
                // The new sticker goes into the overlay and into tvs. The add button is hidden
                // while the drawing board edits it.
                TextStickerView tv = new TextStickerView(AddWaterActivity.this, null);
                addWaterBinding.flContent.addView(tv);
                tvs.add(tv);
                addWaterBinding.aawAdd.setVisibility(View.GONE);
                addWaterBinding.aawDrawBoardView.setVisibility(View.VISIBLE);
                addWaterBinding.aawDrawBoardView.setData(tv);
            }
        }
    }
}
