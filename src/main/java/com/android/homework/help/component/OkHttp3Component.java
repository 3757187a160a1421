/*
 * Builds one process-wide OkHttpClient lazily and hands it out. init must run first. It creates
 * the client under a class lock, checking the static field both before and after locking so that
 * only the first caller constructs it. The client gets a disk cache in a subfolder of the app
 * cache directory, fixed timeouts, system DNS and two interceptors. build then returns that
 * client, or throws IllegalStateException if init has not run.
 */
package com.android.homework.help.component;

import com.android.homework.help.component.interceptor.BasicParamsInterceptor;
import com.garvarel.library.AppUtils;
import com.garvarel.library.app.AppLogMessageMgr;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp3   init class
 */

public class OkHttp3Component {

    /**
     * Written only by init; stays null until init completes.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Cache time in seconds, default is 30 days
     */
    private static int mCacheTime = 60 * 60 * 24 * 30;

    /**
     * Cache file
     */
    private static String mCacheDir = "ok-http";

    /**
     * 1024 * 1024 * 8 = 8,388,608 bytes, the size limit passed to the disk Cache.
     */
    private static long mCacheSize = 1024 * 1024 * 8; // default 8MB

    /**
     * Timeouts are in milliseconds: 8 s to connect, and 30 s each for writes and reads.
     */
    private static long mConnectTimeout = 8000;

    private static long mWriteTimeout = 30 * 1000;

    private static long mReadTimeout = 30 * 1000;

    public static void init() {
        if(mOkHttpClient == null) {
            synchronized (OkHttp3Component.class) {
                if(mOkHttpClient == null) {

                    File cacheFile = new File(AppUtils.getContext().getCacheDir(), mCacheDir);

                    // Interceptors run in the order added, so the logger sees each request before
                    // BasicParamsInterceptor adds its Cache-Control header. mCacheTime of 60 * 60
                    // * 24 * 30 = 2,592,000 seconds becomes that header's max-age.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(getHttpLogging())            //Logging Interceptor
                            .addInterceptor(new BasicParamsInterceptor(mCacheTime))   //Common Parameter Interceptor
                            .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(mWriteTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                            .dns(Dns.SYSTEM)                           //System DNS
                            .cache(new Cache(cacheFile, mCacheSize))
                            .build();
                }
            }
        }
    }

    /**
     *
     * @return OkHttpClient instance
     */
    public static OkHttpClient build() {
        if(mOkHttpClient == null)
            throw new IllegalStateException("OkHttpComponent not be initialize!");
        return mOkHttpClient;
    }

    /**
     * @return HTTP request log tool
     */
    public static HttpLoggingInterceptor getHttpLogging() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLogMessageMgr.e("__http", message);
            }
        });
        // Full bodies are logged only when AppUtils.isDebug() is true; otherwise level NONE turns
        // logging off. Each line goes to AppLogMessageMgr.e under the "__http" tag.
        httpLoggingInterceptor.setLevel(AppUtils.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }
}
