/*
 * Stand-in for the payment module (Alipay / WeChat Pay): not the vendor's code; written from this
 * project's calls only. A billing stand-in: it answers unpaid. Only a test may make it answer paid,
 * through PayManager.setAnswerPaidForTest.
 */
package com.location.pay.weixinpay;

/** A WeChat Pay order: title and amount in fen. */
public class PayInfo {

    public final String title;
    public final int fen;

    public PayInfo(String title, int fen) {
        this.title = title;
        this.fen = fen;
    }
}
