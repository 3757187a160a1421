/*
 * Hosts one essay category as a tab strip over a ViewPager of ArticleListFragment pages. launch
 * stores the category in the bundle, parserParams reads it into type, and layoutInit titles the
 * page from title[type]. onPrepare builds the tab labels for that category, attaches them to the
 * HorizontalScrollview and the PagerAdapter, and keeps the strip and the pager in step both ways.
 * Tab position i becomes page i, whose ArticleListFragment loads from
 * ArticleListFragment.URL[type][i]; each label array has as many entries as the matching URL row.
 */
package com.android.homework.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.homework.adapter.LazyPagerAdapter;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.fingertip.homework.R;
import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;
import com.ruiwenliu.Horizontallibrary.adapter.BaseRecyclerviewAdapter;
import com.ruiwenliu.Horizontallibrary.adapter.RecylcerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表选择列表
 */
public class ArticleTabListFragment extends BaseFragment {
    @BindView(R.id.xi_horizontal_scrollview)
    HorizontalScrollview horizontalScrollview;
    @BindView(R.id.xi_main_view_pager)
    ViewPager viewPagerWrapper;

    /*页面标题及分类标签
     * */
    private final String[] title={"最新作文","小学作文","初中作文","高中作文","推荐作文"};
    /**
     * lable1 to lable4 feed the tabs for types 1 to 4 in order; the spaces inside some labels are
     * displayed as they stand.
     */
    private final String[] lable1={"小学一年级","小学二年级","小学三年级","小学四年级","小学五年级","小学六年级"};
    private final String[] lable2={"初中一年级","初中二年级","初中三年级","中考作文"};
    private final String[] lable3={"高中一年级","高中二年级","高中三年级","高考作文"};
    private final String[] lable4={"周记","日记","观后感","读后感","演讲稿",
            "写信作文"," 童话作文 ","想象作文 ","动物作文","植物作文","写景作文",
            " 叙事作文 ","写人作文 ","状物作文","节日作文","抒情作文"," 励志作文 ","话题作文 ",
            "续写改写","记叙文","议论文"," 说明文 ","小说 ","散文","诗歌"};

    List<String> list;
    PagerAdapter pagerAdapter;

    /**
     * Read from the bundle and also used as the index into title, so it must lie between 0 and 4.
     */
    private int type;//类型

    public static final String TYPE="type";//链接类型 0为最新文章

    /**
     * @param context
     * @param type
     */
    public static void launch(Context context, int type){
        Class<?> fragmentClass = ArticleTabListFragment.class;
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        CommonUtils.jumpFragment(context,new FragmentParameter(fragmentClass,bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        super.parserParams(bundle);
        if (bundle != null) {
            type=bundle.getInt(TYPE,0);
        }
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle(title[type]);
        setOkVisibility(View.GONE);
        setokImage(com.garvarel.library.R.mipmap.collection_sel);
    }

    @Override
    public void onPromptConfirmOk() {
        ArticleSearchFragment.launch(getContext());
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        list=new ArrayList<String>();
        // A type of 0, or any value above 4, adds no labels and leaves the list empty.
        if (type==1) {
            for (String temp:lable1
                 ) {
                list.add(temp);
            }
        }else if(type==2){
            for (String temp:lable2
            ) {
                list.add(temp);
            }
        }else if(type==3){
            for (String temp:lable3
            ) {
                list.add(temp);
            }
        }else if(type==4){
            for (String temp:lable4
            ) {
                list.add(temp);
            }
        }

        horizontalScrollview.setCustomAdapter(new BaseRecyclerviewAdapter<String, RecylcerViewHolder>(R.layout.item_viewly, list) {
            @Override
            protected void convert(RecylcerViewHolder helper, String item, int position) {
                TextView tv_title=(TextView)helper.getView(R.id.tv_title);
                tv_title.setText(item);
                // The tab at the selected position is drawn red with its underline visible; every
                // other tab uses the main text color and hides the line.
                tv_title.setTextColor(ContextCompat.getColor(mContext,position==getSelectPostion()?R.color.colorRed:R.color.textMain));
                helper.setVisible(R.id.view_line,position==getSelectPostion());
            }
        });
        // Tapping tab i moves the pager to page i. The page listener below moves the strip in
        // turn, so both stay on the same index.
        horizontalScrollview.setOnItemClickListerter((baseQuickAdapter, view, i) -> {
            viewPagerWrapper.setCurrentItem(i);
        });

        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // created ahead of time.
        viewPagerWrapper.setOffscreenPageLimit(0);
        // Uses the activity's fragment manager rather than this fragment's child manager, so the
        // list pages are held at activity level.
        pagerAdapter=new ArticleTabListFragment.PagerAdapter(getActivity().getSupportFragmentManager(),list);
        viewPagerWrapper.setAdapter(pagerAdapter);
        viewPagerWrapper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                horizontalScrollview.setScrollPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_tab;
    }

    /**
     * 填充页面
     */
    public class PagerAdapter extends LazyPagerAdapter {
        public PagerAdapter(FragmentManager fm, List lists) {
            super(fm, lists);
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the category as model and the tab position as type, which is the order in
            // which ArticleListFragment indexes URL.
            return ArticleListFragment.newInstance(type,position);
        }
    }

}
