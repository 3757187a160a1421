/*
 * Shows one paged list of article links and opens ArticleDetailsFragment when a link is tapped.
 * The pair (model, type) picks a base path from the URL table. onRefresh restarts at page 1 and
 * onLoadMoreRequested advances page; both call onLoadData, which builds the page address, fetches
 * it, parses it with HtmlAnalysis and appends the entries to mData behind ArticleAdapter. The
 * field page is shared by the refresh, load-more and failure paths, and initView must have created
 * the views, mData and the adapter before any load runs.
 */
package com.android.homework.ui.articles;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.homework.api.ArticleApi;
import com.android.homework.help.data.HtmlAnalysis;
import com.android.homework.help.retrofit.RetrofitCallback;
import com.android.homework.model.entry.ArticleEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarel.library.fragment.BaseLazyFragment;
import com.garvarel.library.viewholder.IViewFinder;
import com.garvarel.library.viewholder.ViewFinder;
import com.fingertip.homework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表
 */
@SuppressLint("ValidFragment")
public class ArticleListFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Full page size: a response with fewer entries than this is treated as the last page.
     */
    public static final int COUNT = 25;
    /**
     * Indexed as URL[model][type]. Row 1 holds six paths, rows 2 and 3 hold four each, row 4 holds
     * twenty-five, and row 0 holds none.
     */
    public final static String[][] URL={
            //最新文章
            new String[]{

            },
            //小学作文
            new String[]{
                    "/xiaoxuezuowen/yinianjizuowen","/xiaoxuezuowen/ernianjizuowen","/xiaoxuezuowen/sannianjizuowen",
                    "/xiaoxuezuowen/sinianjizuowen","/xiaoxuezuowen/wunianjizuowen","/xiaoxuezuowen/liunianjizuowen"
            },
            //初中作文
            new String[]{
                    "/chuzhongzuowen/chuyizuowen","/chuzhongzuowen/chuerzuowen","/chuzhongzuowen/chusanzuowen",
                    "/chuzhongzuowen/zhongkao"
            },
            //高中作文
            new String[]{
                    "/gaozhongzuowen/gaoyizuowen","/gaozhongzuowen/gaoerzuowen","/gaozhongzuowen/gaosanzuowen","/gaozhongzuowen/gaokao"
            },
            //推荐作文
            new String[]{
                    "/ticai/zhouji","/ticai/riji","/ticai/guanhougan","/ticai/duhougan","/ticai/yanjianggao",
                    "/ticai/xiexinzuowen","/ticai/tonghuazuowen","/ticai/xiangxiangzuowen","/ticai/dongwuzuowen","/ticai/zhiwuzuowen",
                    "/ticai/xiejingzuowen","/ticai/jishizuowen","/ticai/xierenzuowen","/ticai/zhuangwuzuowen","/ticai/jierizuowen",
                    "/ticai/shuqingzuowen","/ticai/lizhizuowen","/ticai/huatizuowen","/ticai/xuxiegaixie","/ticai/jixuwen",
                    "/ticai/yilunwen","/ticai/shuomingwen","/ticai/xiaoshuo","/ticai/sanwen","/ticai/shige"
            }
    };
    public static ArticleListFragment newInstance(int model,int type){
        return new ArticleListFragment(model,type);
    }

    /**
     * model selects the row of URL and type selects the column within it; both are set only
     * through the constructor.
     */
    public int model,type;
    /**
     * Number of the last page requested; 0 until the first refresh sets it to 1.
     */
    int page=0;

    @SuppressLint("ValidFragment")
    public ArticleListFragment(int model, int type) {
        this.model = model;
        this.type = type;
    }

    @Override
    protected void initView(View view) {
        IViewFinder mViewFinder = ViewFinder.create(view);
        recyclerView=mViewFinder.getView(R.id.xi_swipe_pull_view);
        swipeRefreshLayout=mViewFinder.getView(R.id.swipeRefreshLayout);
        loadView=mViewFinder.getView(R.id.xi_loading);

        mData=new ArrayList<>();
        articleAdapter=new ArticleAdapter(mData);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(articleAdapter);
        articleAdapter.setOnLoadMoreListener(this,recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        onRefresh();
    }

    /**
     *刷新
     */
    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, which also makes onLoadData clear the current
        // entries.
        page=1;
        onLoadData(page);
        loadShowAd();
    }

    /**
     * 获取数据
     * @param page
     */
    public void onLoadData(final int page){
        if (page==1){
            mData.clear();
        }
        // Page 1 maps to index.html and page N to index_N.html. For example, model 1, type 2 and
        // page 3 give URL[1][2] + "/index_3.html".
        String loadUrl=URL[model][type]+((page==1)? "/index.html" :"/index_"+page+".html");
        ArticleApi.getArticleList(loadUrl,new RetrofitCallback<String>() {
            @Override
            protected void onSuccess(String data) throws Exception {
                List<ArticleEntry> lists = HtmlAnalysis.getArticleList(data);
                // Both branches append the parsed entries and differ only in telling the adapter
                // whether more pages follow. A page of 10 entries calls loadMoreEnd, which stops
                // further load-more requests. A page of 25 calls loadMoreComplete, so the next
                // scroll to the end asks for page+1.
                if (lists.size()<COUNT){
                    mData.addAll(lists);
                    loadView.setVisibility(View.GONE);
                    articleAdapter.loadMoreEnd();
                }else {
                    mData.addAll(lists);
                    loadView.setVisibility(View.GONE);
                    articleAdapter.loadMoreComplete();
                }
                articleAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onFailure(Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // Resets the adapter's loading state and the counter so a later scroll asks for
                // the failed page again.
                ArticleListFragment.this.page=page-1;
                articleAdapter.loadMoreComplete();
                if (getContext()!=null){
                    Toast.makeText(getContext(),t.toString(),Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: the field is advanced before the request is sent, and onFailure undoes
        // it.
        onLoadData(++page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_list;
    }


    /**
     * 布局显示列表
     */
    List<ArticleEntry> mData;
    ArticleAdapter articleAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout loadView;
    public class ArticleAdapter extends BaseQuickAdapter<ArticleEntry, BaseViewHolder> {

        public ArticleAdapter(@Nullable List<ArticleEntry> data) {
            super(R.layout.holder_article, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleEntry item) {
            helper.setText(R.id.xi_article,item.getName());
            // Each row opens the details page for its own href. The listener is set again every
            // time a row is bound, so a recycled row takes its new item.
            helper.setOnClickListener(R.id.xi_article,view -> {
                ArticleDetailsFragment.launch(ArticleListFragment.this.getContext(),item.getHref());
            });
        }
    }


}
