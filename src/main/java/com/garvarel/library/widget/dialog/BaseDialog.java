/*
 * Dialogs built on this class supply their content through onCreateView, called from the
 * constructor, then get onViewCreated with the same view. Window gravity, size and dp-to-pixel
 * conversion are helpers that subclasses call from those hooks.
 */
package com.garvarel.library.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose view is built in the constructor, so its views exist before show().
 */
public abstract class BaseDialog extends android.app.Dialog {

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Must come before setContentView: Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs inside the superclass constructor, before subclass field initializers. Fields a
        // subclass assigns here keep their values only if declared without an initializer.
        View view = onCreateView(LayoutInflater.from(getContext()), null);
        setContentView(view);
        onViewCreated(view);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected void onViewCreated(View view) {
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setLayoutParams(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public int dip2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5
        // gives 11.
        return (int) (dpValue * scale + 0.5);
    }
}
