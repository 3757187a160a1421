/*
 * Shows one article fetched from the URL passed to launch and lets the user add it to or remove it
 * from the collection store. launch packs the URL into a Bundle, parserParams reads it back, and
 * layoutInit creates the CompositionEntry and shows the toolbar confirm button. onPrepare requests
 * the page, parses it with HtmlAnalysis, and fills both the three text views and the entry. The
 * confirm button then drives onPromptConfirmOk, which adds or removes that same entry and swaps
 * the icon to match.
 */
package com.android.homework.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.homework.api.ArticleApi;
import com.android.homework.help.collection.CollectionCompositionFactory;
import com.android.homework.help.data.HtmlAnalysis;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.help.retrofit.RetrofitCallback;
import com.android.homework.model.entry.ArticleDetails;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;

/**
 * 文章详情页面
 */
public class ArticleDetailsFragment extends BaseFragment {
    /**
     * Bundle key shared by launch and parserParams; both must use it for the URL to arrive.
     */
    public static final String URL="url";
    public static final String TAG="ArticleFragment:";

    @BindView(R.id.xi_title)
    TextView titleView;
    @BindView(R.id.xi_text)
    TextView textView;
    @BindView(R.id.xi_time)
    TextView timeView;

    /**
     * Created in layoutInit and given its href, title and text in onSuccess; isCollection,
     * addCollection and removeCollection all receive this one instance.
     */
    CompositionEntry compositionEntry;

    private String url;

    /**
     * @param context
     * @param url 文章详情地址
     */
    public static void launch(Context context, String url){
        Class<?> fragmentClass = ArticleDetailsFragment.class;
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        CommonUtils.jumpFragment(context,new FragmentParameter(fragmentClass,bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        super.parserParams(bundle);
        if (bundle != null) {
            // A missing key yields an empty string rather than null, so url stays null only when
            // no bundle arrives at all.
            url=bundle.getString(URL,"");
        }
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("文章详情");
        setOkVisibility(View.VISIBLE);
        compositionEntry=new CompositionEntry();
        loadShowAd();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        ArticleApi.getArticleDetails(url, new RetrofitCallback<String>() {
            @Override
            protected void onSuccess(String data) throws Exception {
                ArticleDetails articleDetails= HtmlAnalysis.getArticleDetails(data);
                textView.setText(articleDetails.getText());
                titleView.setText(articleDetails.getTitle());
                timeView.setText(articleDetails.getTime());

                compositionEntry.setHref(url);
                compositionEntry.setTitle(articleDetails.getTitle());
                compositionEntry.setText(articleDetails.getText());
                // The icon reflects the stored state on each load: collection_sel when the entry
                // is already collected, collection_un otherwise.
                if (CollectionCompositionFactory.getFactory().isCollection(compositionEntry)){
                    setokImage(com.garvarel.library.R.mipmap.collection_sel);
                }else {
                    setokImage(com.garvarel.library.R.mipmap.collection_un);
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                // getContext returns null once the fragment is detached, so the error toast is
                // skipped when the response arrives after the page has closed.
                if (getContext()!=null){
                    Toast.makeText(getContext(),t.toString(),Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    public void onPromptConfirmOk() {
        // A collected entry is removed and any other entry is added. The icon changes only when
        // the store reports success; a failure just shows a toast and leaves the icon as it was.
        if (CollectionCompositionFactory.getFactory().isCollection(compositionEntry)){//取消收藏
            if (CollectionCompositionFactory.getFactory().removeCollection(compositionEntry)){
                setokImage(com.garvarel.library.R.mipmap.collection_un);
                Toast.makeText(getContext(),"取消收藏成功",Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(getContext(),"取消收藏异常",Toast.LENGTH_LONG).show();
            }
        }else {
            if (CollectionCompositionFactory.getFactory().addCollection(compositionEntry)){
                setokImage(com.garvarel.library.R.mipmap.collection_sel);
                Toast.makeText(getContext(),"收藏成功",Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(getContext(),"收藏异常",Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }
}
