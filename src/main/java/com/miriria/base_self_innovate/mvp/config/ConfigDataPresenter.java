/*
 * Fetches the remote config on each call. The address is settled on the calling thread, and the
 * download and Gson parsing run on a new thread. The outcome is posted back through a main-looper
 * Handler to ConfigDataView as onBegin, then getDataSuccess or getDataFailed, then onFinish.
 */
package com.miriria.base_self_innovate.mvp.config;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.GetUrlUtils;
import com.miriria.base_self_innovate.model.ConfigResponse;

/**
 * 获取远程配置
 */
public class ConfigDataPresenter {
    private final ConfigDataView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The config address, read from Constant.PROXY_SERVER_URL on the first load and read again
     * whenever Constant.RESET_URL asks for it.
     */
    private String mUrl;

    public ConfigDataPresenter(ConfigDataView view) {
        this.mView = view;
    }

    public void getConfigData() {
        // Constant.RESET_URL is cleared once consumed, so later calls keep using mUrl until
        // something sets the flag again.
        if (mUrl == null || Constant.RESET_URL) {
            mUrl = Constant.PROXY_SERVER_URL;
            Constant.RESET_URL = false;
        }
        final String url = mUrl;
        mView.onBegin();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigResponse configResponse = null;
                String errMsg = null;
                try {
                    configResponse = new Gson().fromJson(GetUrlUtils.get(url), ConfigResponse.class);
                    // A reply that parses to nothing, or lacks initDataVo, counts as a failure, so
                    // getDataSuccess only ever sees a non-null InitDataVo.
                    if (configResponse == null || configResponse.getInitDataVo() == null) errMsg = "配置为空";
                } catch (Exception e) {
                    errMsg = "配置获取失败: " + e.getMessage();
                }
                final ConfigResponse result = configResponse;
                final String message = errMsg;
                // Posting to the main looper keeps every view callback on the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            mView.getDataSuccess(result);
                        } else {
                            mView.getDataFailed(message);
                        }
                        mView.onFinish();
                    }
                });
            }
        }).start();
    }
}
