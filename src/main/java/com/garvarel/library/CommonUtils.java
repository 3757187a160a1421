/*
 * Static helpers that start ReuseActivity with a FragmentParameter naming the fragment class to
 * show. Each overload builds the intent through ReuseActivityHelper.builder. The Context overloads
 * start it in a new task. The Fragment overloads start it from the fragment, or for a result from
 * its outermost parent fragment. Overloads that take a class and an optional Bundle wrap them in a
 * FragmentParameter and delegate.
 */
package com.garvarel.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivityHelper;
import com.garvarel.library.fragment.BaseFragment;

public class CommonUtils {

    /**
     * 启动Activity前修复intent直接新开一个机遇context的task
     *
     * @param context 上下文
     * @param intent  意图
     */
    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // setFlags replaces rather than adds, so any flags build() copied from the parameter are
        // not kept here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转Fragment，通过FragmentParameter方式
     *
     * @param context 上下文
     * @param param   Fragment参数
     */
    public static void jumpFragment(Context context, FragmentParameter param) {

        Intent intent = ReuseActivityHelper.builder(context)
                .setFragmentParameter(param)
                .build();

        startActivity(context, intent);
    }

    /**
     * Same as the FragmentParameter overload, with a parameter built from the class alone.
     */
    public static void jumpFragment(Context context, Class<? extends BaseFragment> baseFragmentClass) {
        FragmentParameter param = new FragmentParameter(
                baseFragmentClass);
        Intent intent = ReuseActivityHelper.builder(context)
                .setFragmentParameter(param)
                .build();
        startActivity(context, intent);
    }

    public static void jumpFragment(Context context, Class<? extends BaseFragment> baseFragmentClass, Bundle params) {
        FragmentParameter param = new FragmentParameter(
                baseFragmentClass, params);
        Intent intent = ReuseActivityHelper.builder(context)
                .setFragmentParameter(param)
                .build();
        startActivity(context, intent);
    }

    /**
     * 跳转Fragment，通过FragmentParameter方式
     *
     * @param fragment 上下文Fragment
     * @param param    Fragment参数
     */
    public static void jumpFragment(Fragment fragment, FragmentParameter param) {
        Intent intent = ReuseActivityHelper.builder(fragment.getActivity())
                .setFragmentParameter(param)
                .build();
        if (fragment.getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // -9991 marks "no request code". With a real code the launch goes through the outermost
        // parent fragment: for child C inside B inside A, A.startActivityForResult is called, so
        // the result comes back to A.
        if (param.getRequestCode() != -9991 && getRootFragment(fragment) != null) {
            getRootFragment(fragment).startActivityForResult(intent, param.getRequestCode());
        } else {
            fragment.startActivity(intent);
        }
    }


    /**
     * Walks getParentFragment upward and returns the topmost ancestor; a fragment with no parent
     * returns itself, so the result is never null for a non-null argument.
     */
    private static Fragment getRootFragment(Fragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) return fragment;
        while (parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment;
    }

    /**
     * Delegates with a null Bundle and without setting a request code, so the parameter keeps
     * whatever code it starts with.
     */
    public static void jumpFragment(Fragment fragment, Class<? extends BaseFragment> baseFragmentClass) {
        jumpFragment(fragment, baseFragmentClass, null);
    }

    public static void jumpFragment(Fragment fragment, int requestCode, Class<? extends BaseFragment> baseFragmentClass) {
        jumpFragment(fragment, requestCode, baseFragmentClass, null);
    }

    public static void jumpFragment(Fragment fragment, Class<? extends BaseFragment> baseFragmentClass, Bundle params) {
        FragmentParameter param = new FragmentParameter(
                baseFragmentClass, params);
        jumpFragment(fragment, param);
    }

    /**
     * The request code is stored before delegating; any value other than -9991 makes the launch
     * use startActivityForResult.
     */
    public static void jumpFragment(Fragment fragment, int requestCode, Class<? extends BaseFragment> baseFragmentClass, Bundle params) {
        FragmentParameter param = new FragmentParameter(
                baseFragmentClass, params);
        param.setRequestCode(requestCode);
        jumpFragment(fragment, param);
    }


}
