/*
 * Collects feedback text and a contact entry and checks that neither is blank; the binding routes
 * the back and commit taps to FeedbackHandler. Nothing is sent or stored here: a valid commit only
 * shows a confirmation toast and closes the screen.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.StringUtil;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends BaseActivity {

    private ActivityFeedbackBinding feedbackBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        feedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        feedbackBinding.setFeedbackHandler(new FeedbackHandler());
    }

    public class FeedbackHandler {

        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.back:
                    finish();
                    break;

                case R.id.tv_commit:
                    // Content is checked before contact, so with both blank only the content
                    // prompt appears.
                    if (StringUtil.isBlank(feedbackBinding.edtContent.getText().toString())) {
                        showCustomToast("请填写内容");
                        return;
                    }
                    if (StringUtil.isBlank(feedbackBinding.edtContact.getText().toString())) {
                        showCustomToast("请填写联系方式");
                        return;
                    }
                    showCustomToast("已接收到您的反馈");
                    finish();
                    break;

            }
        }
    }
}
