/*
 * Help screen whose only behaviour is the back button; the layout calls HelpHandler.onClick
 * through data binding.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.miriria.base_self_innovate.base_.BaseActivity;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityHelpCenterBinding;

/**
 * Help centre: how each of the five tools is used, from the layout's string resources.
 */
public class HelpCenterActivity extends BaseActivity {

    private ActivityHelpCenterBinding helpCenterBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        // Data binding inflates and sets the layout in one step; the handler must be set on the
        // binding for the layout's click expressions to reach it.
        helpCenterBinding = DataBindingUtil.setContentView(this, R.layout.activity_help_center);
        helpCenterBinding.setHelpHandler(new HelpHandler());
    }

    public class HelpHandler {
        public void onClick(View view) {
            // Ids other than back are ignored.
            switch (view.getId()) {
                case R.id.back://返回键
                    finish();
                    break;
            }
        }
    }
}
