package com.android.homework.api;

import com.android.homework.help.component.OkHttp3Component;
import com.android.homework.help.component.json.JsonConverterFactory;
import com.android.homework.help.retrofit.RetrofitCallback;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages of the composition site, handed back as raw HTML for HtmlAnalysis. Results arrive on the
 * main thread.
 */
public class ArticleApi {

    /**
     * System property holding the site's base address (ending in "/").
     */
    public static final String BASE_URL_PROPERTY = "article.base.url";

    public static final String DEFAULT_BASE_URL = "http://www.composition-site.example/";

    interface ArticleService {

        @GET(".")
        Observable<String> getMainList();

        /**
         * Site-relative paths ("/xiaoxuezuowen/...") and absolute hrefs both resolve against the
         * base address.
         */
        @GET
        Observable<String> getPage(@Url String url);
    }

    /**
     * The address is read on every call, so a changed setting takes effect on the next request.
     */
    private static ArticleService getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(OkHttp3Component.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ArticleService.class);
    }

    /**
     * 首页
     */
    public static void getMainList(RetrofitCallback<String> callback) {
        subscribe(getService().getMainList(), callback);
    }

    /**
     * 作文列表页
     * @param path 如 /xiaoxuezuowen/yinianjizuowen/index.html
     */
    public static void getArticleList(String path, RetrofitCallback<String> callback) {
        subscribe(getService().getPage(path), callback);
    }

    /**
     * 作文详情页
     * @param url 列表或首页中的链接
     */
    public static void getArticleDetails(String url, RetrofitCallback<String> callback) {
        subscribe(getService().getPage(url), callback);
    }

    private static void subscribe(Observable<String> observable, RetrofitCallback<String> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
