/*
 * Lets the user pick a local video and sends it on to one of three editing screens. onCreate takes
 * clickType from the intent through ARouter injection, binds views with ButterKnife, starts an
 * asynchronous MediaStore query and sets up a three-column grid. Query results reach the adapter
 * only when the query completes. Tapping a cell marks it, remembers it in videoItem and previews
 * it in the Jzvd player. The next button checks the selection and its length, then routes by
 * clickType with the file path.
 */
package com.torvivik.scsm.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;
import com.torvivik.scsm.R;
import com.torvivik.scsm.adapter.ChooseVideoRVAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:  选择视频
 */
public class ChooseVideoActivity extends BaseActivity implements OnItemChildClickListener {

    private final int GET_VIDEO_RES_RESULT = 1;
    @BindView(R.id.acv_rv)
    RecyclerView cvRv;
    @BindView(R.id.acv_not_video)
    TextView notVideo;
    @BindView(R.id.acv_video)
    JzvdStd cvVideo;

    /**
     * Filled on the main thread by onNext and handed to the adapter once, in onComplete.
     */
    private List<VideoItem> videoItemList = new ArrayList<>();

    private ChooseVideoRVAdapter adapter;

    /**
     * 1 添加水印  2 视频反转  3 视频裁剪
     */
    int clickType = 0;
    /**
     * 上一个选中的位置
     */
    private int lastPos = -1;
    /**
     * Set by onItemChildClick; it stays null until a cell is tapped, and the next button checks
     * for that.
     */
    private VideoItem videoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(false,getResources().getColor(R.color.white));
        setContentView(R.layout.activity_choose_video);
        ARouter.getInstance().inject(this);
        // Must run before getVideoData and initView: initView uses cvRv directly, and the query
        // callbacks use notVideo and cvRv.
        ButterKnife.bind(this);
        getVideoData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.backPress();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        cvRv.setLayoutManager(layoutManager);
        cvRv.addItemDecoration(new SpacesItemDecoration(10, 10));
        JzvdStd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        cvRv.setNestedScrollingEnabled(false);
        adapter = new ChooseVideoRVAdapter();
        adapter.setOnItemChildClickListener(this);
        cvRv.setAdapter(adapter);
        // Only clicks on the cv_item child reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.cv_item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true the press is consumed by the player and the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * 获取视频数据
     */
    private void getVideoData() {
        // Reads MediaStore on an io thread and delivers items on the main thread, which lets
        // onNext add to videoItemList and the final callbacks change views directly.
        Observable.create(new ObservableOnSubscribe<ChooseVideoActivity.VideoItem>() {
                    @Override
                    public void subscribe(ObservableEmitter<ChooseVideoActivity.VideoItem> emitter) throws Exception {
                        String video_display_name = MediaStore.Video.Media.DISPLAY_NAME;
                        String video_duration = MediaStore.Video.Media.DURATION;
                        String video_size = MediaStore.Video.Media.SIZE;
                        String video_url = MediaStore.Video.Media.DATA;
                        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                        // Column order here fixes the indexes read below: 0 is the name, 1 the
                        // duration, 2 the size and 3 the file path.
                        String[] videoProjection = new String[]{video_display_name, video_duration, video_size, video_url};

                        // The finally block closes the cursor even when reading a row throws.
                        Cursor videoCursor = getContentResolver().query(videoUri, videoProjection, null, null, null);
                        try {
                            while (videoCursor.moveToNext()) {
                                String path = videoCursor.getString(3);
                                File file = new File(path);
                                // Rows whose file is not on disk are skipped, so the list holds
                                // only existing paths.
                                if (file.exists()){
                                    String video_name = videoCursor.getString(0);
                                    long duration = videoCursor.getLong(1);
                                    long size = videoCursor.getLong(2);
                                    VideoItem video = new VideoItem(video_name, duration, size, path);
                                    emitter.onNext(video);
                                }
                            }
                        } finally {
                            videoCursor.close();
                        }
                        // Emitted only after the whole cursor has been read, so the grid is filled
                        // once rather than item by item.
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoItem videoItem) {
                        videoItemList.add(videoItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query shows the no-video text as an empty one does.
                        notVideo.setVisibility(View.VISIBLE);
                        cvRv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // An empty media library, or one whose files are all missing, hides the
                        // grid and shows the no-video text; otherwise the whole list goes to the
                        // adapter at once.
                        if (videoItemList.size()==0){
                            notVideo.setVisibility(View.VISIBLE);
                            cvRv.setVisibility(View.GONE);
                        }else {
                            adapter.setList(videoItemList);
                        }

                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        videoItem = (VideoItem) adapter.getItem(position);
        // Hides the check marker on the previously chosen cell, skipping it when that cell has no
        // view to return.
        if (lastPos != -1) {
            FrameLayout checkView = (FrameLayout) adapter.getViewByPosition(lastPos,R.id.cv_rv_check);
            if (checkView != null){
                checkView.setVisibility(View.GONE);
            }
        }
        lastPos = position;
        adapter.getViewByPosition(position,R.id.cv_rv_check).setVisibility(View.VISIBLE);
        cvVideo.setVisibility(View.VISIBLE);
        // Each tap loads the new path with an empty title and starts playback at once, replacing
        // what was playing.
        cvVideo.setUp(videoItem.getVideoPath(),"");
        cvVideo.startVideo();
    }

    @OnClick({R.id.acv_back, R.id.acv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.acv_back:
                finish();
                break;
            case R.id.acv_next:
                if (videoItem == null) {
                    showCustomToast(getString(R.string.qingxuanzeshiping));
                    return;
                }
                // MediaStore durations are in milliseconds, so clips of 3 seconds or less are
                // refused: 3000 is rejected and 3001 passes.
                if (videoItem.getDuration() <= 3000) {
                    showCustomToast(getString(R.string.shipinchangdubunengdiyu));
                    return;
                }
                String routerPath = "";
                // Each known clickType picks a route string, and the chosen file path goes along
                // under the key "videoPath".
                switch (clickType) {
                    case 1:
                        routerPath = "/watermark/add_water_video_activity";
                        break;
                    case 2:
                        routerPath = "/reverse/REVERSE_VIDEO";
                        break;
                    case 3:
                        routerPath = "/reverse/CUT_VIDEO";
                        break;
                }

                ARouter.getInstance().build(routerPath)
                        .withString("videoPath", videoItem.getVideoPath())
                        .navigation();
                break;
        }
    }

    /**
     * Value holder for one MediaStore row: display name, duration in milliseconds, size in bytes
     * and file path. As a non-static inner class, each instance keeps a reference to the activity.
     */
    public class VideoItem {
        private String name;
        private long duration;
        private long size;
        private String videoPath;

        public VideoItem(String name, long duration, long size, String videoPath) {
            this.name = name;
            this.duration = duration;
            this.size = size;
            this.videoPath = videoPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }
}
