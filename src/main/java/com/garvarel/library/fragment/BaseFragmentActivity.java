/*
 * Base activity that sets up a title-less, transparent status bar, requests camera and storage
 * permissions on every creation, and forwards activity and permission results to fragments. The
 * permission helper is built in onCreate, receives each permission result through
 * onRequestPermissionsResult, and reports to the callback returned by getPermissionCallback. The
 * framework does not call the fragment result helpers; subclasses call them to reach a fragment
 * and its direct child fragments.
 */
package com.garvarel.library.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvarel.library.app.AppPermission;
import com.garvarel.library.app.AppScreenMgr;
import com.garvarel.library.app.AppStatusBar;
import com.garvarel.library.utils.ArrayUtils;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {


    private AppPermission appPermission;
    public final String[] PERMISSIONS = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this call
        // and the status bar setup come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppStatusBar.transparencyBar(this);
        AppStatusBar.StatusBarLightMode(this);
        AppStatusBar.setAndroidNativeLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        appPermission = new AppPermission(this);
        appPermission.setPermission(PERMISSIONS);
        // Null by default; subclasses override getPermissionCallback to receive the outcome.
        appPermission.setPermissionCallback(getPermissionCallback());
        appPermission.launch();
    }

    public void setStatusHeight(int height) {
        View rootView = AppScreenMgr.getRootView(this);
        if (rootView != null) {
            ViewGroup.LayoutParams restLayoutParam = rootView.getLayoutParams();
            // Only the top padding changes, which pushes content below a strip of the given
            // height; the existing layout params are set back unchanged.
            rootView.setPadding(0, height, 0, 0);
            rootView.setLayoutParams(restLayoutParam);
        }
    }

    public AppPermission.PermissionCallback getPermissionCallback() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null entries are skipped, and an array that ArrayUtils.isEmpty reports as empty does
     * nothing.
     */
    public void onActivityResult(Fragment[] fragments, int requestCode, int resultCode, Intent data) {
        if (!ArrayUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    onActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Suppresses lint's restricted-API warning for the calls in this method.
     */
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);

        // Only direct children are visited, so grandchild fragments receive no result.
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (!ArrayUtils.isEmpty(childFragments)) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    childFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Forwards permission results one level deep, in the same way as the activity result overload.
     */
    protected void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (!ArrayUtils.isEmpty(childFragments)) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // appPermission is non-null here because onCreate builds it before any permission request
        // can return.
        appPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
