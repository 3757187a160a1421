/*
 * City record whose toString gives its JSON, the form that CityManager parses back.
 */
package com.garvarel.library.model;

import com.garvarel.library.utils.JsonUtils;

/**
 * 城市/地区信息
 */
public class City {

    /**
     * 城市名，如"深圳市"；未知时为空字符串
     */
    private String city = "";

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
