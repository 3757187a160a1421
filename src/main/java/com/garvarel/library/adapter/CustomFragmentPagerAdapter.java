package com.garvarel.library.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class CustomFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    private final LongSparseArray<String> fragmentViewTypeManager = new LongSparseArray<>();

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * currentNode 当前的Fragment，无则NUll
     * position 实例化fragment的位置
     */
    public abstract Fragment getItem(Fragment currentNode, int position);

    public abstract int getFragmentTypeCount();

    public abstract int getItemFragmentType(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        final long itemId = getItemId(position);
        int fragmentType = 0;
        int fragmentTypeCount = getFragmentTypeCount();
        if (fragmentTypeCount > 0)
            fragmentType = getItemFragmentType(position);
        if (fragmentType > 0) {
            if (fragmentType >= fragmentTypeCount)
                throw new IllegalArgumentException("{fragmentType's number >= fragmentTypeCount's number} is illegal");
        }
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        String lastClassName = fragmentViewTypeManager.get(fragmentType);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // 需要判断两个Fragment是否是同一个类型才能更需要更新，否则不需要。
            String className = fragment.getClass().getName();
            if (!className.equals(lastClassName)) {
                mCurTransaction.remove(fragment);
                Fragment attachFragment = getItem(null, position);
                fragment = attachFragment;
                mCurTransaction.add(container.getId(), attachFragment, name);
            } else {
                Fragment attachFragment = getItem(fragment, position);
                if (fragment != attachFragment) {
                    mCurTransaction.remove(fragment);
                    fragment = attachFragment;
                    mCurTransaction.add(container.getId(), attachFragment, name);
                } else {
                    mCurTransaction.attach(attachFragment);
                }
            }
        } else {
            Fragment attachFragment = getItem(fragment, position);
            fragment = attachFragment;
            mCurTransaction.add(container.getId(), attachFragment, name);
        }
        if (fragment != null) {
            fragmentViewTypeManager.put(fragmentType, fragment.getClass().getName());
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public FragmentTransaction beginTransaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /**
     * Sub-implementations may override this to indicate that the views may
     * always be recreated when notifying a change in the data set. By default
     * returns {@link PagerAdapter#POSITION_UNCHANGED}. Returning
     * {@link PagerAdapter#POSITION_NONE} is an indication to recreate the
     * views as if a different data set has been provided. This can have a
     * greater performance impact that it may seem at first. For instance, all
     * of the views, rather than only the currently active view set, will be
     * destroyed as well as recreated.
     * <p>
     * <p>Recreating views will cause the ViewPager to reset views visibility
     * and cached state.</p>
     *
     * @param object
     * @return sub-implementations may override
     * {@link PagerAdapter#POSITION_UNCHANGED},
     * {@link PagerAdapter#POSITION_NONE}, or a position if the new
     * position is known.
     * @see FragmentPagerAdapter#POSITION_UNCHANGED
     * @see PagerAdapter#POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment) {
            return POSITION_UNCHANGED;
        } else {
            return POSITION_NONE;
        }
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

}
