/*
 * Shows a settings screen whose text view holds the HTML string UserDialogManager.USER_PRIVATE,
 * parsed with Html.fromHtml. launch opens it from another fragment through
 * CommonUtils.jumpFragment with an empty Bundle. layoutInit sets a fixed title, and onPrepare
 * fills the text after calling the base class.
 */
package com.android.homework.ui.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.android.homework.ui.dialog.UserDialogManager;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;

public class AboutFragment extends BaseFragment {


    @BindView(R.id.xi_about)
    TextView textView;


    public static void launch(Fragment from) {
        CommonUtils.jumpFragment(from, new FragmentParameter(AboutFragment.class, new Bundle()));
    }


    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("产品使用协议");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Uses the @BindView field, so textView must already be bound when onPrepare runs, or this
        // call fails on a null view.
        textView.setText(Html.fromHtml(UserDialogManager.USER_PRIVATE));
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the view with id xi_about, because textView is bound to that
        // id.
        return R.layout.fragment_about;
    }

}
