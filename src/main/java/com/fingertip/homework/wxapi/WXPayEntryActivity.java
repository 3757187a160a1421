/*
 * Shows the payment result from its intent as a toast, credits the chosen plan through
 * PayDataManager on success, and closes at once.
 */
package com.fingertip.homework.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.homework.ui.dialog.PayDataManager;
import com.location.pay.PayManager;

/**
 * 微信支付结果页：微信把支付结果交给本页，支付成功时按所选套餐开通VIP
 */
public class WXPayEntryActivity extends Activity {

    /**
     * 发起微信支付时所选的套餐（PayDataManager 的下标），-1 表示没有
     */
    public static int select = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0：支付成功；其他：失败或取消
        int errCode = getIntent().getIntExtra(PayManager.EXTRA_ERR_CODE, -1);
        // A missing extra reads as -1, which counts as a failure.
        if (errCode == 0) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            // select must be set before the payment starts; it is read here and not reset.
            PayDataManager.getInstance().paySuccess(select);
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
