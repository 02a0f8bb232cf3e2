/*
 * Plays one video in the layout's VideoView as soon as the screen opens; the path arrives as the
 * route's "videoPath" extra.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityPlayVideoBinding;

/**
 * Plays the video at videoPath, the library's pick.
 */
public class PlayVideoActivity extends BaseActivity {

    /**
     * Package-private so the injector in this package can assign it directly.
     */
    @Autowired
    String videoPath;

    private ActivityPlayVideoBinding playVideoBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        playVideoBinding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);
        playVideoBinding.setPlayHandler(new PlayHandler());
        // Injection must run before setVideoPath below, which otherwise gets null.
        ARouter.getInstance().inject(this);

        playVideoBinding.videoView.setVideoPath(videoPath);
        // start() may come before the file is prepared; VideoView begins playback once it is
        // ready.
        playVideoBinding.videoView.start();
    }

    public class PlayHandler {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back://返回键
                    finish();
                    break;
            }
        }
    }
}
