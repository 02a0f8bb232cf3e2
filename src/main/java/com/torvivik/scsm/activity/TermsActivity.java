/*
 * Shows one agreement. The title is set from type right away. GetUrlUtils.getProtocol then
 * delivers both texts, and the one matching type is parsed into linked rich text.
 */
package com.torvivik.scsm.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.GetUrlUtils;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.util.ContentParse;
import com.torvivik.scsm.R;
import com.torvivik.scsm.databinding.ActivityTermsBinding;

/**
 * Agreement page. The int extra "type" picks the document: Constant.TERMS_PRIVACY the privacy
 * policy, otherwise (Constant.TERMS_AGREEMENT) the user agreement.
 */
public class TermsActivity extends BaseActivity {

    /**
     * Package-private so the injector can write it; the field stays 0 when no extra is sent.
     */
    @Autowired
    int type;

    private ActivityTermsBinding termsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();

        termsBinding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        // Injection has to come before every read of type below, the title included.
        ARouter.getInstance().inject(this);

        termsBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same type test picks both the title and the text, so the two always name the same
        // document.
        termsBinding.tvTitle.setText(type == Constant.TERMS_PRIVACY ? R.string.bind_privacy_policy : R.string.bind_user_agreement);
        GetUrlUtils.getProtocol(new GetUrlUtils.GetprotocolListener() {
            @Override
            public void success(ArticleVo articleVo) {
                String content = type == Constant.TERMS_PRIVACY ? articleVo.getSecrecyProtocol() : articleVo.getUserProtocol();
                termsBinding.tvContent.setText(ContentParse.getRichText(TermsActivity.this, content));
                // LinkMovementMethod lets the TextView pass taps to the ClickableSpans that
                // ContentParse installs; without it the links render but do nothing.
                termsBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
}
