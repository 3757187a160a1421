/*
 * Stand-in for the Horizontallibrary view holder: not the vendor's code; written for this project
 * from its callers (ArticleTabListFragment) only.
 */
package com.ruiwenliu.Horizontallibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecylcerViewHolder extends RecyclerView.ViewHolder {

    public RecylcerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public RecylcerViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
