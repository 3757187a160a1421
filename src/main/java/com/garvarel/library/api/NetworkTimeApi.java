/*
 * Reads the current time from a web server's Date response header by sending a HEAD request
 * through a shared OkHttp client, and returns the time as a promise. The request runs
 * asynchronously, and every outcome is posted back through UiKit.post before the promise settles.
 */
package com.garvarel.library.api;

import com.garvarel.library.utils.UiKit;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络时间：取时间服务器应答头 Date 的时间，不依赖本机时钟
 */
public class NetworkTimeApi {

    /**
     * 时间服务器地址，系统属性 network.time.url 可改
     */
    public static final String DEFAULT_TIME_URL = "https://www.baidu.com";

    /**
     * One client for all calls, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String getTimeUrl() {
        return System.getProperty("network.time.url", DEFAULT_TIME_URL);
    }

    /**
     * 获取网络时间（毫秒），结果在主线程回调
     */
    public static Promise<Long, Throwable, Void> getServiceTime() {
        final Deferred<Long, Throwable, Void> deferred = new DeferredObject<>();
        // HEAD fetches only the headers, with no body.
        Request request = new Request.Builder().url(getTimeUrl()).head().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UiKit.post(() -> deferred.reject(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Date date = response.headers().getDate("Date");
                // Closed before the promise settles, since the body is never needed.
                response.close();
                // A reply with no parseable Date header rejects with an IOException; an HTTP error
                // status that still carries a Date resolves.
                if (date == null) {
                    UiKit.post(() -> deferred.reject(new IOException("no Date header")));
                } else {
                    UiKit.post(() -> deferred.resolve(date.getTime()));
                }
            }
        });
        return deferred.promise();
    }
}
