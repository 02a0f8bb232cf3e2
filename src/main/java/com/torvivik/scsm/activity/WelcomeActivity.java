/*
 * Startup screen that fetches the agreement text, shows a consent dialog on first launch, and then
 * loads the remote configuration before routing on. The protocol callback either shows the dialog,
 * whose confirm button calls initUrl, or calls initUrl directly. initUrl picks a server address if
 * none is set and then asks the presenter for config data. A successful response is saved and its
 * static URL stored, and then next() opens the main or login screen and finishes this one. A
 * failed response marks the URL for reset and runs initUrl again, up to a fixed count.
 */
package com.torvivik.scsm.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.GetUrlUtils;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.mvp.config.ConfigDataPresenter;
import com.miriria.base_self_innovate.mvp.config.ConfigDataView;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.ContentParse;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.SharedPreferencesUtil;
import com.torvivik.scsm.R;
import com.torvivik.scsm.dialog.PPDialog;
import com.orhanobut.logger.Logger;

public class WelcomeActivity extends BaseActivity implements ConfigDataView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        setContentView(R.layout.activity_welcome);
        // The presenter has to exist before getProtocol is called, because its callback can reach
        // loadData straight away on non-first launches.
        loadDataPresenter = new ConfigDataPresenter(this);
        GetUrlUtils.getProtocol(new GetUrlUtils.GetprotocolListener() {
            @Override
            public void success(ArticleVo articleVo) {
                // The first-run check decides whether the user must accept the agreement before
                // any config request is sent.
                if (AppUtil.isFirst()){
                    showPPUA(articleVo);
                }else {
                    initUrl();
                }

            }
        });

    }
    private void showPPUA(ArticleVo articleVo) {
        PPDialog ppDialog = new PPDialog(this);
        ppDialog.titleTv.setText(articleVo.getUserAuthTipTitle());
        ppDialog.contentTv.setText(ContentParse.getRichText(this, articleVo.getUserAuthTip()));
        ppDialog.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancelable, so the back key and outside touches cannot close it; only the two
        // buttons can.
        AlertDialog ppDilog = new AlertDialog.Builder(this).setView(ppDialog).setCancelable(false)
                .create();
        ppDilog.getWindow().setBackgroundDrawableResource(R.color.trans);
        ppDialog.dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing only closes the dialog. No request is made, no navigation happens, and
                // the first-run flag is left as it was.
                ppDilog.dismiss();
            }
        });
        ppDialog.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading starts before the first-run flag is cleared and the dialog is dismissed.
                initUrl();
                AppUtil.setFirst(false);
                ppDilog.dismiss();
            }
        });

        ppDialog.dismissTv.setText(articleVo.getRefuseButtonTitle());
        ppDialog.confirmTv.setText(articleVo.getAgreeButtonTitle());
        ppDilog.show();
    }

    private void initUrl() {
        // With no proxy address set, checkUrl is given the two alternates. The fail callback is
        // empty, so if both fail the screen stays here with no config request.
        if (TextUtils.isEmpty(Constant.PROXY_SERVER_URL)) {
            checkUrl(Constant.PROXY_SERVER_URL1, Constant.PROXY_SERVER_URL2, new RequestListener() {
                @Override
                public void success() {
                    loadData();
                }

                @Override
                public void fail() {

                }
            });
        } else {
            loadData();
        }
    }

    private ConfigDataPresenter loadDataPresenter;

    private void loadData() {
        loadDataPresenter.getConfigData();

    }

    private void next() {
        // A stored login flag sends the user to the main screen; otherwise the login screen opens.
        if (SharedPreferencesUtil.getSPBoolean("IsLogin", "isLogin")) {
            ARouter.getInstance().build("/app/main_activity").navigation();

        } else {
            ARouter.getInstance().build("/app/login_activity").navigation();
        }
        // Finishing removes the welcome screen, so back from the next screen does not return here.
        finish();
    }

    @Override
    public void getDataSuccess(ConfigResponse configResponse) {
        Logger.e(GsonUtil.GsonToString(configResponse));
        AppUtil.saveConfigResponse(configResponse);
        // STATIC_URL is set from the response before navigating, so the next screen already sees
        // the new value.
        Constant.STATIC_URL = configResponse.getInitDataVo().getStaticUrl();
        next();
    }

    @Override
    public void getDataFailed(String errMsg) {
        // The counter rises on every failed config request. Once it passes 6, retries stop and the
        // screen stays as it is.
        ++checkUrlTimes;
        if (checkUrlTimes > 6) return;
        // RESET_URL is set before initUrl runs again, so the retry goes through the
        // address-selection path again.
        Constant.RESET_URL = true;
        initUrl();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String msg) {

    }
}
