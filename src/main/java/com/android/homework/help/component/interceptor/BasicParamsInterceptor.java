package com.android.homework.help.component.interceptor;

import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppNetworkMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common headers and query parameters to requests and handles caching.
 *
 * Every request gets a "Cache-Control: public, max-age=mTime" header.
 * When there is no network connection, the request is forced to be answered from the cache.
 */

public class BasicParamsInterceptor implements Interceptor
{
    /**
     * Shared by every request. getRequest is synchronized because it fills and reads these maps.
     */
    private Map<String, String> queryParamsMap = new HashMap<>();
    private Map<String, String> headerParamsMap = new HashMap<>();
    private String access_token = null;
    private String mAppVersion = null;
    private int mTime;

    public BasicParamsInterceptor(int time)
    {
        this.mTime = time;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // With no connection, only cached responses are used and the network is never contacted.
        if(!AppNetworkMgr.isNetworkConnected(AppUtils.getContext()))
        {
            return getCacheResponse(chain);
        }else {
            return getHttpResponse(chain);
        }
    }

    /**
     * Headers are appended with add, so headers already on the request are kept alongside the
     * injected ones.
     */
    private void injectHeaderIntoRequest(Request request, Request.Builder requestBuilder, Map<String, String> paramsMap) {
        Headers.Builder headerBuilder = request.headers().newBuilder();
        for (String key:paramsMap.keySet()) {
            headerBuilder.add(key, paramsMap.get(key));
        }
        requestBuilder.headers(headerBuilder.build());
    }

    /**
     * 将请求的参数添加进去
     * @param request          原始请求
     * @param requestBuilder   用于构建新请求
     * @param paramsMap        要添加的查询参数
     */
    private void injectParamsIntoUrl(Request request, Request.Builder requestBuilder, Map<String, String> paramsMap) {
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        if (paramsMap.size() > 0) {
            for (String key:paramsMap.keySet()) {
                httpUrlBuilder.addQueryParameter(key, paramsMap.get(key));
            }
        }
        requestBuilder.url(httpUrlBuilder.build());
    }

    /**
     * Builds the request with the common headers and query parameters added
     */
    private synchronized  Request getRequest(Chain pChain) throws IOException{

        Request request = pChain.request();

        Request.Builder requestBuilder = request.newBuilder();

        // Puts in the Cache-Control header before the map is checked, so headerParamsMap is never
        // empty here.
        addParamsInterceptor();

        if(headerParamsMap.size() > 0) {
            injectHeaderIntoRequest(request,requestBuilder,headerParamsMap);
        }

        if(queryParamsMap.size() > 0) {
            injectParamsIntoUrl(request, requestBuilder, queryParamsMap);
        }

        return requestBuilder.build();

    }

    /**
     * Request processing, the request to add the interceptor branch to the network
     */
    private  Response getHttpResponse(Chain pChain) throws IOException{

        return pChain.proceed(getRequest(pChain));

    }

    /**
     * Request processing, cache interceptor branch, cache processing
     */
    private Response getCacheResponse(Chain pChain) throws IOException{

        // FORCE_CACHE is applied after the common headers, so offline requests carry the same
        // headers as online ones.
        return pChain.proceed(getRequest(pChain).newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build());

    }

    /**
     * Add common interceptors to all requests
     */
    public void addParamsInterceptor() {
        // Added only once; the value is fixed by the time given to the constructor.
        if(!headerParamsMap.containsKey("Cache-Control")) {
            headerParamsMap.put("Cache-Control","public, max-age=" + mTime);
        }
    }
}
