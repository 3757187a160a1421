/*
 * Stand-in for the Horizontallibrary tab strip: not the vendor's code; written for this project
 * from its callers (ArticleTabListFragment) only. A horizontal RecyclerView with one selected tab.
 */
package com.ruiwenliu.Horizontallibrary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ruiwenliu.Horizontallibrary.adapter.BaseRecyclerviewAdapter;

public class HorizontalScrollview extends RecyclerView {

    private BaseRecyclerviewAdapter mAdapter;
    private BaseRecyclerviewAdapter.OnItemClickListener mListener;

    public HorizontalScrollview(Context context) {
        this(context, null);
    }

    public HorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Shows the tabs; a tab click selects that tab, then tells the item click listener.
     */
    public void setCustomAdapter(BaseRecyclerviewAdapter adapter) {
        mAdapter = adapter;
        adapter.setOnItemClickListener((a, view, position) -> {
            setScrollPosition(position);
            if (mListener != null) {
                mListener.onItemClick(a, view, position);
            }
        });
        setAdapter(adapter);
    }

    public void setOnItemClickListerter(BaseRecyclerviewAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab at position and scrolls it into view.
     */
    public void setScrollPosition(int position) {
        mAdapter.setSelectPosition(position);
        smoothScrollToPosition(position);
    }
}
