/*
 * Builds a two-button confirm dialog in code. It stacks a centred title, a message, a one-pixel
 * divider and a bottom row where cancel and ok share the width, split by a one-pixel vertical
 * line. The dialog is its own click handler: both buttons route to onClick, which reports the
 * tapped button through the listener from setOnPromptClickListener. Once the view exists,
 * onViewCreated centres the window and sizes it to its content, all before any show().
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题的确认对话框：确定回调 1，取消回调 0
 */
public class TitleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * All four are set in onCreateView during the BaseDialog constructor. None has an initializer,
     * which would otherwise overwrite them afterwards.
     */
    private TextView title, message, ok, cancel;
    private OnPromptClickListener mOnPromptClickListener;

    public TitleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        // Runs in the BaseDialog constructor right after setContentView, so the window is centred
        // and wrap-sized before the caller can show it.
        super.onViewCreated(view);
        setGravity(Gravity.CENTER);
        setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setOnPromptClickListener(OnPromptClickListener onPromptClickListener) {
        this.mOnPromptClickListener = onPromptClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing. This method never dismisses the dialog; that is
        // left to the listener.
        if (mOnPromptClickListener == null) {
            return;
        }
        // Compares by identity against the two button views; a click from any other view is
        // ignored.
        if (v == ok) {
            mOnPromptClickListener.onPromptConfirm(this, 1);
        } else if (v == cancel) {
            mOnPromptClickListener.onPromptConfirm(this, 0);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#ffffffff"));

        title = new TextView(getContext());
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#ff333333"));
        // Padding is in dp: at density 2, 20 dp becomes 40 px. The smaller bottom padding keeps
        // the title close to the message.
        title.setPadding(dip2px(20), dip2px(20), dip2px(20), dip2px(10));
        title.setGravity(Gravity.CENTER);
        // The header text is set only here; TitleDialog has no setter for it, only for the
        // message.
        title.setText("温馨提示");

        message = new TextView(getContext());
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#ff333333"));
        message.setPadding(dip2px(20), 0, dip2px(20), dip2px(20));
        message.setGravity(Gravity.CENTER);

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#5F777777"));

        cancel = new TextView(getContext());
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#ff333333"));
        cancel.setOnClickListener(this);

        ok = new TextView(getContext());
        ok.setGravity(Gravity.CENTER);
        ok.setTextSize(16);
        ok.setText("确定");
        ok.setTextColor(Color.parseColor("#ff333333"));
        ok.setOnClickListener(this);

        View nav = new View(getContext());
        nav.setBackgroundColor(Color.parseColor("#5F777777"));

        LinearLayout bottomLL = new LinearLayout(getContext());
        bottomLL.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on both buttons splits the row's width equally between cancel and
        // ok.
        bottomLL.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // addView with a width and height gives the divider plain LinearLayout params, 1 px wide
        // and full row height, with no weight.
        bottomLL.addView(nav, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomLL.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        ll.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One pixel tall, in raw pixels rather than dp.
        ll.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // The bottom row is the only child with a fixed width, 280 dp, so it sets the panel's
        // width under the wrap-content window. The MATCH_PARENT title and message follow that
        // width.
        ll.addView(bottomLL, dip2px(280), dip2px(44));
        return ll;
    }

    /**
     * The int is a fixed code, not a view id. The dialog is passed in and left open, so the
     * listener decides whether to dismiss it.
     */
    public interface OnPromptClickListener {
        void onPromptConfirm(TitleDialog dialog, int button);
    }
}
