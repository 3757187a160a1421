package com.garvarel.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.union_test.toutiao.AdManager;

/**
 * Fragment base for pager pages: the content is built in initView, and onFragmentFirstVisible
 * runs once per created view, the first time that view exists while the fragment is visible to
 * the user (a pager's current page, or any fragment not held by a pager).
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;
    private AdManager adManager_toutiao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager_toutiao = new AdManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view is built empty by initView, so it loads again when it next shows.
        isViewCreated = false;
        isFirstVisible = true;
        destroyInterstitialAD();
    }

    /**
     * 首次可见时加载数据
     */
    protected void onFragmentFirstVisible() {
    }

    //加载广告
    public void loadShowAd() {
        if (!AppConfigManager.getInstance().getAppConfig().IsShowVip())
            return;
        if (adManager_toutiao != null)
            adManager_toutiao.loadShowAd();
    }

    //销毁广告内存
    public void destroyInterstitialAD() {
        if (adManager_toutiao != null)
            adManager_toutiao.destroyInterstitialAD();
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();
}
