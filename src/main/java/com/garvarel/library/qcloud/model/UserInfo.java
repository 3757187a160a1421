/*
 * User record for this device, holding an id and a VIP end time that can be changed. getkey gives
 * the device's ANDROID_ID, which QServiceCfg passes to MD5Utils.getKey to build the per-device
 * object key.
 */
package com.garvarel.library.qcloud.model;

import android.provider.Settings;

import com.garvarel.library.AppUtils;
import com.garvarel.library.utils.JsonUtils;

/**
 * 用户信息（本地以 JSON 保存，并上传到对象存储）
 */
public class UserInfo {

    /**
     * 用户ID，新建用户时取创建时刻（毫秒）
     */
    private String id;
    /**
     * VIP到期时间（毫秒），0 表示没有VIP
     */
    private long vipTime;

    public String getId() {
        return id;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * 新用户：新的ID，没有VIP
     */
    public static UserInfo getDefaultUserInfo() {
        UserInfo userInfo = new UserInfo();
        // The id is a millisecond time written as text, separate from the device ID that getkey
        // returns.
        userInfo.id = String.valueOf(System.currentTimeMillis());
        userInfo.vipTime = 0;
        return userInfo;
    }

    /**
     * 设备ID（ANDROID_ID）
     */
    public static String getUserID() {
        return Settings.Secure.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 本设备用户信息的存储关键字：每台设备一份用户信息
     */
    public static String getkey() {
        return getUserID();
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
