package com.miriria.base_self_innovate.mvp.config;

import com.miriria.base_self_innovate.model.ConfigResponse;

/**
 * What ConfigDataPresenter tells its screen, always on the main thread: onBegin, then
 * getDataSuccess or getDataFailed, then onFinish.
 */
public interface ConfigDataView {

    void onBegin();

    void onFinish();

    void onMessageShow(String msg);

    void getDataSuccess(ConfigResponse configResponse);

    void getDataFailed(String errMsg);
}
