/*
 * Shows the about screen: onCreate makes the window transparent, inflates activity_about through
 * data binding, attaches an AboutHandler for the layout's clicks, and writes the app version with
 * a "V" prefix into tvVersion. The inner handler routes the two agreement rows to the article
 * screen and closes the activity on back.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.util.AppUtils;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity {
    private ActivityAboutBinding aboutBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The binding object exists only after this call, so the handler and tvVersion can be set
        // only from here on.
        aboutBinding= DataBindingUtil.setContentView(this,R.layout.activity_about);
        aboutBinding.setAboutHandler(new AboutHandler());
        aboutBinding.tvVersion.setText("V"+AppUtils.getVersionName(this));
    }

    public class AboutHandler{
        public void onClick(View view){
            // Clicks on views with ids not listed below fall through the switch and do nothing.
            switch (view.getId()){
                case R.id.ll_privance://隐私协议
                    // Both agreements open the same article route. The int extra "type" selects
                    // which one: TERMS_PRIVACY here, TERMS_AGREEMENT for the user agreement.
                    ARouter.getInstance().build("/login_register/article").withInt("type",Constant.TERMS_PRIVACY).navigation();
                    break;
                case R.id.ll_user://用户协议
                    ARouter.getInstance().build("/login_register/article").withInt("type",Constant.TERMS_AGREEMENT).navigation();
                    break;
                case R.id.back://返回键
                    finish();
                    break;
            }
        }
    }
}
