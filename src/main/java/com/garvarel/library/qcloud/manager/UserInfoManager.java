/*
 * Stores the current user record as a preference string, reads it back, and derives VIP expiry and
 * a city-based display decision from it. A lazily created singleton gives callers one shared
 * instance; the user data lives in preferences, not in the object.
 */
package com.garvarel.library.qcloud.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.manager.CityManager;
import com.garvarel.library.model.City;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserInfoManager {

    private static UserInfoManager mInstance = null;
    public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    public static long DAY = 86400000;
    /**
     * City names that isShowCity matches by substring.
     */
    public final static String[] cityList = new String[]{"深圳", "东莞"};

    /**
     * 获取本类实例对象
     */
    public static UserInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoManager.class) {
                if (mInstance == null) {
                    mInstance = new UserInfoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获得当前用户信息对象
     *
     * @return
     */
    public UserInfo getUserInfo() {
        try {
            // Key "userinfo" with an empty default, so a missing entry makes the method return
            // null below.
            Object obj = AppSharePreferenceMgr.get(AppUtils.getContext(), "userinfo", "");
            String userinfoJson = obj.toString();
            if (TextUtils.isEmpty(userinfoJson))
                return null;
            UserInfo info = JsonUtils.getEntity(userinfoJson, UserInfo.class);
            return info;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public void putUserInfo(UserInfo userInfo) {
        if (userInfo != null)
            AppSharePreferenceMgr.put(AppUtils.getContext(), "userinfo", userInfo.toString());
    }

    /**
     * VIP是否已过期
     *
     * @return
     */
    public boolean isOverdue() {
        // When the VIP flag is off, or no user is stored, nothing counts as expired; otherwise
        // only a VIP time of exactly zero does.
        if (!AppConfigManager.getInstance().getAppConfig().IsShowVip())
            return false;
        UserInfo userinfo = getUserInfo();
        if (userinfo == null)
            return false;
        return userinfo.getVipTime() == 0;
    }

    /**
     * 是否显示城市
     *
     * @return
     */
    public boolean isShowCity() {
        City city = CityManager.getInstance().getCity();
        for (int i = 0; i < cityList.length; i++) {
            String item = cityList[i];
            // Substring match: a city named "深圳市" contains "深圳", so the method returns false.
            if (city.getCity().indexOf(item) != -1)
                return false;
        }
        return true;
    }
}
