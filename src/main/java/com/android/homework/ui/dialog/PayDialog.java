/*
 * Shows a plan picker inflated from dialog_pay_select and reports the user's choice through
 * OnPromptClickListener. A radio group picks one of four plans, two clickable rows set the payment
 * type and swap their check icons, and the confirm and cancel buttons each call onPromptConfirm.
 * The type is kept between clicks, while the plan index is read from the radio group only at
 * confirm time.
 */
package com.android.homework.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.garvarel.library.widget.dialog.BaseDialog;
import com.fingertip.homework.R;

/**
 * des: 支付选择框
 */
public class PayDialog extends BaseDialog implements View.OnClickListener {

    private OnPromptClickListener mOnPromptClickListener;
    private RadioGroup mRadioGroup;

    /**
     * Payment type set by the two rows: 0 for the first row, which is the default, and 1 for the
     * second; PayDialogManager sends 1 to Alipay and any other value to WeChat.
     */
    private int type = 0;

    private ImageView img1, img2;
    private LinearLayout select_1, select_2;

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.mOnPromptClickListener = onPromptClickListener;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        mRadioGroup = findViewById(R.id.xi_pay_radio);
        findViewById(R.id.xi_dialog_prompt_cancel).setOnClickListener(this);
        findViewById(R.id.xi_dialog_prompt_confirm).setOnClickListener(this);

        select_1 = findViewById(R.id.xi_select_1);
        select_2 = findViewById(R.id.xi_select_2);
        img1 = findViewById(R.id.xi_select_img1);
        img2 = findViewById(R.id.xi_select_img2);

        select_1.setOnClickListener(this);
        select_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xi_dialog_prompt_cancel) {
            // Cancel dismisses here, then reports which = 0 with zeroed select and type, so the
            // listener can ignore it.
            if (isShowing()) {
                dismiss();
            }
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0, 0, 0);
            }
        } else if (v.getId() == R.id.xi_select_1) {
            type = 0;
            img1.setImageResource(R.mipmap.vip_select);
            img2.setImageResource(R.mipmap.vip_un_select);
        } else if (v.getId() == R.id.xi_select_2) {
            type = 1;
            img2.setImageResource(R.mipmap.vip_select);
            img1.setImageResource(R.mipmap.vip_un_select);
        } else if (v.getId() == R.id.xi_dialog_prompt_confirm) {
            if (mOnPromptClickListener != null) {
                // Confirm does not dismiss, so the listener must; with no radio button checked the
                // id matches none of the four and select stays 0.
                int select = 0;
                int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

                if (checkedRadioButtonId == R.id.xi_pay_sel0) {
                    select = 0;
                } else if (checkedRadioButtonId == R.id.xi_pay_sel1) {
                    select = 1;
                } else if (checkedRadioButtonId == R.id.xi_pay_sel2) {
                    select = 2;
                } else if (checkedRadioButtonId == R.id.xi_pay_sel3) {
                    select = 3;
                }

                mOnPromptClickListener.onPromptConfirm(this, 1, select, type);
            }
        }
    }

    /**
     * Labels by plan index; the prices match PayDataManager.money in the same order.
     */
    public static String[] text = new String[]{
            "包天：支付宝付款9.99元", "包月：支付宝付款19.99元",
            "包季：支付宝付款29.99元", "包年：支付宝付款69.99元"
    };

    public String getSelectText(int sel) {
        // An index outside 0..3 throws inside the try and falls back to the first plan's label.
        try {
            return text[sel];
        } catch (Exception e) {
            return text[0];
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_pay_select, container);
    }

    /**
     * which is 0 for cancel and 1 for confirm; select is the plan index 0..3 and type the payment
     * type.
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(PayDialog dialog, int which, int select, int type);
    }
}
