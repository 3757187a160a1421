/*
 * Generic host activity that shows one BaseFragment described by a FragmentParameter. It reads the
 * parameter from the launch intent, or from saved state after recreation. ReuseActivityHelper then
 * adds or reuses the fragment, and the parameter's four animation ids are applied on open and
 * close. Back presses, key events and small activity-result codes are forwarded to that fragment.
 * On finish, the parameter's result code and data become the activity result.
 */
package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.garvarel.library.R;
import com.garvarel.library.app.AppScreenMgr;
import com.garvarel.library.fragment.BaseFragment;
import com.garvarel.library.fragment.BaseFragmentActivity;

/**
 * Fragment 重用Activity
 * 参数内传递即可
 */
public class ReuseActivity extends BaseFragmentActivity {

    /**
     * Source of the fragment class, arguments, animations and result; saved across recreation.
     */
    private FragmentParameter mFragmentParameter;

    private BaseFragment baseFragment;
    private ReuseActivityHelper helper;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can restore the same parameter instead of rereading the intent after
        // recreation.
        outState.putParcelable("curPar", mFragmentParameter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A fresh launch has no saved state and reads the intent; a recreated activity uses the
        // copy saved under "curPar".
        if (savedInstanceState == null) {
            this.mFragmentParameter = FragmentParameter.deserialization(getIntent());
        } else {
            this.mFragmentParameter = savedInstanceState.getParcelable("curPar");
        }
        // Without a parameter no helper is made, and the layout is shown with no fragment added.
        if (this.mFragmentParameter != null) {
            this.helper = new ReuseActivityHelper(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuse_layout);

        if (helper != null && mFragmentParameter != null) {

            // Indexes 0 and 1 are the opening enter and exit animations; finish uses 2 and 3, so
            // the array needs at least four entries.
            this.overridePendingTransition(this.mFragmentParameter.mAnimationDefaultRes[0], this.mFragmentParameter.mAnimationDefaultRes[1]);
            // ensureFragment looks the fragment up by tag first, so after rotation the restored
            // instance is returned instead of a second copy.
            this.baseFragment = helper.ensureFragment(mFragmentParameter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusHeight(AppScreenMgr.getStatusHeight(this));
    }

    @Override
    public void onBackPressed() {
        // The fragment is told only after the default handling, which may already have popped its
        // back stack or finished the activity.
        super.onBackPressed();
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a fragment is hosted, its return value is used and the activity's own onKeyDown is
        // not called.
        if (baseFragment != null) {
            return baseFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        // -9991 means no result was set. setResult must run before super.finish for the caller to
        // receive it.
        if (mFragmentParameter != null && this.mFragmentParameter.mResultCode != -9991) {
            setResult(mFragmentParameter.getResultCode(), mFragmentParameter.getResultParams());
        }
        super.finish();
        if (this.mFragmentParameter != null) {
            // overridePendingTransition takes effect only right after finish, hence the order;
            // indexes 2 and 3 are the closing pair.
            this.overridePendingTransition(this.mFragmentParameter.mAnimationDefaultRes[2], this.mFragmentParameter.mAnimationDefaultRes[3]);
        }
    }

    /**
     * Changes what finish reports and what is saved, but does not replace the fragment already
     * shown.
     */
    public void setFragmentParameter(FragmentParameter mFragmentParameter) {
        this.mFragmentParameter = mFragmentParameter;
    }

    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 针对小于16位的requestCode
         */
        if (requestCode < 0x10000 && getCurrentFragment() != null) {
            // FragmentActivity tags requests started from a fragment by putting an index above the
            // low 16 bits. Codes of 0x10000 or more therefore go to super for routing, and smaller
            // ones go straight to the hosted fragment.
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
