/*
 * Opens the payment dialog for an activity and turns a confirmed choice into a WeChat or Alipay
 * payment for the chosen plan. show keeps the activity in the singleton, so each later payment
 * call uses the activity most recently passed to show. The click listener dismisses the dialog,
 * drops cancels and routes type 1 to onAlipay and other types to onWechat. onAlipay grants the
 * plan through PayDataManager.paySuccess when the result status marks success.
 */
package com.android.homework.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvarel.library.AppUtils;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.fingertip.homework.R;
import com.fingertip.homework.wxapi.WXPayEntryActivity;
import com.location.pay.PayManager;
import com.location.pay.weixinpay.PayInfo;

/**
 * des: 弹框管理
 */
public class PayDialogManager {
    public String TAG = PayDialogManager.class.getSimpleName();

    private static PayDialogManager instance;

    private Activity activity;
    private PayDialog payDialog;

    public static synchronized PayDialogManager getInstance() {
        if (instance == null) {
            instance = new PayDialogManager();
        }
        return instance;
    }

    public void show(Activity activity) {
        this.activity = activity;
        // A fresh PayDialog is built on each call and replaces the previous reference.
        payDialog = new PayDialog(activity);
        payDialog.setOnPromptClickListener(payClickListener);
        payDialog.show();
    }

    private PayDialog.OnPromptClickListener payClickListener = (dialog, which, select, type) -> {
        dialog.dismiss();

        if (which == 0){
            return;
        }

        if (activity == null) {
            return;
        }

        if (type == 1) {
            onAlipay(select);
        } else {
            onWechat(select);
        }
    };

    public void onWechat(int select) {
        String title = "作业服务";
        try {
            // If the user info is null the chained getId throws, the catch swallows it and the
            // plain title is kept.
            title = "作业服务 用户ID: "
                    + UserInfoManager.getInstance().getUserInfo().getId()
                    + "(" + UserInfo.getUserID() + ")";
        } catch (Exception ignored) {
        }

        // The plan index is handed to WXPayEntryActivity through its static field before the
        // payment starts.
        WXPayEntryActivity.select = select;
        // The amount is the plan price times 100, truncated by the int cast, which gives the price
        // in cents.
        PayManager.getInstance().payWeixin(activity, new PayInfo(title, (int) (PayDataManager.getInstance().money[select] * 100)));
    }

    public void onAlipay(int select) {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        String title = "作业服务";
        try {
            String xi_channel = AppUtils.getResources().getString(R.string.xs_channel);
            title = "作业服务 用户ID:" + userInfo.getId() + xi_channel + "_" + UserInfo.getUserID();
        } catch (Exception ignored) {
        }

        PayConfig payConfig = PayConfigManager.getInstance().getPayConfig();
        PayManager.getInstance().payAlipa(activity, new com.location.pay.alipay.PayInfo(
                "付款", PayDataManager.getInstance().money[select], title, payConfig.getAPPID(), payConfig.getRSA_PRIVATE()
        ))
                .done(result -> {
                    // Only result status "9000" counts as success and grants the plan; any other
                    // status shows a failure toast, and the fail path shows a separate error
                    // toast.
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        Toast.makeText(AppUtils.getContext(), "支付成功", Toast.LENGTH_LONG).show();
                        PayDataManager.getInstance().paySuccess(select);
                    } else {
                        Toast.makeText(AppUtils.getContext(), "支付失败", Toast.LENGTH_LONG).show();
                    }
                })
                .fail(result -> Toast.makeText(AppUtils.getContext(), "支付异常", Toast.LENGTH_LONG).show());
    }


}
