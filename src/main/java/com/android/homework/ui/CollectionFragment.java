package com.android.homework.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.homework.help.collection.CollectionCompositionFactory;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.ui.articles.ArticleDetailsFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：收藏的作业（CollectionListFragment，全部 sid）和收藏的作文（最新的在前）
 */
public class CollectionFragment extends BaseFragment {

    private List<CompositionEntry> compositionList = new ArrayList<>();

    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(CollectionFragment.class, new Bundle());
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("我的收藏");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.xi_collection_works, CollectionListFragment.newInstance("-1"))
                .commit();

        List<CompositionEntry> list = CollectionCompositionFactory.getFactory().getCompositionAllList();
        if (list != null) {
            compositionList.addAll(list);
        }
        List<String> titles = new ArrayList<>();
        for (CompositionEntry entry : compositionList) {
            titles.add(entry.getTitle());
        }
        ListView listView = mViewFinder.getView(R.id.xi_collection_compositions);
        listView.setEmptyView(mViewFinder.getView(R.id.xi_collection_compositions_empty));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleDetailsFragment.launch(getContext(), compositionList.get(position).getHref());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }
}
