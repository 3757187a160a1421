/*
 * Lazily created singleton that saves the app config as JSON in the preference file and reads it
 * back. putAppConfig stores the config's toString output, which is its Gson JSON and the form
 * getAppConfig parses; each read parses the text again.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.utils.JsonUtils;

public class AppConfigManager {

    private static AppConfigManager mInstance = null;

    /**
     * 获取本类实例对象
     */
    public static AppConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (AppConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AppConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获得APP配置信息，没有保存（或无法解析）时为默认配置，不会返回 null
     *
     * @return
     */
    public AppConfig getAppConfig() {
        try {
            Object obj = AppSharePreferenceMgr.get(AppUtils.getContext(), Config.SHARE_APP_CONFIG, "");
            // The empty-string default makes get read the stored value as a String.
            String configJson = obj.toString();
            if (TextUtils.isEmpty(configJson))
                return new AppConfig();
            // Whitespace-only text parses to null, which falls back to the default config;
            // malformed JSON throws and ends in the catch.
            AppConfig config = JsonUtils.getEntity(configJson, AppConfig.class);
            return config != null ? config : new AppConfig();
        } catch (Exception ex) {
            return new AppConfig();
        }
    }

    /**
     * 保存APP配置信息
     *
     * @param appConfig
     */
    public void putAppConfig(AppConfig appConfig) {
        // A null config is ignored and the stored one stays as it was.
        if (appConfig != null)
            AppSharePreferenceMgr.put(AppUtils.getContext(), Config.SHARE_APP_CONFIG, appConfig.toString());
    }
}
