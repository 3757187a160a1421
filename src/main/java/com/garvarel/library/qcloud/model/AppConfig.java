/*
 * App config model; a missing or default config keeps isShowVip at 0, so IsShowVip returns false.
 */
package com.garvarel.library.qcloud.model;

import com.garvarel.library.utils.JsonUtils;

/**
 * APP配置信息
 */
public class AppConfig {

    /**
     * 1：显示VIP（及广告），其他：不显示
     */
    public int isShowVip = 0;

    public boolean IsShowVip() {
        return isShowVip == 1;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
