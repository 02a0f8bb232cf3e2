/*
 * Home screen: a vertical RecyclerView of tool tiles whose click position, not the item data,
 * picks the ARouter route, plus a settings icon handled through the data-bound HomeHandler.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.R;
import com.torvivik.scsm.adapter.HomeAdapter;
import com.torvivik.scsm.databinding.ActivityHomeBinding;

/**
 * Home screen: one tile per tool, in HomeAdapter's order, and the settings button.
 */
public class MainActivity extends BaseActivity {

    private ActivityHomeBinding homeBinding;
    private HomeAdapter homeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        homeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        homeBinding.setHomeHandler(new HomeHandler());

        homeAdapter = new HomeAdapter();
        // A LinearLayoutManager lays the tiles out as a single vertical column.
        homeBinding.rvHome.setLayoutManager(new LinearLayoutManager(this));
        homeBinding.rvHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions are hard-wired to HomeAdapter's tile order; reordering or adding tiles
                // there changes which screen each tile opens, and positions past 4 do nothing.
                switch (position) {
                    case 0://视频库
                        // The library screen opens with no extras.
                        ARouter.getInstance().build(Constant.HTTP_TRANSFER_VIDEO_PLAY).navigation();
                        break;
                    case 1://视频水印
                    // Cases 1 and 2 fall through to the shared navigation below.
                    case 2://视频倒放
                    case 3://视频剪辑
                        // The tile's position is ChooseVideoActivity's clickType: 1 watermark,
                        // 2 reverse, 3 cut.
                        ARouter.getInstance().build(Constant.APP_CHOOSE_VIDEO).withInt("clickType", position).navigation();
                        break;
                    case 4://视频拼接
                        // Joining has its own picker route and takes no clickType.
                        ARouter.getInstance().build(Constant.VS_VIDEO_CHECK_VIDEO_ACTIVITY).navigation();
                        break;
                }
            }
        });
    }

    public class HomeHandler {
        public void onClick(View view) {
            // Only the settings icon is handled; other ids match no case.
            switch (view.getId()) {
                case R.id.img_setting://设置
                    ARouter.getInstance().build(Constant.SETTING_ACTIVITY).navigation();
                    break;
            }
        }
    }
}
