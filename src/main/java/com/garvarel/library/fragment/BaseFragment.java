/*
 * Base fragment that puts a subclass layout inside a shared frame with a title bar, and adds a
 * loading dialog, interstitial ad hooks and page statistics. The lifecycle drives it in order:
 * onCreate passes arguments to parserParams and builds the ad manager, onCreateView inflates the
 * frame and the subclass layout, onViewCreated binds ButterKnife fields, and onActivityCreated
 * runs onPrepare and makes this fragment the title bar's click listener. showLoading and
 * hideLoading share postDataDialog and currentTime, so a dialog stays up for at least minTimeWhen
 * milliseconds. The title setters use views found in onCreateView, so they work only once the view
 * exists.
 */
package com.garvarel.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvarel.library.R;
import com.garvarel.library.app.AppStatisticsComponent;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.viewholder.IViewFinder;
import com.garvarel.library.viewholder.ViewFinder;
import com.garvarel.library.widget.TitleBar;
import com.garvarel.library.widget.dialog.PostDataDialog;
import com.union_test.toutiao.AdManager;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements TitleBar.OnPromptClickListener {
    private static final String TAG = "fragment_tag";
    /**
     * Created from rootView in onCreateView and null before that, so lookups such as the one in
     * setFullView need the view to exist.
     */
    public IViewFinder mViewFinder;
    public TitleBar titleBar;
    public FrameLayout frameTitle;
    ViewGroup rootView;
    /**
     * Time in milliseconds when showLoading last opened the dialog; hideLoading measures the
     * dialog's age from it.
     */
    protected long currentTime = 0;
    /**
     * Shortest time in milliseconds that the loading dialog stays visible.
     */
    protected int minTimeWhen = 500;
    /**
     * Created on the first showLoading call that passes the finished check, then reused, and
     * dismissed in onDestroyView.
     */
    protected PostDataDialog postDataDialog;
    private AdManager adManager_toutiao;

    /**
     * Frame layout holding the title bar and the container that receives the subclass layout; an
     * override must keep those ids, because onCreateView looks them up.
     */
    public int getContentView() {
        return R.layout.fragment_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parserParams(getArguments());
        }
        // Built here rather than in a field initializer because getActivity() returns an activity
        // only once the fragment is attached.
        adManager_toutiao = new AdManager(getActivity());
    }

    //加载广告
    public void loadShowAd() {
        // Does nothing unless the app config flag IsShowVip is set.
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

    //加载视频广告
    public void loadVedioAd() {
        if (!AppConfigManager.getInstance().getAppConfig().IsShowVip())
            return;
    }

    //销毁视频广告内存
    public void destroyVedioAd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching it, so the host adds it; this root holds
        // both the title bar and the subclass content.
        rootView = (ViewGroup) inflater.inflate(getContentView(), container, false);
        this.mViewFinder = ViewFinder.create(this.rootView);
        titleBar = mViewFinder.getView(R.id.xi_toolbar);
        frameTitle = mViewFinder.getView(R.id.xi_toolbar_group);
        // A layout id of zero or below skips the subclass content and returns the superclass view,
        // although rootView, titleBar and frameTitle are still assigned.
        if (getLayoutId() > 0) {
            // Inflated with no parent, so the root element's layout_ attributes are dropped and
            // the container's default params apply when it is added.
            View childView = inflater.inflate(getLayoutId(), null, false);
            final ViewGroup cont = mViewFinder.getView(R.id.xi_reuse_replace_container);
            cont.addView(childView);
            // Runs after the content is in the container, so subclasses can look up their views
            // through mViewFinder here.
            layoutInit(inflater, savedInstanceState);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {

    }

    public void onBackPressed() {

    }

    /**
     * 设置全屏
     */
    public void setFullView() {
        final FrameLayout cont = mViewFinder.getView(R.id.xi_reuse_replace_container);
        // The cast requires the container's parent in the frame layout to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cont.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        cont.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * fragemnt:       onAttach(Activity activity)
     * ->onCreate(@Nullable Bundle savedInstanceState)
     * ->onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
     * ->onActivityCreated(@Nullable Bundle savedInstanceState)
     * -> onStart()
     * -> onResume()
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so subclasses can use views and the title setters inside
        // onPrepare.
        onPrepare();
        // From here on, the title bar's ok and exit buttons call onPromptConfirmOk and
        // onPromptConfirmExit below; by default, exit finishes the activity.
        titleBar.setOnPromptClickListener(this);
    }

    /**
     * 准备
     */
    protected void onPrepare() {
    }

    /**
     * 回退
     */
    public void onGoBack() {
        onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyInterstitialAD();
        // Closed while its window still exists; a dismiss that hideLoading posted then does nothing.
        if (postDataDialog != null) {
            postDataDialog.dismiss();
        }
    }

    public void setHomeTitle(int visibility) {
        frameTitle.setVisibility(visibility);
    }

    public void setTitle(int resId) {
        titleBar.setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setOkVisibility(int visibility) {
        titleBar.setOkVisibility(visibility);
    }

    public void setokImage(int resid) {
        titleBar.setokImage(resid);
    }

    public void setExitVisibility(int visibility) {
        titleBar.setExitVisibility(visibility);
    }

    protected void showLoading() {
        // No dialog is created or shown once the activity is gone or finishing, or once the
        // fragment is detached.
        if (isFragmentFinished()) {
            return;
        }
        if (postDataDialog == null) {
            postDataDialog = new PostDataDialog(getContext());
        }
        // A second call while the dialog is showing neither restarts the timer nor resets the
        // title.
        if (!isDetached() && !postDataDialog.isShowing()) {
            currentTime = System.currentTimeMillis();
            postDataDialog.show();
            postDataDialog.setTitle("正在加载,请稍后...");
        }
    }

    protected void showLoading(String title) {
        showLoading();
        // Covers the case where showLoading returned early before creating the dialog.
        if (postDataDialog != null) {
            postDataDialog.setTitle(title);
        }
    }


    protected void hideLoading() {
        if (isFragmentFinished()) {
            return;
        }
        if (postDataDialog == null) {
            return;
        }
        if (!isDetached() && postDataDialog.isShowing()) {
            long nowTime = System.currentTimeMillis();
            long elapsedTime = nowTime - currentTime;
            // 对话框至少显示 minTimeWhen 毫秒
            long time = elapsedTime > minTimeWhen ? 0 : minTimeWhen - elapsedTime;
            UiKit.postDelayed(time, new Runnable() {
                @Override
                public void run() {
                    postDataDialog.dismiss();
                }
            });

        }
    }

    /**
     * 解析参数
     *
     * @param args
     */
    protected void parserParams(Bundle args) {

    }

    /**
     * Not a Fragment callback, so it runs only when a host forwards key events. Back finishes the
     * whole activity and reports the key as handled; any other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return false;
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean isFragmentFinished() {
        // showLoading and hideLoading stop early when this returns true.
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    /**
     * Layout put into the container by onCreateView; return zero or less for none.
     */
    public abstract int getLayoutId();

    @Override
    public void onPromptConfirmOk() {

    }

    @Override
    public void onPromptConfirmExit() {
        finish();
    }

    //加载轮播广告
    public void loadBannerAd() {

    }

    //销毁轮播广告
    public void destroyBannerAd() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported under the runtime subclass's simple name, so each subclass is tracked as its
        // own page, and onPause ends the same name.
        AppStatisticsComponent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AppStatisticsComponent.onPageEnd(this.getClass().getSimpleName());
    }
}
