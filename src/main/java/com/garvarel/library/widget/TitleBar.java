/*
 * Title bar view with a centred title, an ok image and an exit area; taps on the ok image and the
 * exit area go to one registered listener. The constructor inflates the layout into this
 * FrameLayout and wires both click handlers, and the setters only change the text, image and
 * visibility of those views.
 */
package com.garvarel.library.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvarel.library.R;

/**
 * 标题栏
 */

public class TitleBar extends FrameLayout {
    private TextView title;
    private ImageView ok;
    private LinearLayout exit;
    private OnPromptClickListener onPromptClickListener;

    public TitleBar(@NonNull Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and wiring
        // happen once whichever constructor is used.
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as the attached root, so the layout's views become children of
        // the title bar.
        LayoutInflater.from(context).inflate(R.layout.titlebar_layout, this);
        ButterKnife.bind(this);
        exit = (LinearLayout) findViewById(R.id.xi_toolbar_exit);
        ok = (ImageView) findViewById(R.id.xi_toolbar_ok);
        title = (TextView) findViewById(R.id.xi_toolbar_center_title);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set, or after it is set to null, do nothing.
                if (onPromptClickListener != null) {
                    onPromptClickListener.onPromptConfirmOk();
                }
            }
        });
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPromptClickListener != null) {
                    onPromptClickListener.onPromptConfirmExit();
                }
            }
        });
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setOkVisibility(int visibility) {
        ok.setVisibility(visibility);
    }

    public void setokImage(int resid) {
        ok.setImageResource(resid);
    }

    public void setExitVisibility(int visibility) {
        exit.setVisibility(visibility);
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnPromptClickListener(OnPromptClickListener mOnPromptClickListener) {
        onPromptClickListener = mOnPromptClickListener;
    }

    /**
     * Implemented by BaseFragment, where exit finishes the activity and ok does nothing by
     * default.
     */
    public interface OnPromptClickListener {
        void onPromptConfirmOk();

        void onPromptConfirmExit();
    }
}
