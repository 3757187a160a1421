/*
 * Checks two UserInfoManager rules against the preferences that Robolectric gives each test.
 * isOverdue depends on both the stored app config and the stored user. isShowCity reads a JSON
 * city record.
 */
package com.garvarel.library.qcloud.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    /**
     * A single shared manager; the state it reads lives in preferences, so each test starts from
     * none stored.
     */
    private final UserInfoManager manager = UserInfoManager.getInstance();

    @Test
    public void isOverdue_onlyWhenVipShownAndVipTimeZero() {
        UserInfo user = UserInfo.getDefaultUserInfo();
        manager.putUserInfo(user);
        assertFalse(manager.isOverdue()); // no app config: VIP not shown

        AppConfig config = new AppConfig();
        // isShowVip is an int flag; 1 switches VIP on, which makes a user with vip time 0 overdue.
        config.isShowVip = 1;
        AppConfigManager.getInstance().putAppConfig(config);
        assertTrue(manager.isOverdue());

        // A day ahead: an active VIP is not overdue.
        user.setVipTime(System.currentTimeMillis() + UserInfoManager.DAY);
        manager.putUserInfo(user);
        assertFalse(manager.isOverdue());

        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), Config.SHARE_USER_INFO, "");
        assertFalse(manager.isOverdue()); // no user
    }

    @Test
    public void isShowCity_hiddenOnlyForListedCities() {
        assertTrue(manager.isShowCity()); // no city stored

        // The city is stored as JSON with a city field; Shenzhen is expected to be hidden and
        // Guangzhou shown.
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), Config.SHARE_CITY_INFO, "{\"city\":\"深圳市\"}");
        assertFalse(manager.isShowCity());

        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), Config.SHARE_CITY_INFO, "{\"city\":\"广州市\"}");
        assertTrue(manager.isShowCity());
    }
}
