/*
 * Builds a white vertical panel holding a spinning ProgressBar above one TextView, laid out in
 * code with no layout resource. setTitle writes into that TextView rather than the window title.
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner and a line of text.
 */
public class PostDataDialog extends BaseDialog {

    private TextView title;

    public PostDataDialog(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not converted with dip2px, so it looks smaller on denser
        // screens.
        ll.setPadding(40, 40, 40, 40);
        ll.setBackgroundColor(Color.parseColor("#ffffffff"));
        ll.addView(new ProgressBar(getContext()));
        // Assigned during the BaseDialog constructor. The field has no initializer, so this value
        // survives once the subclass constructor runs.
        title = new TextView(getContext());
        title.setTextColor(Color.parseColor("#ff333333"));
        ll.addView(title);
        return ll;
    }

    @Override
    public void setTitle(CharSequence text) {
        // Replaces Dialog.setTitle(CharSequence), so text shows under the spinner and the window
        // title stays unset.
        title.setText(text);
    }
}
