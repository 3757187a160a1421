/*
 * Stand-in for the flow layout library's TagFlowLayout (com.zhy.view.flowlayout): not the
 * vendor's code; written from this project's callers only. Shows one view per adapter item,
 * wrapped onto lines by FlowLayout; with the limit on (the default) only the first
 * LIMIT_LINES lines are shown and isOverFlow() tells whether more were hidden.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each tag view is added straight in as a child, with plain click and long-click listeners. Unlike
 * the library's TagFlowLayout, this stub keeps no selection state: there is no max_select limit,
 * no selected list and no checked state on a click.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private static final int LIMIT_LINES = 2;

    private TagAdapter mTagAdapter;
    private boolean mIsLimit = true;
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In the library this callback returns a boolean; in this stub it returns nothing.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View v, int pos);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public boolean isLimit() {
        return mIsLimit;
    }

    public void setLimit(boolean limit) {
        mIsLimit = limit;
        requestLayout();
    }

    @Override
    protected int getMaxLines() {
        return mIsLimit ? LIMIT_LINES : super.getMaxLines();
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v, position);
                        return true;
                    }
                    return false;
                }
            });
            addView(tagView);
        }
    }
}
