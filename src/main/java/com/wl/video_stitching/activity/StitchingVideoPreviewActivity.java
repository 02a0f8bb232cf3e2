/*
 * Turns a list of chosen clips into one joined video, shows it in a player, and copies it to the
 * camera folder when the user asks. onCreate gets the list through ARouter injection, and
 * setVideoMap builds one ffmpeg re-encode command per clip. conversionVideo runs these commands
 * one at a time: each success callback starts the next one, and after the last, stitchingVideo
 * writes a concat list and joins the clips. Confirm copies the result out on an AsyncTask and asks
 * the media scanner to index it. hasSave decides whether leaving needs a confirmation.
 */
package com.wl.video_stitching.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.dialog.ExportDialog;
import com.miriria.base_self_innovate.util.FileUtils;
import com.miriria.base_self_innovate.util.LogUtil;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils2;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.wl.video_stitching.R;
import com.wl.video_stitching.databinding.ActivityStitchingVideoPreviewBinding;
import com.wl.video_stitching.entity.CheckVideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StitchingVideoPreviewActivity extends BaseActivity {

    private ActivityStitchingVideoPreviewBinding stitchingVideoPreviewBinding;

    /**
     * Package-private so the ARouter injector can assign it; it is null until injection fills it.
     */
    List<CheckVideoItem> videoItems;

    /**
     * Maps the clip index as a string ("0", "1", ...) to that clip's ffmpeg command.
     */
    private HashMap<String, String> videoMap = new HashMap<>();
    /**
     * Cache output paths in videoItems order; this list, not the map, sets the order of the concat
     * list.
     */
    private List<String> cachePaths = new ArrayList<>();
    private ExportDialog mExportDialog;
    private MediaScannerConnection mMediaScanner;
    private CopyFileTask copyFileTask;

    /**
     * Holds the copy result: true only after the joined file reached newPath, and back then skips
     * the leave prompt.
     */
    private boolean hasSave;

    /**
     * outPath is the joined file in the cache folder, originalCachePath is that folder, and
     * newPath is the copy target under DCIM/Camera.
     */
    private String outPath = "";
    private String originalCachePath = "";
    private String newPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        stitchingVideoPreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_stitching_video_preview);
        stitchingVideoPreviewBinding.setStitchingHandler(new StitchingVideoHandler());
        // Runs after binding and fills videoItems from the intent extra.
        ARouter.getInstance().inject(this);

        // Without clips the activity stays open but starts no ffmpeg work and shows no progress
        // dialog.
        if (videoItems == null) {
            showCustomToast("获取视频数据失败");
            return;
        }

        // The current time in milliseconds makes each run's saved file name distinct.
        newPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/视频拼接_" + System.currentTimeMillis() + ".mp4";

        // The dialog is shown before init, so conversion progress has somewhere to go.
        showStitchingProgress();
        init();
    }

    private void init() {
        // Keeps the dialog showStitchingProgress shows, so progress and dismissal reach it.
        if (mExportDialog == null) {
            mExportDialog = new ExportDialog(this);
        }

        getViewBitmap(stitchingVideoPreviewBinding.asvpLinearLayout);

        // Converted clips, the concat list and the joined output all go in this folder, so
        // concat.txt can name clips by file name alone.
        originalCachePath = getBaseContext().getCacheDir() + "/stitching/video";

        File file = new File(originalCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        setVideoMap();
    }

    private void setVideoMap() {
        String cachePath;

        for (int i = 0; i < videoItems.size(); i++) {
            // For three items this gives 1.mp4, 2.mp4 and 3.mp4, numbered from 1, while the map
            // keys count from 0.
            cachePath = originalCachePath + "/" + (i + 1) + ".mp4";
            cachePaths.add(cachePath);
            // Every clip is re-encoded to the same size, frame rate, pixel format, codecs and
            // audio settings, because the concat step later joins them with -c copy, which needs
            // matching streams.
            String inputCommend = "-y -i " + videoItems.get(i).getVideoItem().getVideoPath() + " -s 720x1280 -r 30 -pix_fmt yuv420p -vcodec libx264 -preset medium -preset medium " +
                    "-profile:v high -level:v 4.1 -crf 23 -acodec aac -ar 44100 -ac 2 -b:a 128k " + cachePath;

            videoMap.put(String.valueOf(i), inputCommend);
        }

        // HashMap order may differ from clip order; each command writes its own numbered file, so
        // conversion order does not change the result.
        conversionVideo(videoMap.entrySet().iterator());
    }

    /**
     * Makes a new FFmpegAsyncUtils2 and callback for every clip, and all calls advance the same
     * shared iterator.
     */
    private void conversionVideo(Iterator<Map.Entry<String, String>> videoMapIt) {
        FFmpegAsyncUtils2 utils = new FFmpegAsyncUtils2();
        utils.setCallback(new FFmpegExecuteCallback() {

            @Override
            public void onFFmpegStart() {

            }

            @Override
            public void onFFmpegSucceed(String message) {
                // Starting the next command only from the success callback means conversions run
                // one after another, never side by side.
                if (videoMapIt.hasNext()) {
                    conversionVideo(videoMapIt);
                } else {
                    stitchingVideo();
                }
            }

            @Override
            public void onFFmpegFailed(String message) {
                LogUtil.e(message);
                showCustomToast("视频转换失败，请重试");
                dismissStitchingProgress();
                finish();
            }

            @Override
            public void onFFmpegProgress(Integer progress) {
                LogUtil.e("转换进度" + progress);
                mExportDialog.setProgress(progress);
            }

            @Override
            public void onFFmpegCancel() {

            }

        });
        // If the iterator is already used up, nothing starts and no callback fires.
        if (videoMapIt.hasNext()) {
            utils.execute(videoMapIt.next().getValue());
        }

    }

    private void stitchingVideo() {
        String totalInputCommend = "";

        if (cachePaths.size() <= 0) {
            showCustomToast("获取拼接视频地址出错");
            dismissStitchingProgress();
            finish();
            return;
        }

        //1、先将该文件已写入文件中
        String tempFilePath = originalCachePath + "/concat.txt"; //文件路径

        StringBuffer writeBuffer = new StringBuffer();
        // For two clips the file holds the lines "file 1.mp4" and "file 2.mp4". The concat demuxer
        // resolves these relative names against the list file's own folder.
        for (int i = 0; i < cachePaths.size(); ++i) {
            File rowFile = new File(cachePaths.get(i));
            writeBuffer.append("file ");
            writeBuffer.append(rowFile.getName()).append("\n");
        }

        try {
            File file = new File(tempFilePath);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // trim drops the last newline. The stream is opened without append, so an existing
            // concat.txt is overwritten.
            out.write(writeBuffer.toString().trim().getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        outPath = originalCachePath + "/视频拼接_" + System.currentTimeMillis() + ".mp4";
        // -c copy joins the streams without re-encoding, which relies on the matching settings
        // from setVideoMap.
        totalInputCommend = "-f concat -i " + tempFilePath + " -c copy " + outPath;

        FFmpegAsyncUtils2 utils = new FFmpegAsyncUtils2();
        utils.setCallback(new FFmpegExecuteCallback() {

            @Override
            public void onFFmpegStart() {

            }

            @Override
            public void onFFmpegSucceed(String message) {
                // Glide loads a frame of the joined file as the player's poster, then the player
                // gets the same path with an empty title.
                Glide.with(stitchingVideoPreviewBinding.jzVideo.posterImageView).load(outPath).centerCrop().into(stitchingVideoPreviewBinding.jzVideo.posterImageView);
                stitchingVideoPreviewBinding.jzVideo.setUp(outPath, "");
                LogUtil.e("拼接成功");
                dismissStitchingProgress();
            }

            @Override
            public void onFFmpegFailed(String message) {
                LogUtil.e("拼接失败");
                dismissStitchingProgress();
                finish();
            }

            @Override
            public void onFFmpegProgress(Integer integer) {
                // Stitching progress is divided by 1000 with integer division before it reaches
                // the dialog (45000 shows as 45). Conversion progress is passed unchanged.
                mExportDialog.setProgress(integer / 1000);
            }

            @Override
            public void onFFmpegCancel() {

            }
        });
        utils.execute(totalInputCommend);
    }

    private void showStitchingProgress() {
        if (mExportDialog == null) {
            mExportDialog = new ExportDialog(this);
        }

        if (mExportDialog.isShowing()) {
            return;
        }
        mExportDialog.show();
    }

    private void dismissStitchingProgress() {
        if (mExportDialog != null) {
            mExportDialog.dismiss();
            // Setting the field to null lets showStitchingProgress or init build a fresh dialog
            // the next time one is needed.
            mExportDialog = null;
        }
    }

    /**
     * Deletes the original source clips listed in videoItems, not the cache copies; it is called
     * only when leaving after a successful save.
     */
    private void deleteFile() {
        for (int i = 0; i < videoItems.size(); i++) {
            File file = new File(videoItems.get(i).videoItem.getVideoPath());
            if (file.exists()) {
                FileUtils.deleteFile(new File(videoItems.get(i).videoItem.getVideoPath()));
            }
        }
    }

    private void saveVideo() {
        showProgressDlg();
        List<String> vidoPath = new ArrayList<>();
        // Only the joined cache file is copied; it is wrapped in a list because CopyFileTask takes
        // one.
        vidoPath.add(outPath);
        startCopy(vidoPath);
    }

    /**
     * 拷贝视频
     */
    private void startCopy(List<String> path) {
        if (copyFileTask != null) {
            // Cancelling a running copy leads to its onCancelled, which dismisses the progress
            // dialog.
            copyFileTask.cancel(true);
        }
        copyFileTask = new CopyFileTask();
        copyFileTask.execute(path);
    }

    private final class CopyFileTask extends AsyncTask<List<String>, Void, Boolean> {

        @Override
        protected Boolean doInBackground(List<String>... params) {
            List<String> paths = params[0];
            // Every path is copied to the same newPath, so hasSave reflects the last copy. The
            // method always returns true, which is why onPostExecute reads hasSave instead.
            for (String path : paths)
                hasSave = FileUtils.copyFile(path, newPath);
            return true;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dissmissProgressDlg();
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            dissmissProgressDlg();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dissmissProgressDlg();
            // Turns the confirm button back on after the click handler turned it off, whether or
            // not the copy worked.
            stitchingVideoPreviewBinding.confirm.setClickable(true);
            if (hasSave) {
                refreshAlbum(newPath, true);
            } else {
                showCustomToast("视频保存出错，请重试");
            }
        }
    }

    /**
     * 更新系统相册显示
     *
     * @param fileAbsolutePath 文件绝对地址
     * @param isVideo          是否为视频
     */
    private void refreshAlbum(final String fileAbsolutePath, final boolean isVideo) {
        // The field is assigned before connect, so the callbacks can reach the connection through
        // it.
        mMediaScanner = new MediaScannerConnection(getBaseContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (mMediaScanner.isConnected()) {
                    // The MIME type follows isVideo; this class only calls the method with true.
                    if (isVideo) {
                        mMediaScanner.scanFile(fileAbsolutePath, "video/mp4");
                    } else {
                        mMediaScanner.scanFile(fileAbsolutePath, "image/jpeg");
                    }
                } else {
                    LogUtil.e(" refreshAlbum() 无法更新图库，未连接，广播通知更新图库，异常情况下 ");
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                LogUtil.e(" 扫描完成 path: " + path + " uri: " + uri);
                // Disconnects after the single scan finishes, releasing the scanner connection.
                mMediaScanner.disconnect();
            }
        });
        mMediaScanner.connect();
    }

    private void showPreviewTipDialog() {
        // The negative button has no listener, so it only closes the dialog and the user stays on
        // the page.
        new AlertDialog.Builder(this)
                .setMessage("拼接好的视频还没有保存，确定要离开吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Set on the binding in onCreate; onClick chooses its action by the clicked view's id.
     */
    public class StitchingVideoHandler {

        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back) {
                if (!hasSave) {
                    showPreviewTipDialog();
                } else {
                    deleteFile();
                    finish();
                }
            } else if (id == R.id.confirm) {
                // Stays off until CopyFileTask finishes, so repeated taps cannot start new copies.
                stitchingVideoPreviewBinding.confirm.setClickable(false);
                saveVideo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press, so the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the page leaves the foreground, which stops playback.
        Jzvd.releaseAllVideos();
    }
}
