/*
 * Declares view lookup by id under one root view, with setters that return the finder so calls can
 * be chained.
 */
package com.garvarel.library.viewholder;

import android.view.View;

public interface IViewFinder {

    View getRootView();

    <T extends View> T getView(int id);

    IViewFinder setText(int id, CharSequence text);

    IViewFinder setVisibility(int id, int visibility);

    IViewFinder setOnClickListener(int id, View.OnClickListener listener);
}
