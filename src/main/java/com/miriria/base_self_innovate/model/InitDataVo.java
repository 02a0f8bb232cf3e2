package com.miriria.base_self_innovate.model;

import java.io.Serializable;

/**
 * The start-up part of the remote config.
 */
public class InitDataVo implements Serializable {

    /**
     * 接口请求地址
     */
    private String staticUrl;

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }
}
