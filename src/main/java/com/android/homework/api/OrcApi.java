package com.android.homework.api;

import android.text.TextUtils;
import android.util.Base64;

import com.android.homework.help.component.OkHttp3Component;
import com.android.homework.help.component.json.JsonConverterFactory;
import com.android.homework.help.orc.BaiduOrcConstants;
import com.android.homework.help.orc.BaiduTokenManager;
import com.android.homework.help.retrofit.RetrofitCallback;
import com.android.homework.model.been.AccessTokenBean;
import com.android.homework.model.been.OrcWordsBean;
import com.android.homework.utils.Constants;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文字识别接口：先取 access_token（存于 BaiduTokenManager，未过期时复用），再以图片做通用文字识别
 */
public class OrcApi {

    /**
     * System property holding the OCR server's base address (ending in "/"); default
     * Constants.API_SERVER_URL. Read on every call.
     */
    public static final String BASE_URL_PROPERTY = "ocr.base.url";

    interface OrcService {

        @POST("oauth/2.0/token")
        Observable<AccessTokenBean> getToken(@Query("grant_type") String grantType,
                                             @Query("client_id") String clientId,
                                             @Query("client_secret") String clientSecret);

        @FormUrlEncoded
        @POST("rest/2.0/ocr/v1/general_basic")
        Observable<OrcWordsBean> generalBasic(@Query("access_token") String accessToken,
                                              @Field("image") String image);
    }

    private static OrcService getService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.API_SERVER_URL))
                .client(OkHttp3Component.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OrcService.class);
    }

    /**
     * 识别图片中的文字，各行连在一起交给 callback；识别失败或无文字时走 onFailure
     */
    public static void getText(File image, RetrofitCallback<String> callback) {
        OrcService service = getService();
        getAccessToken(service)
                .flatMap(token -> service.generalBasic(token.getAccess_token(), readBase64(image)))
                .map(bean -> {
                    if (bean.getWords_result() == null) {
                        throw new IllegalStateException(bean.getError_msg());
                    }
                    StringBuilder text = new StringBuilder();
                    for (OrcWordsBean.Words words : bean.getWords_result()) {
                        text.append(words.getWords());
                    }
                    if (TextUtils.isEmpty(text)) {
                        throw new IllegalStateException("未识别到文字");
                    }
                    return text.toString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 已存且未过期的 token 直接用，否则重新获取，记下获取时间后存起来
     */
    private static Observable<AccessTokenBean> getAccessToken(OrcService service) {
        AccessTokenBean tokenBean = BaiduTokenManager.getInstance().getAccessToken();
        if (tokenBean != null && !tokenBean.isExpired()) {
            return Observable.just(tokenBean);
        }
        long time = System.currentTimeMillis();
        return service.getToken(BaiduOrcConstants.CLIENT_CREDENTIALS, BaiduOrcConstants.API_KEY, BaiduOrcConstants.SECRET_KEY)
                .map(bean -> {
                    bean.setTime(time);
                    BaiduTokenManager.getInstance().putAccessToken(bean);
                    return bean;
                });
    }

    private static String readBase64(File image) {
        try (BufferedSource source = Okio.buffer(Okio.source(image))) {
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
