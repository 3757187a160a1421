package com.android.homework.model.been;

import com.google.gson.Gson;

/**
 * OCR 接口的 access_token，来自 oauth/2.0/token 的应答
 */
public class AccessTokenBean {

    private String access_token;

    /**
     * 有效期，单位秒，从获取时起算
     */
    private long expires_in;

    /**
     * 获取时间（毫秒），应答里没有，取得后由 setTime 记下
     */
    private long time;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 获取时间加上有效期已过即过期
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= time + expires_in * 1000;
    }

    /**
     * JSON，JsonUtils.getEntity 可读回
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
