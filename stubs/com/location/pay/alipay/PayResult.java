/*
 * Stand-in for the payment module (Alipay / WeChat Pay): not the vendor's code; written from this
 * project's calls only. A billing stand-in: it answers unpaid. Only a test may make it answer paid,
 * through PayManager.setAnswerPaidForTest.
 */
package com.location.pay.alipay;

public class PayResult {

    private final String resultStatus;

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
