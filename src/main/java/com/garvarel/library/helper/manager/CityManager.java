/*
 * Lazily created singleton that reads the saved city from the preference file as JSON. Each
 * getCity call parses the stored text again; nothing is cached.
 */
package com.garvarel.library.helper.manager;

import android.text.TextUtils;

import com.garvarel.library.AppUtils;
import com.garvarel.library.Config;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.model.City;
import com.garvarel.library.utils.JsonUtils;

public class CityManager {

    private static CityManager mInstance = null;

    /**
     * 获取本类实例对象
     */
    public static CityManager getInstance() {
        if (mInstance == null) {
            synchronized (CityManager.class) {
                if (mInstance == null) {
                    mInstance = new CityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获得当前城市，没有保存（或无法解析）时为城市名为空的 City，不会返回 null
     *
     * @return
     */
    public City getCity() {
        try {
            // The empty-string default makes get read a String; a value of another type under this
            // key throws and falls into the catch.
            String cityJson = AppSharePreferenceMgr.get(AppUtils.getContext(), Config.SHARE_CITY_INFO, "").toString();
            if (TextUtils.isEmpty(cityJson))
                return new City();
            // JSON without a city field keeps City's default empty name.
            City city = JsonUtils.getEntity(cityJson, City.class);
            return city != null ? city : new City();
        } catch (Exception ex) {
            return new City();
        }
    }
}
