/*
 * Holds the four plan prices with their matching durations and, on a successful payment, extends
 * the stored user's VIP time, saves it, posts a VIP update event and uploads the user info. Index
 * i picks money[i] and time[i] together, so both arrays must keep the same length and order.
 */
package com.android.homework.ui.dialog;

import com.android.homework.help.event.VipEvent;
import com.garvarel.library.api.QServiceApi;
import com.android.homework.help.event.EventBus;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.UserInfo;

/**
 * des: 支付数据管理
 */
public class PayDataManager {
    private static PayDataManager instance;

    public float[] money = new float[]{9.99f, 19.99f, 29.99f, 69.99f};
    public long DAY = 24 * 60 * 60 * 1000;
    /**
     * Durations in milliseconds: one day, 30 days, 90 days and 365 days; DAY is a long, so DAY *
     * 365 is computed in long arithmetic.
     */
    public long[] time = new long[]{DAY, DAY * 30, DAY * 30 * 3, DAY * 365};

    public static synchronized PayDataManager getInstance() {
        if (instance == null) {
            instance = new PayDataManager();
        }
        return instance;
    }

    public void paySuccess(int index) {
        // -1 means no plan and is ignored; any other index outside 0..3 throws from time[index].
        if (index == -1) return;
        long currentTime = System.currentTimeMillis();
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) userInfo = UserInfo.getDefaultUserInfo();
        // VIP time is set to now plus the plan length, not added to any time left; for example
        // index 1 gives now + 2,592,000,000 ms.
        userInfo.setVipTime(currentTime + time[index]);
        UserInfoManager.getInstance().putUserInfo(userInfo);
        EventBus.getDefault().post(VipEvent.EVENT_VIP_UPDATA());

        QServiceApi.getInstance().uploadUserInfo(10);
    }

}
