/*
 * Shows a full-screen scrolling message dialog, built in code, with a title bar that holds a close
 * label and a single confirm button at the bottom. onCreateView creates and keeps the title,
 * message and scroll view; setTitle and setMessage write into them, and show scrolls back to the
 * top each time. The top close label and the bottom confirm button both only dismiss.
 */
package com.android.homework.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvarel.library.widget.dialog.BaseDialog;

public class TextDialog extends BaseDialog implements View.OnClickListener {

    private TextView title, message, id, cancel;
    private ScrollView scrollView;

    public TextDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        setGravity(Gravity.CENTER);
        // Unlike PolicyDialog, the window fills its parent in both directions.
        setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setPadding(0, 0, 0, 0);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#ffffffff"));

        RelativeLayout topLL = new RelativeLayout(getContext());

        title = new TextView(getContext());
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#ff333333"));
        title.setPadding(dip2px(20), dip2px(20), dip2px(20), dip2px(20));
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");


        // The close label is pinned to the right edge of the top bar by ALIGN_PARENT_RIGHT, while
        // the title sits at the bar's left inside its own wrapped bounds.
        TextView cancelTop = new TextView(getContext());
        cancelTop.setTextSize(20);
        cancelTop.setTextColor(Color.parseColor("#ff333333"));
        cancelTop.setPadding(dip2px(20), dip2px(20), dip2px(20), dip2px(20));
        cancelTop.setText("关闭");
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelTop.setLayoutParams(rp);
        cancelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topLL.addView(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLL.addView(cancelTop);

        id = new TextView(getContext());
        id.setTextSize(15);
        id.setTextColor(Color.parseColor("#ff333333"));
        id.setPadding(dip2px(20), 0, 0, dip2px(10));


        message = new TextView(getContext());
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#ff333333"));
        message.setPadding(dip2px(20), 0, dip2px(20), dip2px(20));

        message.setOnClickListener(this);

        scrollView = new ScrollView(getContext());
        scrollView.setScrollContainer(true);
        scrollView.setFocusable(true);
        // The message is the scroll view's only child; a ScrollView takes just one direct child.
        scrollView.addView(message);

        View lineV2 = new View(getContext());
        lineV2.setBackgroundColor(Color.parseColor("#5F777777"));

        LinearLayout bottomLL = new LinearLayout(getContext());
        bottomLL.setOrientation(LinearLayout.HORIZONTAL);

        cancel = new TextView(getContext());
        cancel.setBackgroundColor(Color.parseColor("#ffffffff"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setText("确定");
        cancel.setClickable(true);
        cancel.setTextColor(Color.parseColor("#ff999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bottomLL.addView(cancel,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        View navLine = new View(getContext());
        navLine.setBackgroundColor(Color.parseColor("#5F777777"));
        // A 1-pixel-wide line after the confirm button, at the row's right edge.
        bottomLL.addView(navLine, 1, ViewGroup.LayoutParams.MATCH_PARENT);

        // Column order: top bar, 1-pixel divider, scrolling message, another divider, then the
        // button row of height dip2px(44).
        ll.addView(topLL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View lc = new View(getContext());
        lc.setBackgroundColor(Color.parseColor("#5F777777"));
        ll.addView(lc, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        ll.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(lineV2, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ll.addView(bottomLL, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(44));

        return ll;
    }

    /**
     * Message clicks land here and are ignored; the close and confirm views use their own
     * listeners.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * title exists only after onCreateView has run, so calling this earlier dereferences null.
     */
    public void setTitle(String t) {
        title.setText(t);
    }

    /**
     * Parses the argument as HTML, so its tags are rendered rather than shown; same precondition
     * as setTitle.
     */
    public void setMessage(String html) {
        message.setText(Html.fromHtml(html));
    }

    @Override
    public void show() {
        super.show();
        // Scrolling to the top after super.show lets a reused dialog open at the start of its
        // message; the null check covers a view not yet created.
        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
