/*
 * Opens a contact screen that has no bound views or logic of its own. launch pushes it with an
 * empty Bundle through CommonUtils.jumpFragment, and layoutInit sets its title. All of its content
 * comes from the fragment_qq layout.
 */
package com.android.homework.ui.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;

public class QQFragment extends BaseFragment {



    public static void launch(Fragment from) {
        CommonUtils.jumpFragment(from, new FragmentParameter(QQFragment.class, new Bundle()));
    }


    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("联系客服");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qq;
    }

}
