/*
 * String constants; interface fields are implicitly public static final, so any class can read
 * them as Config.NAME or by implementing Config.
 */
package com.garvarel.library;

public interface Config {
     String SHARE_PREF_NAME = "app.config";
     String SHARE_TOKEN = "token";
     /**
      * APP配置信息
      */
     String SHARE_APP_CONFIG = "config";
     /**
      * vip配置信息（预先保存）
      */
     String SHARE_CONFIG = "vip_config";
     /**
      * 支付结果配置信息（预先保存）
      */
     String SHARE_PAY_CONFIG = "PayConfig";
     /**
      * 保存当前用户登录（或注册）信息
      */
     String SHARE_USER_INFO = "userinfo";
	/**
	 * 城市/地区信息
	 */
     String SHARE_CITY_INFO = "cityInfo";
}
