/*
 * Builds a privacy consent dialog entirely in code: a title, a message with two clickable document
 * titles, and a bottom row with refuse and agree buttons. Every user action reaches
 * OnPromptClickListener as a number: 0 for refuse, 1 for agree, 2 for the first linked title and 3
 * for the second. The dialog never dismisses itself, so the listener decides whether to close it
 * or open a document.
 */
package com.android.homework.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarel.library.widget.dialog.BaseDialog;

/**
 * des: 隐私策略
 */
public class PolicyDialog extends BaseDialog implements View.OnClickListener {

    private TextView title, message, id, no, ok;
    private OnPromptClickListener mOnPromptClickListener;

    public PolicyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Centers the window and sizes it to its content.
        setGravity(Gravity.CENTER);
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the fields set in onCreateView; clicks on the
        // message also land here and match neither.
        if (v == ok) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 1);
            }
        } else if (v == no) {
            if (mOnPromptClickListener != null) {
                mOnPromptClickListener.onPromptConfirm(this, 0);
            }
        }
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.mOnPromptClickListener = onPromptClickListener;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // Root column holding the title, the message, a 1-pixel divider and then a button row of
        // height dip2px(44), added in that order at the end.
        LinearLayout ll = new LinearLayout(getContext());
        ll.setPadding(0, 0, 0, 0);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#ffffffff"));


        title = new TextView(getContext());
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#ff333333"));
        title.setPadding(dip2px(20), dip2px(20), dip2px(20), 0);
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");

        id = new TextView(getContext());
        id.setTextSize(15);
        id.setTextColor(Color.parseColor("#ff333333"));
        id.setPadding(dip2px(20), 0, 0, dip2px(10));

        message = new TextView(getContext());
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#ff333333"));
        message.setPadding(dip2px(20), 0, dip2px(20), dip2px(20));

        message.setOnClickListener(this);
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // The span offsets below are character indices into this text and must be recounted if the
        // text changes.
        spannable.append("在你使用APP服务前,请认真阅读《用户服务协议》，《隐私政策》全部条款，你同意并接受全部条款后再开始使用我们的服务。");

        // Each span reports its own code, 2 or 3, through the same listener; with no listener set
        // a tap does nothing.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPromptClickListener != null) {
                    mOnPromptClickListener.onPromptConfirm(PolicyDialog.this, 2);
                }
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPromptClickListener != null) {
                    mOnPromptClickListener.onPromptConfirm(PolicyDialog.this, 3);
                }
            }
        };
        // Index 16 is the opening bracket of the first title and 23 is its closing bracket, so the
        // exclusive end 24 covers the whole bracketed title; 25 to 31 likewise covers the second
        // one and skips the comma at 24.
        spannable.setSpan(span, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        message.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        message.setMovementMethod(LinkMovementMethod.getInstance());


        View lineV2 = new View(getContext());
        lineV2.setBackgroundColor(Color.parseColor("#5F777777"));

        LinearLayout bottomLL = new LinearLayout(getContext());
        bottomLL.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        View navLine = new View(getContext());
        navLine.setBackgroundColor(Color.parseColor("#5F777777"));
        // A 1-pixel-wide vertical line at the row's left edge, placed before the weighted button
        // group.
        bottomLL.addView(navLine, 1, ViewGroup.LayoutParams.MATCH_PARENT);

        ok = new TextView(getContext());
        ok.setBackgroundColor(Color.parseColor("#ffffffff"));
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(16);
        ok.setText("同意");
        ok.setClickable(true);
        ok.setTextColor(Color.parseColor("#ff333333"));
        ok.setOnClickListener(this);

        no = new TextView(getContext());
        no.setBackgroundColor(Color.parseColor("#ffffffff"));
        no.setGravity(Gravity.CENTER);
        no.setTextSize(16);
        no.setText("拒绝");
        no.setClickable(true);
        no.setTextColor(Color.parseColor("#ff333333"));
        no.setOnClickListener(this);

        LinearLayout oklayout = new LinearLayout(getContext());
        oklayout.setPadding(0, 0, 0, 0);
        oklayout.setOrientation(LinearLayout.HORIZONTAL);

        // Both buttons share this params object with width 0 and weight 1, so they split the row
        // evenly around the 1-pixel divider between them.
        LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        View nav = new View(getContext());
        nav.setBackgroundColor(Color.parseColor("#5F777777"));
        oklayout.addView(no, p0);
        oklayout.addView(nav, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        oklayout.addView(ok, p0);

        bottomLL.addView(oklayout, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));


        ll.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(lineV2, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ll.addView(bottomLL, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(44));
        return ll;
    }

    /**
     * The listener receives the dialog and the action number listed above.
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(PolicyDialog dialog, int which);
    }
}
