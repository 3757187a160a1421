/*
 * Static settings for cloud object storage: the region, and the object keys for the app config and
 * for this device's user record.
 */
package com.garvarel.library.qcloud;

import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.MD5Utils;

/**
 * 对象存储配置
 */
public class QServiceCfg {

    public static String region = "ap-guangzhou";

    /**
     * APP配置信息的对象键
     */
    public static String appConfigCosPath = "AppConfig";

    /**
     * 本设备用户信息的对象键（每台设备一份）
     */
    public static String userinfoCosPath = "userinfo/" + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());
}
