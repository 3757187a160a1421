/*
 * Exercises the article tab list and its pages against the local SiteServer. The tests cover the
 * tab strip and pager staying in step, paging in the first list, a short first page, a failed next
 * page that is asked for again on scroll, the details parse, and the empty-query toast in article
 * search. setUp serves the default folder. Some tests swap in a temporary folder holding only
 * chosen copies of the first list's pages.
 */
package com.android.homework.ui.articles;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.homework.stub.SiteServer;
import com.fingertip.homework.R;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.adapter.CustomFragmentPagerAdapter;
import com.ruiwenliu.Horizontallibrary.HorizontalScrollview;
import com.ruiwenliu.Horizontallibrary.adapter.BaseRecyclerviewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SiteServer site;

    @Before
    public void setUp() throws Exception {
        site = site(SiteServer.defaultFolder());
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private ReuseActivity primaryTabs() {
        ArticleTabListFragment.launch(app(), 1);
        return openNext();
    }

    @Test
    public void tabsAndPagerMoveTogether() throws Exception {
        // The fragment's fields are read directly to reach its tab strip and pager.
        ArticleTabListFragment f = (ArticleTabListFragment) primaryTabs().getCurrentFragment();
        HorizontalScrollview tabs = f.horizontalScrollview;
        ViewPager pager = f.viewPagerWrapper;
        // Type 1 gives six tabs.
        assertEquals(6, pager.getAdapter().getCount());
        // Tab views exist only after layout, so the test waits for position 2's holder.
        idleUntil(() -> tabs.findViewHolderForAdapterPosition(2) != null);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        // Moving the pager selects the matching tab.
        assertEquals(4, ((BaseRecyclerviewAdapter) tabs.getAdapter()).getSelectPostion());
        // Pages 2 and 4 were shown, so each asked for its list, which the stand-in site lacks.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
    }

    /** The first tab's list, once the pager has made it. */
    private ArticleListFragment firstList() throws Exception {
        ReuseActivity activity = primaryTabs();
        // makeFragmentName builds the tag the pager's adapter gives the fragment at position 0.
        String tag = CustomFragmentPagerAdapter.makeFragmentName(R.id.xi_main_view_pager, 0);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (ArticleListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pagingAsksForIndex2AfterAFullPageAndStopsAfterAShortOne() throws Exception {
        ArticleListFragment list = firstList();
        // The first page fills COUNT items.
        idleUntil(() -> list.mData.size() == ArticleListFragment.COUNT);
        assertEquals("我的妈妈", list.mData.get(0).getName());
        assertEquals(View.GONE, list.loadView.getVisibility());

        // Scrolling near the end asks for index_2.html. A total of 28 is the full first page plus
        // its three items.
        list.recyclerView.scrollToPosition(24);
        idleUntil(() -> list.mData.size() == 28);
        assertEquals("太阳公公", list.mData.get(25).getName());
        // Reaching the end after a short page asks for nothing more: page stays 2 and no 404 toast
        // appears.
        list.recyclerView.scrollToPosition(27);
        idle();
        idle();
        assertEquals(2, list.page);
        assertNull(ShadowToast.getLatestToast());
    }

    /** Serves only the first tab's page from (of the stand-in site), named to, and opens that list. */
    private ArticleListFragment firstList(String from, String to) throws Exception {
        // Stops the default server before serving the temporary folder instead.
        site.stop();
        site = site(folder.getRoot());
        serve(from, to);
        return firstList();
    }

    private void serve(String from, String to) throws Exception {
        // The first tab's list directory, relative to the site root.
        String list = "xiaoxuezuowen/yinianjizuowen/";
        File page = new File(folder.getRoot(), list + to);
        page.getParentFile().mkdirs();
        Files.copy(new File(SiteServer.defaultFolder(), list + from).toPath(), page.toPath());
    }

    @Test
    public void aShortFirstPageHidesTheLoadingView() throws Exception {
        // Serving index_2 as index gives a first page of only three items, fewer than COUNT, so
        // loading ends and the loading view is hidden.
        ArticleListFragment list = firstList("index_2.html", "index.html");
        idleUntil(() -> list.mData.size() == 3);
        assertEquals(View.GONE, list.loadView.getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        // Only index.html is present, so the request for index_2.html fails with 404.
        ArticleListFragment list = firstList("index.html", "index.html");
        idleUntil(() -> list.mData.size() == ArticleListFragment.COUNT);
        list.recyclerView.scrollToPosition(24);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));

        // Once index_2.html exists, scrolling again makes the list ask for it once more.
        serve("index_2.html", "index_2.html");
        for (int row : new int[]{0, 12, 24}) { // the user scrolls up and down again
            list.recyclerView.scrollToPosition(row);
            idle();
        }
        idleUntil(() -> list.mData.size() == 28);
        assertEquals(2, list.page);
    }

    @Test
    public void detailsShowTextTitleAndTime() throws Exception {
        ArticleDetailsFragment.launch(app(), "/ticai/duhougan/4002.html");
        ArticleDetailsFragment f = (ArticleDetailsFragment) openNext().getCurrentFragment();
        idleUntil(() -> f.titleView.length() > 0);
        assertEquals("读《小王子》有感", f.titleView.getText().toString());
        assertEquals("发布时间：2024-03-25", f.timeView.getText().toString());
        // Each paragraph gets a full-width space indent and is followed by a blank line.
        assertEquals("　　《小王子》讲了一个来自小星球的孩子的故事。\n\n　　小王子和玫瑰花的故事让我明白了什么是责任。\n\n"
                + "　　我们要用心去看，才能发现真正重要的东西。\n\n", f.textView.getText().toString());
    }

    @Test
    public void emptyArticleSearchToasts() throws Exception {
        // Touch mode makes focus behave as on a touch device, which the focus assertions below
        // depend on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger taps the page
        ArticleSearchFragment.launch(app());
        ArticleSearchFragment f = (ArticleSearchFragment) openNext().getCurrentFragment();
        View search = f.getView().findViewById(R.id.xi_btn_search);
        search.performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // An empty query toasts and leaves focus in the editor.
        assertTrue(f.editText.hasFocus());
        f.editText.setText("春天");
        idle();
        search.performClick();
        // A non-empty query clears the focus and shows no new toast, so the count stays at 1.
        assertFalse(f.editText.hasFocus());
        assertEquals(1, ShadowToast.shownToastCount());
        idle(); // lets ButterKnife's shared click debounce re-enable clicks for later tests
    }
}
