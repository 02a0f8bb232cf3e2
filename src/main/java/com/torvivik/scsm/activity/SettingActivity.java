/*
 * Settings menu: the layout's clickable views call SettingHandler.onClick through data binding.
 * The clicked view's id picks either finishing the screen or one ARouter route with no extras.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivitySettingBinding;

/**
 * Settings: entries for the profile editor, feedback, help centre and about screens.
 */
public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding settingBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        // DataBindingUtil returns the binding, so the handler is attached before any click can
        // arrive.
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        settingBinding.setSettingHandler(new SettingHandler());
    }

    public class SettingHandler {
        public void onClick(View view) {
            // An id not listed here does nothing when clicked.
            switch (view.getId()) {
                case R.id.back://返回键
                    finish();
                    break;
                case R.id.ll_edit_user://编辑资料
                    // Each entry opens its screen on top of settings, leaving this activity in the
                    // back stack.
                    ARouter.getInstance().build(Constant.EDIT_USER_ACTIVITY).navigation();
                    break;
                case R.id.ll_feedback://意见反馈
                    ARouter.getInstance().build(Constant.FEED_BACK_ACTIVITY).navigation();
                    break;
                case R.id.ll_help_center://帮助中心
                    ARouter.getInstance().build(Constant.HELP_CENTER_ACTIVITY).navigation();
                    break;
                case R.id.ll_about://关于我们
                    ARouter.getInstance().build(Constant.ABOUT_ACTIVITY).navigation();
                    break;
            }
        }
    }
}
