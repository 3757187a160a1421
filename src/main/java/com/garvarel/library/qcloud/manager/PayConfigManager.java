/*
 * Lazily created singleton that keeps the payment config as JSON in the preference file.
 * putPayConfig writes the config's toString output, which is its Gson JSON. getPayConfig parses
 * that text on each call and falls back to an empty PayConfig.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.utils.JsonUtils;

public class PayConfigManager {

    private static PayConfigManager mInstance = null;

    /**
     * 获取本类实例对象
     */
    public static PayConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (PayConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new PayConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获得支付配置信息，没有保存（或无法解析）时为默认配置，不会返回 null
     *
     * @return
     */
    public PayConfig getPayConfig() {
        try {
            // The empty-string default makes get read the stored value as a String.
            Object obj = AppSharePreferenceMgr.get(AppUtils.getContext(), Config.SHARE_PAY_CONFIG, "");
            String configJson = obj.toString();
            if (TextUtils.isEmpty(configJson))
                return new PayConfig();
            PayConfig config = JsonUtils.getEntity(configJson, PayConfig.class);
            // A fallback PayConfig has null fields, so callers must expect null from both getters.
            return config != null ? config : new PayConfig();
        } catch (Exception ex) {
            return new PayConfig();
        }
    }

    /**
     * 保存支付配置信息
     *
     * @param payConfig
     */
    public void putPayConfig(PayConfig payConfig) {
        // A null config is ignored and the stored one stays as it was.
        if (payConfig != null)
            AppSharePreferenceMgr.put(AppUtils.getContext(), Config.SHARE_PAY_CONFIG, payConfig.toString());
    }
}
