/*
 * Holds shared string keys: argument names for url, data, type and title, HTTP header names, and a
 * platform=android string.
 */
package com.android.homework.utils;

public interface ArgConstants {

    String URL = "url";
    String DATA = "data";
    String TYPE = "type";
    String TITLE = "title";

    String AUTHORIZATION = "Authorization";//用户登录认证
    String HEAD_AGENT = "User-Agent";
    String HEAD_CACHE= "Cache-Control";
    String HEAD_URL_ANDROID = "platform=android";

}
