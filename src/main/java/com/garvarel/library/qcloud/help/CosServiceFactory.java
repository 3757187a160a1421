/*
 * Builds a CosXmlService for the given context each time it is called.
 */
package com.garvarel.library.qcloud.help;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

/**
 * 创建对象存储服务
 */
public class CosServiceFactory {

    /**
     * @param region 存储桶所在地域（本地的对象存储不分地域）
     */
    public static CosXmlService getCosXmlServiceWithProperWay(Context context, String region) {
        // A new service on every call; a caller that needs one shared instance must keep it.
        return new CosXmlService(context);
    }
}
