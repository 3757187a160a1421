/*
 * Generic RecyclerView adapter. Each row inflates the one layout from getItemLayout, and
 * onBindViewHolder hands that row's ViewFinder, the list item and its position to the subclass's
 * convert. The adapter keeps the caller's list itself, not a copy, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.garvarel.library.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvarel.library.viewholder.ViewFinder;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出条目布局，并在 convert 中通过 ViewFinder 填充条目
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    protected Context mContext;
    protected List<T> mData;

    public RecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    protected abstract int getItemLayout();

    protected abstract void convert(ViewFinder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder.viewFinder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewFinder viewFinder;

        public ViewHolder(View itemView) {
            super(itemView);
            // One ViewFinder per row, created once and reused on every bind.
            viewFinder = ViewFinder.create(itemView);
        }
    }
}
