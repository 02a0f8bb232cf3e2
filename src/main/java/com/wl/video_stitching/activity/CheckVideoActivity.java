/*
 * Lets the user pick two to four gallery videos of 5 to 30 seconds each and joins them into one
 * file with FFmpeg. A background thread reads the MediaStore video table into checkVideoItems, and
 * a Handler message shows it in a four-column grid. Tapping a cell toggles its selection, which is
 * mirrored in checkedVideos and shown in a horizontal strip with delete buttons. On confirm, each
 * selected clip is re-encoded to one common format, one after another through a shared iterator;
 * then a concat list is written and a stream-copy join produces the output. An ExportDialog tracks
 * progress across both stages, and its cancel button stops the running FFmpeg task.
 */
package com.wl.video_stitching.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.dialog.ExportDialog;
import com.miriria.base_self_innovate.util.FileUtils;
import com.miriria.base_self_innovate.util.LogUtil;
import com.miriria.base_self_innovate.util.ScreenUtil;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils2;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.wl.video_stitching.R;
import com.wl.video_stitching.adapter.CheckVideoAdapter;
import com.wl.video_stitching.adapter.CheckedVideoAdapter;
import com.wl.video_stitching.databinding.ActivityCheckVideoBinding;
import com.wl.video_stitching.entity.CheckVideoItem;
import com.wl.video_stitching.entity.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckVideoActivity extends BaseActivity {

    private ActivityCheckVideoBinding checkVideoBinding;

    private CheckVideoAdapter checkVideoAdapter;
    private CheckedVideoAdapter checkedVideoAdapter;
    /**
     * Every gallery video in query order. Positions here match grid positions, so the click
     * handlers index this list directly by adapter position.
     */
    private List<CheckVideoItem> checkVideoItems = new ArrayList<>();
    /**
     * Selected items in selection order, at most four. They are the same objects that sit in
     * checkVideoItems, which lets the delete handler find an item there with indexOf.
     */
    private List<CheckVideoItem> checkedVideos = new ArrayList<>();

    private final int GET_VIDEO_RES_RESULT = 1;
    /**
     * Built on the main thread with the no-argument constructor, so handleMessage runs on that
     * thread's looper. The adapter is therefore updated on the UI thread rather than on the query
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_VIDEO_RES_RESULT) {
                dissmissProgressDlg();
                checkVideoAdapter.setList(checkVideoItems);
            }
        }
    };

    /**
     * Cache folder for the re-encoded clips and concat.txt. It is set in stitchVideo and read
     * again in stitchingVideo.
     */
    private String originalCachePath;
    /**
     * Output paths of the re-encoded clips in selection order. This order, not the order in which
     * clips are converted, sets the order of the joined video.
     */
    private List<String> cachePaths = new ArrayList<>();

    /**
     * Maps a clip index, as text, to its re-encode command. Each command already names its own
     * numbered output file, so the map's iteration order does not change the final order.
     */
    private HashMap<String, String> videoMap = new HashMap<>();

    private ExportDialog mExportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setStatusBarTextBlack();
        checkVideoBinding = DataBindingUtil.setContentView(this, R.layout.activity_check_video);
        CheckVideoHandler handler = new CheckVideoHandler();
        checkVideoBinding.setCheckVideoHandler(handler);

        init();
    }

    // 初始化
    private void init() {
        showProgressDlg();
        // The query thread starts before the adapters exist. This works because the result message
        // is handled on the main thread only after init returns, by which time initVideoRCV has
        // created checkVideoAdapter.
        getVideoData();
        initVideoRCV();
        initCheckedVideoRCV();
    }

    // 配置视频展示页面
    private void initVideoRCV() {
        checkVideoAdapter = new CheckVideoAdapter(R.layout.rcv_item_check_video);
        // Four columns of thumbnails, with 6 dp and 8 dp spacing passed to SpacesItemDecoration.
        checkVideoBinding.videoRCV.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        checkVideoBinding.videoRCV.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dip2px(getBaseContext(), 6), ScreenUtil.dip2px(getBaseContext(), 8)));
        checkVideoBinding.videoRCV.setAdapter(checkVideoAdapter);
        // Change animations are turned off so that notifyItemChanged after a selection toggle
        // redraws the cell without a cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) checkVideoBinding.videoRCV.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        checkVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CheckVideoItem item = checkVideoItems.get(position);

                // 不满足要求的视频不允许选择
                if (item.getVideoItem().getDuration() / 1000 < 5) {
                    showCustomToast("视频时长不能少于5秒");
                    return;
                }
                if (item.getVideoItem().getDuration() / 1000 > 30) {
                    showCustomToast("视频时长不能多于30秒");
                    return;
                }

                // addCheckVideo reads isSelect before the flag is flipped below. An already
                // selected item is removed from the selection; an unselected one is added only
                // while fewer than four are chosen.
                if (item.isSelect()) {
                    addCheckVideo(item);
                } else {
                    if (checkedVideos.size() < 4) {
                        addCheckVideo(item);
                    } else {
                        showCustomToast("最多选择四个视频哦");
                        return;
                    }
                }
                // The flag is flipped after addCheckVideo so that method still sees the old state.
                // A refused tap returns earlier and leaves the flag unchanged.
                checkVideoItems.get(position).setSelect(!item.isSelect());
                checkVideoAdapter.notifyItemChanged(position);
            }
        });
    }

    // 配置选中视频展示页面
    private void initCheckedVideoRCV() {
        // Horizontal strip of the chosen clips, each with a delete button registered as a child
        // click view.
        checkedVideoAdapter = new CheckedVideoAdapter(R.layout.rcv_item_checked_video);
        checkVideoBinding.checkedRCV.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
        checkVideoBinding.checkedRCV.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dip2px(getBaseContext(), 6), 0));
        checkVideoBinding.checkedRCV.setAdapter(checkedVideoAdapter);
        DefaultItemAnimator animator = (DefaultItemAnimator) checkVideoBinding.checkedRCV.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        checkedVideoAdapter.addChildClickViewIds(R.id.delete);
        checkedVideoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is in the strip, not the grid. The grid position is found below
                // with indexOf.
                CheckVideoItem checkVideoItem = checkedVideoAdapter.getData().get(position);
                if (view.getId() == R.id.delete) {
                    // The item leaves both the selection and the strip. Its grid cell is then
                    // unmarked, so a later tap adds it again instead of removing it.
                    checkedVideos.remove(checkVideoItem);
                    checkedVideoAdapter.getData().remove(checkVideoItem);
                    checkedVideoAdapter.notifyItemRemoved(position);

                    int currentPosition = checkVideoItems.indexOf(checkVideoItem);
                    checkVideoItems.get(currentPosition).setSelect(false);
                    checkVideoAdapter.notifyItemChanged(currentPosition);
                }
            }
        });
    }

    // 添加选中视频到list中
    private void addCheckVideo(CheckVideoItem item) {
        // Chooses add or remove from the flag as it stands before the caller flips it. The strip
        // is then refreshed from the whole selection list.
        if (item.isSelect()) {
            checkedVideos.remove(item);
        } else {
            checkedVideos.add(item);
        }
        checkedVideoAdapter.setList(checkedVideos);
    }

    // 从本地相册获取视频
    private void getVideoData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Queries every external-storage video with no filter or sort order. The column
                // indexes 0 to 3 read below follow the projection order.
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        MediaStore.Video.Media.DISPLAY_NAME,           // 视频名称
                        MediaStore.Video.Media.DURATION,               // 视频时长
                        MediaStore.Video.Media.SIZE,                   // 视频大小
                        MediaStore.Video.Media.DATA                    // 视频位置
                };
                // 开始查询
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                // 向下移动游标对数据进行读取
                while (cursor.moveToNext()) {
                    // 获取视频名称
                    String videoName = cursor.getString(0);
                    // 获取视频时长毫秒数
                    long videoDuration = cursor.getLong(1);
                    // 获取视频大小
                    long videoSize = cursor.getLong(2);
                    // 获取视频位置
                    String videoPath = cursor.getString(3);

                    VideoItem videoItem = new VideoItem(videoName, videoDuration, videoSize, videoPath);
                    // Every video starts unselected. Items are appended on this worker thread, and
                    // the grid shows them only after the message below is handled.
                    checkVideoItems.add(new CheckVideoItem(false, videoItem));
                }
                // 关闭游标
                cursor.close();
                handler.sendEmptyMessage(GET_VIDEO_RES_RESULT);
            }
        }).start();
    }

    // 合成
    private void stitchVideo() {
        // 创建一个存放视频的文件夹
        originalCachePath = getBaseContext().getCacheDir() + "/stitching/video";
        // Clips go into the app cache under stitching/video, and the folder is created on first
        // use.
        File file = new File(originalCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 给视频预处理进行编号
        cachePaths.clear();
        // Both collections are emptied so that a second confirm does not keep commands or paths
        // from an earlier run.
        videoMap.clear();
        for (int i = 0; i < checkedVideos.size(); i++) {
            // Files are numbered from 1 by selection index: three selected videos give 1.mp4,
            // 2.mp4 and 3.mp4.
            String outPutPath = originalCachePath + "/" + (i + 1) + ".mp4";
            // 将输出目录存起来
            cachePaths.add(outPutPath);
            // 设置分辨率、编码、比特率
            String command = "-y -i " + checkedVideos.get(i).getVideoItem().getVideoPath() + " -s 720x1280 -r 30 -pix_fmt yuv420p -vcodec libx264 -preset medium -preset medium -profile:v high -level:v 4.1 -crf 23 -acodec aac -ar 44100 -ac 2 -b:a 128k " + outPutPath;
            // Every clip is re-encoded to the same 720x1280 size, 30 fps, yuv420p pixels, H.264
            // video and 44.1 kHz stereo AAC audio. The concat step below copies streams without
            // re-encoding, so it needs clips that match.
            videoMap.put(String.valueOf(i), command);
        }
        // One iterator is shared by every conversionVideo call. Each finished clip advances it, so
        // only one clip is converted at a time.
        Iterator<Map.Entry<String, String>> it = videoMap.entrySet().iterator();

        mExportDialog = new ExportDialog(CheckVideoActivity.this);
        // The maximum is twice the summed duration in milliseconds. For example, clips of 10000
        // and 20000 ms give 60000.
        mExportDialog.setMaxProgress(getVideoTotalTime());
        // backBitmap, when set, is used as the dialog image. Otherwise the dialog is given the
        // page's layout view.
        if (backBitmap == null) {
            mExportDialog.setImg(checkVideoBinding.acvLinearLayout);
        } else {
            mExportDialog.setDswImg(backBitmap);
        }
        // Conversion starts before the dialog is shown. mExportDialog is already assigned, so the
        // callbacks can reach it.
        conversionVideo(it);
        mExportDialog.show();

        // This listener covers the time before the first onFFmpegStart. That callback replaces it
        // with a listener that cancels only the task that is running.
        mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
            @Override
            public void onCancelClick() {
                if(mConversionUtil != null){
                    mConversionUtil.cancel(true);
                }
                if(mUtils2 != null){
                    mUtils2.cancel(true);
                }
            }
        });
    }

    // 获取所有视频的总时长
    private int getVideoTotalTime() {
        // Sums the selected clips' durations in milliseconds, then doubles the total; see
        // stitchVideo for a worked value.
        int totalTime = 0;
        for (CheckVideoItem checkedVideo : checkedVideos) {
            totalTime += checkedVideo.getVideoItem().getDuration();
        }
        // 2代表预处理占多少进度
        totalTime *= 2;
        return totalTime;
    }

    private FFmpegAsyncUtils2 mConversionUtil;

    /**
     * The last time reported by the running FFmpeg task. Progress callbacks add only the
     * difference to the dialog, and a finished task resets it to 0 so the next task's times start
     * from zero.
     */
    private int preProgress = 0;

    /**
     * 预处理视频
     */
    private void conversionVideo(Iterator<Map.Entry<String, String>> it) {
        // Each clip gets a new task object with its own callback. The cancel listeners read the
        // field, so they act on the most recent task.
        mConversionUtil = new FFmpegAsyncUtils2();
        mConversionUtil.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (mExportDialog != null) {
                    mExportDialog.setDesc("正在拼接中，请不要锁屏或者切换到其他应用");
                    mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
                        @Override
                        public void onCancelClick() {
                            CheckVideoActivity.this.showCustomToast("已取消");
                            mConversionUtil.cancel(true);
                        }
                    });
                }
            }

            @Override
            public void onFFmpegSucceed(String result) {
                // 递归预处理所有视频
                if (it.hasNext()) {
                    conversionVideo(it);
                } else {
                    // 预处理完调用下一个方法
                    stitchingVideo();
                }
                preProgress = 0;
            }

            @Override
            public void onFFmpegFailed(String failMsg) {
                LogUtil.e(failMsg);
                CheckVideoActivity.this.showCustomToast("视频转换失败，请重试");
                preProgress = 0;
                // A failed clip stops the chain: the dialog closes, and no further clip or the
                // join runs.
                mExportDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer currentTime) {
                // Adds only the advance since the last report. For example, reports of 1500 and
                // then 4000 add 1500 and then 2500.
                int progress = currentTime - preProgress;
                mExportDialog.setProgress(mExportDialog.getProgress() + progress);
                LogUtil.e("转换进度:" + mExportDialog.getProgress());
                preProgress = currentTime;
            }

            @Override
            public void onFFmpegCancel() {
                mExportDialog.dismiss();
            }
        });

        // Takes the next pending command. When the iterator is empty, nothing runs.
        if (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String command = entry.getValue();
            mConversionUtil.execute(command);
        }
    }

    private FFmpegAsyncUtils2 mUtils2;

    // 视频拼接
    private void stitchingVideo() {
        // 如果缓存视频小于0，则不进行拼接
        if (cachePaths.size() <= 0) {
            // Reached when cachePaths is empty. The page closes instead of joining nothing.
            showCustomToast("获取拼接视频地址出错");
            CheckVideoActivity.this.finish();
            return;
        }

        // The list file sits in the clips' own folder. Each line is "file 1.mp4" with a bare file
        // name, which FFmpeg's concat demuxer resolves against the list file's folder.
        final String concatFilePath = originalCachePath + "/" + "concat.txt";
        StringBuffer buffer = new StringBuffer();
        // Lines follow cachePaths, so clips are joined in selection order.
        for (int i = 0; i < cachePaths.size(); i++) {
            File file = new File(cachePaths.get(i));
            // 把 cachePaths 中的 各个视频路径存入 concat.txt文件中
            buffer.append("file ").append(file.getName()).append("\n");
        }
        try {
            File file = new File(concatFilePath);
            // The folder and file are created when missing. An existing concat.txt from an earlier
            // run is overwritten by the stream below.
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // trim drops the final newline. A write failure is only printed, and the join still
            // runs.
            fos.write(buffer.toString().trim().getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before the command is built, because both the command and the result route read
        // outputPath.
        initOutputFilePath();
        // -c copy joins the uniform clips without re-encoding them.
        String command = "-f concat -i " + concatFilePath + " -c copy " + outputPath;

        mUtils2 = new FFmpegAsyncUtils2();
        mUtils2.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (mExportDialog != null) {
                    mExportDialog.setDesc("正在拼接中，请不要锁屏或者切换到其他应用");
                    mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
                        @Override
                        public void onCancelClick() {
                            CheckVideoActivity.this.showCustomToast("已取消");
                            mUtils2.cancel(true);
                        }
                    });
                }
            }

            @Override
            public void onFFmpegSucceed(String result) {
                showCustomToast("拼接成功");
                // Only the re-encoded clips are deleted; concat.txt stays and is overwritten next
                // time.
                for (String cachePath : cachePaths) {
                    File file = new File(cachePath);
                    if (file.exists()) {
                        FileUtils.deleteFile(file);
                    }
                }
                // Opens the result page through ARouter and passes the joined file's path.
                ARouter.getInstance().build("/app/FINALLY_RESULT")
                        .withString("videoPath", outputPath)
                        .navigation();
                preProgress = 0;
                mExportDialog.dismiss();
            }

            @Override
            public void onFFmpegFailed(String failMsg) {
                LogUtil.e("拼接失败");
                mExportDialog.dismiss();
                preProgress = 0;
                // A failed join closes the dialog and leaves the page.
                finish();
            }

            @Override
            public void onFFmpegProgress(Integer currentTime) {
                int progress = currentTime - preProgress;
                mExportDialog.setProgress(mExportDialog.getProgress() + progress);
                LogUtil.e("拼接进度:" + mExportDialog.getProgress());
                preProgress = currentTime;
            }

            @Override
            public void onFFmpegCancel() {
                mExportDialog.dismiss();
                // Cancelling closes the dialog but keeps the page open, so the user can pick clips
                // and confirm again.
                preProgress = 0;
            }
        });
        mUtils2.execute(command);
    }

    /**
     * Click target bound to the layout through setCheckVideoHandler. Cancel closes the page;
     * confirm needs at least two selected videos and then calls stitchVideo.
     */
    public class CheckVideoHandler {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    CheckVideoActivity.this.finish();
                    break;
                case R.id.confirm:
                    if (checkedVideos.size() < 2) {
                        CheckVideoActivity.this.showCustomToast("最少需要选择两个视频哦");
                        return;
                    }
                    stitchVideo();
                    break;
            }
        }
    }
}
