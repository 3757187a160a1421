/*
 * Keeps an access token in shared preferences under the key token and parses it back into
 * AccessTokenBean.
 */
package com.android.homework.help.orc;

import android.text.TextUtils;

import com.android.homework.model.been.AccessTokenBean;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.JsonUtils;

public class BaiduTokenManager {
    private static BaiduTokenManager instance;

    /**
     * Lazily built; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized BaiduTokenManager getInstance() {
        if (instance == null) {
            instance = new BaiduTokenManager();
        }
        return instance;
    }

    public AccessTokenBean getAccessToken() {
        try {
            String tokenJson = AppSharePreferenceMgr.get(AppUtils.getContext(), "token", "").toString();
            if (TextUtils.isEmpty(tokenJson)) {
                return null;
            }
            // Missing text or any read or parse failure returns null.
            return JsonUtils.getEntity(tokenJson, AccessTokenBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void putAccessToken(AccessTokenBean tokenBean) {
        if (tokenBean != null) {
            // Reading back parses this toString text as JSON; a null bean leaves the stored token
            // unchanged.
            AppSharePreferenceMgr.put(AppUtils.getContext(), "token", tokenBean.toString());
        }
    }
}
