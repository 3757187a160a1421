/*
 * Stand-in for the payment module (Alipay / WeChat Pay): not the vendor's code; written from this
 * project's calls only. A billing stand-in: it answers unpaid. Only a test may make it answer paid,
 * through PayManager.setAnswerPaidForTest.
 */
package com.location.pay.alipay;

/** An Alipay order: subject, amount in yuan, body, and the merchant's app id and signing key. */
public class PayInfo {

    public final String subject;
    public final float money;
    public final String body;
    public final String appId;
    public final String rsaPrivate;

    public PayInfo(String subject, float money, String body, String appId, String rsaPrivate) {
        this.subject = subject;
        this.money = money;
        this.body = body;
        this.appId = appId;
        this.rsaPrivate = rsaPrivate;
    }
}
