/*
 * Shows the stored work entries for one sid as a list whose rows each render the entry's page in
 * an embedded WebView. The sid travels in the fragment arguments set by newInstance and is read
 * back in initView. The data is loaded once, when the fragment first becomes visible, by querying
 * CollectionWorkFactory and refilling the list the adapter already holds. A tap on a row opens
 * WorkDetailsFragment with that entry's url.
 */
package com.android.homework.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.homework.help.collection.CollectionWorkFactory;
import com.android.homework.help.db.WorkEntry;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.fragment.BaseLazyFragment;
import com.garvarel.library.utils.ArrayUtils;
import com.garvarel.library.viewholder.IViewFinder;
import com.garvarel.library.viewholder.ViewFinder;
import com.fingertip.homework.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionListFragment extends BaseLazyFragment {

    RecyclerView recyclerView;
    LinearLayout loadingView;
    TextView emptyView;

    private CollectionAdapter mCollectionAdapter;
    /**
     * The adapter is built on this same list object, so the query results are copied into it in
     * place rather than replacing it, and the adapter sees them after a notify.
     */
    private List<WorkEntry> mData = new ArrayList<>();
    private String sid;
    public static final String SID = "SID";

    /**
     * The sid is stored under the SID key; initView reads it back with "" as the default when the
     * argument is absent.
     */
    public static CollectionListFragment newInstance(String sid) {
        Bundle args = new Bundle();
        args.putString(SID, sid);
        CollectionListFragment fragment = new CollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        IViewFinder viewFind = ViewFinder.create(view);
        recyclerView = viewFind.getView(R.id.xi_swipe_pull_view);
        loadingView = viewFind.getView(R.id.xi_loading);
        emptyView = viewFind.getView(R.id.xi_empty);
        mCollectionAdapter = new CollectionAdapter(getContext(), mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCollectionAdapter);
        // The query in onFragmentFirstVisible uses this value, so the lookup there depends on this
        // assignment having run first.
        sid = getArguments().getString(SID, "");
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        List<WorkEntry> list = CollectionWorkFactory.getFactory().query(sid);
        // Only a non-empty result replaces the rows; otherwise the list stays as it was and the
        // empty view is shown instead.
        if (!ArrayUtils.isEmpty(list)) {
            mData.clear();
            mData.addAll(list);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
        // Needed because mData was changed directly, which the adapter is not told about on its
        // own.
        mCollectionAdapter.notifyDataSetChanged();

        loadShowAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_list;
    }

    public class CollectionAdapter extends RecyclerAdapter<WorkEntry> {

        public CollectionAdapter(Context context, List<WorkEntry> data) {
            super(context, data);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_collection;
        }

        @Override
        protected void convert(ViewFinder holder, WorkEntry item, int position) {
            // The click opens the plain entry url, while the row preview below loads that url with
            // WorkDetailsFragment.QUERY appended.
            holder.setOnClickListener(R.id.xi_webview_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WorkDetailsFragment.launch(getContext(), item.getUrl());
                }
            });
            WebView webView = holder.getView(R.id.xi_webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                @Deprecated
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps every link or redirect inside the preview from loading,
                    // so each row stays on its own entry page.
                    return true;
                }
            });
            webView.loadUrl(item.getUrl() + WorkDetailsFragment.QUERY);
        }
    }
}
