/*
 * Builds intents that launch ReuseActivity with a FragmentParameter, and places that parameter's
 * fragment inside the activity. Callers use builder(context), optionally set a parameter or
 * fragment class, then build(), which writes the parameter into the intent and adds its flags.
 * Inside the activity, ensureFragment finds the fragment by the parameter's tag. It adds a new
 * instance only when none exists and reattaches one that was detached.
 */
package com.garvarel.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvarel.library.R;
import com.garvarel.library.fragment.BaseFragment;

/*
 *
 * Fragment重用Activity帮助类
 */
public class ReuseActivityHelper {

    static final String LOG_TAG = "ReuseActivityHelper:";
    final static boolean DEBUG = false;
    /**
     * isSingleFragmentIntent checks for a parcelable extra under this key.
     */
    public static final String SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM = "SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM";
    ReuseActivity mActivity;

    /**
     * Package-private: only code in this package, such as ReuseActivity.onCreate, creates a
     * helper.
     */
    ReuseActivityHelper(ReuseActivity activity) {
        mActivity = activity;
    }

    // Ensures the Fragment is created and associates it to the activity.
    BaseFragment ensureFragment(FragmentParameter params) {
        return addFragmentByTag(params);
    }

    /**
     * 通过TAG找查不因屏幕旋转重新实例化Fragment
     * <p/>
     * 使用了 Tag id
     */
    private BaseFragment addFragmentByTag(FragmentParameter params) {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(params.getTag());
        // No fragment with this tag yet: instantiate the named class with the parameter's Bundle
        // as arguments and add it under the same tag, so the next lookup finds it.
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = (BaseFragment) BaseFragment.instantiate(mActivity, params.getFragmentClassName(), params.getParams());
            transaction.add(R.id.xi_reuse_replace_container, fragment, params.getTag());
            // commitAllowingStateLoss does not throw if state was already saved, but the
            // transaction may then be lost on restore. The commit is also asynchronous, so the
            // returned fragment may not have a view yet.
            transaction.commitAllowingStateLoss();
        } else if (fragment.isDetached()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.attach(fragment);
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * True only when the launch intent carries a non-null FragmentParameter under the key above.
     */
    static boolean isSingleFragmentIntent(Activity activity) {
        Intent intent = activity.getIntent();
        FragmentParameter params = intent.getParcelableExtra(SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM);
        if (params != null) {
            return true;
        }
        return false;
    }

    /**
     * The builder always targets ReuseActivity and already has its intent created, so build() can
     * be called directly.
     */
    public static IntentBuilder builder(Context context) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.create(context, ReuseActivity.class);
        return intentBuilder;
    }

    public static class IntentBuilder {
        private Intent intent;

        /**
         * Must run before build(), which otherwise works on a null intent; calling it again
         * discards the previous intent.
         */
        public IntentBuilder create(Context context, Class<? extends ReuseActivity> activityClass) {
            this.intent = new Intent(context, activityClass);
            return this;
        }

        private FragmentParameter mParams;

        public IntentBuilder setFragmentParameter(FragmentParameter p) {
            this.mParams = p;
            return this;
        }

        /**
         * Replaces any parameter set earlier with one built from the class alone.
         */
        public IntentBuilder setFragment(Class<? extends BaseFragment> cls) {
            setFragmentParameter(new FragmentParameter(cls));
            return this;
        }

        /**
         * Without a parameter the intent carries no fragment description. With one, its flags are
         * added to existing flags rather than replacing them.
         */
        public Intent build() {

            if (mParams != null) {
                mParams.serialization(this.intent);
                this.intent.addFlags(mParams.getFlags());
            }
            return this.intent;
        }

    }
}
