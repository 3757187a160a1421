/*
 * Wraps one root view, fixed through create, and finds its descendants with findViewById. Each
 * setter looks the id up again, applies one change and returns the same finder, so calls chain.
 */
package com.garvarel.library.viewholder;

import android.view.View;
import android.widget.TextView;

/**
 * Looks views up under one root view.
 */
public class ViewFinder implements IViewFinder {

    private final View mRootView;

    private ViewFinder(View rootView) {
        this.mRootView = rootView;
    }

    public static ViewFinder create(View rootView) {
        return new ViewFinder(rootView);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // The cast is unchecked, so a wrong T fails only where the caller assigns the result. An
        // id not under the root gives null.
        return (T) mRootView.findViewById(id);
    }

    @Override
    public ViewFinder setText(int id, CharSequence text) {
        // A view that is not a TextView throws ClassCastException here. A missing id leads to a
        // NullPointerException on the next line.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    @Override
    public ViewFinder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    @Override
    public ViewFinder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
