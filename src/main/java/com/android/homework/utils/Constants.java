/*
 * Holds app-wide settings: the SharedPreferences file name, the default UTF-8 charset and the base
 * URL for API requests.
 */
package com.android.homework.utils;

public interface Constants {
    /**
     * 配置项保存的SharedPreferences对象名
     */
    String SHARE_PREF_NAME = "app.config";

    /**
    *默认字符集
    */
    String DEFAULT_ENCODING= "UTF-8";

    /**
     * API服务器地址
     */
    String API_SERVER_URL = "https://aip.baidubce.com/";


}
