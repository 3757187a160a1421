/*
 * Stand-in for the payment module (Alipay / WeChat Pay): not the vendor's code; written from this
 * project's calls only. A billing stand-in: it answers unpaid. Only a test may make it answer paid,
 * through PayManager.setAnswerPaidForTest.
 */
package com.location.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.location.pay.alipay.PayResult;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class PayManager {

    /** Intent extra carrying WeChat's answer to <app package>.wxapi.WXPayEntryActivity: 0 paid, -2 cancelled. */
    public static final String EXTRA_ERR_CODE = "errCode";

    private static PayManager instance;
    private static boolean answerPaid = false;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** For tests only: no app code calls this. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Alipay: the answer (result status "9000" paid, "6001" cancelled) arrives on the main thread. */
    public Promise<PayResult, Throwable, Void> payAlipa(Activity activity, com.location.pay.alipay.PayInfo payInfo) {
        final Deferred<PayResult, Throwable, Void> deferred = new DeferredObject<>();
        final String status = answerPaid ? "9000" : "6001";
        new Handler(Looper.getMainLooper()).post(() -> deferred.resolve(new PayResult(status)));
        return deferred.promise();
    }

    /** WeChat Pay: the answer is delivered to the app's wxapi.WXPayEntryActivity. */
    public void payWeixin(Activity activity, com.location.pay.weixinpay.PayInfo payInfo) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), activity.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_ERR_CODE, answerPaid ? 0 : -2);
        activity.startActivity(intent);
    }
}
