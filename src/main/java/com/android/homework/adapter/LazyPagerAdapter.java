package com.android.homework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvarel.library.adapter.CustomFragmentPagerAdapter;

import java.util.List;

/**
 * One page per list entry, all of one fragment type. A page fragment already held by the
 * fragment manager is reattached instead of being created again.
 */
public abstract class LazyPagerAdapter extends CustomFragmentPagerAdapter {

    private List mList;

    public LazyPagerAdapter(FragmentManager fm, List list) {
        super(fm);
        this.mList = list;
    }

    /**
     * Creates the page fragment for position; called only when none exists yet.
     */
    public abstract Fragment getItem(int position);

    @Override
    public Fragment getItem(Fragment currentNode, int position) {
        if (currentNode != null) {
            return currentNode;
        }
        return getItem(position);
    }

    @Override
    public int getFragmentTypeCount() {
        return 1;
    }

    @Override
    public int getItemFragmentType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
