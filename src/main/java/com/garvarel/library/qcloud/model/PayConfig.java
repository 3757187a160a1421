/*
 * Payment config model that Gson reads from JSON; a default instance returns null from both
 * getters.
 */
package com.garvarel.library.qcloud.model;

import com.garvarel.library.utils.JsonUtils;

/**
 * 支付配置信息（支付宝）
 */
public class PayConfig {

    private String APPID;
    private String RSA_PRIVATE;

    public String getAPPID() {
        return APPID;
    }

    public String getRSA_PRIVATE() {
        return RSA_PRIVATE;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
