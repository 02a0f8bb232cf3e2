package com.miriria.base_self_innovate.model;

import java.io.Serializable;

/**
 * The remote config document loaded from Constant.PROXY_SERVER_URL at start-up.
 */
public class ConfigResponse implements Serializable {

    private InitDataVo initDataVo;

    public InitDataVo getInitDataVo() {
        return initDataVo;
    }

    public void setInitDataVo(InitDataVo initDataVo) {
        this.initDataVo = initDataVo;
    }
}
