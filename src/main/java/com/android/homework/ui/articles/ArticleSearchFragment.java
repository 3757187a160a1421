/*
 * Search page: onPrepare focuses the query field and wires the toolbar exit button to finish. The
 * search button, bound by ArticleSearchFragment_ViewBinding, runs onClickSearch.
 */
package com.android.homework.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;

/**
 * 文章搜索页面
 */
public class ArticleSearchFragment extends BaseFragment {
    @BindView(R.id.xi_map_edittext)
    EditText editText;

    /**
     * Opens with an empty Bundle; the page takes no arguments.
     */
    public static void launch(Context context){
        Class<?> fragmentClass = ArticleSearchFragment.class;
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(context,new FragmentParameter(fragmentClass,bundle));
    }


    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeTitle(View.GONE);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Both focusable flags are set before requestFocus, so the field can take focus when the
        // page opens.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mViewFinder.setOnClickListener(R.id.xi_toolbar_exit,view -> {
            finish();
        });

    }

    @OnClick(R.id.xi_btn_search)
    void onClickSearch(){
        // Only the exact empty string is rejected with a toast; a query made of spaces passes the
        // check and just clears the field's focus.
        if (editText.getText().toString().equals("")){
            Toast.makeText(getContext(),"请输入搜索关键词",Toast.LENGTH_LONG).show();
            return;
        }
        editText.clearFocus();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_search;
    }




}
