/*
 * Drives the home screen against a local SiteServer that serves a site folder. The tests cover the
 * sections parsed from the site, a failed fetch, leaving the screen before the fetch returns, and
 * the drawer header entries. Every test must assign site first, because tearDown stops it. The
 * home is reached by launching MainFragment and opening the next activity, and sections are found
 * by walking the rows of main_item.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.homework.api.ArticleApi;
import com.android.homework.stub.SiteServer;
import com.android.homework.ui.articles.ArticleDetailsFragment;
import com.android.homework.ui.articles.ArticleTabListFragment;
import com.android.homework.ui.setting.AboutFragment;
import com.android.homework.ui.setting.ExplainFragment;
import com.android.homework.ui.setting.QQFragment;
import com.fingertip.homework.R;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Serving this empty directory makes every page the app asks for missing.
     */
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();
    private SiteServer site;

    @After
    public void tearDown() {
        site.stop();
    }

    /**
     * Launches MainFragment from the application context and returns the ReuseActivity that
     * openNext gives for it.
     */
    private ReuseActivity home() {
        MainFragment.launch(app());
        return openNext();
    }

    /** The home sections: the rows of main_item that have a section title. */
    private static List<View> sections(LinearLayout main) {
        List<View> list = new ArrayList<>();
        // Rows without an xi_title view are skipped, so only section rows count. With the default
        // folder fully loaded, five rows qualify.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).findViewById(R.id.xi_title) != null) list.add(main.getChildAt(i));
        }
        return list;
    }

    /**
     * Throws if the id is absent (NullPointerException) or names a view that is not a TextView
     * (ClassCastException).
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheSiteSectionsAndALabelOpensItsArticle() throws Exception {
        site = site(SiteServer.defaultFolder());
        LinearLayout main = home().findViewById(R.id.main_item);
        // Sections arrive only after the fetch completes, so the test idles until all five exist
        // rather than reading them at once.
        idleUntil(() -> sections(main).size() == 5);
        View primary = sections(main).get(1);
        assertEquals("小学作文", text(primary, R.id.xi_title));
        assertEquals("我的妈妈", text(primary, R.id.xi_lable_1));
        assertEquals("我的老师", text(primary, R.id.xi_lable_6));
        assertEquals("读《小王子》有感", text(sections(main).get(4), R.id.xi_lable_2));

        primary.findViewById(R.id.xi_lable_1).performClick();
        FragmentParameter next = nextPage();
        assertEquals(ArticleDetailsFragment.class.getName(), next.getFragmentClassName());
        // The label passes the article's path on the site, not a full URL, to
        // ArticleDetailsFragment.
        assertEquals("/xiaoxuezuowen/yinianjizuowen/1001.html", next.getParams().getString(ArticleDetailsFragment.URL));

        primary.findViewById(R.id.xi_title_more).performClick();
        next = nextPage();
        assertEquals(ArticleTabListFragment.class.getName(), next.getFragmentClassName());
        // The section's "more" link opens the tab list with TYPE 1, the type that matches this
        // section.
        assertEquals(1, next.getParams().getInt(ArticleTabListFragment.TYPE));
    }

    @Test
    public void aFailedFetchToasts() throws Exception {
        site = site(empty.getRoot());
        LinearLayout main = home().findViewById(R.id.main_item);
        // The toast is only posted once the failed request completes, so waiting for it also waits
        // for the fetch.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        // A failed fetch adds no sections.
        assertEquals(0, sections(main).size());
    }

    @Test
    public void leavingBeforeTheSectionsArriveIsQuiet() throws Exception {
        site = site(SiteServer.defaultFolder());
        // Reads the real index page so that the slow server can answer with a body the parser
        // accepts.
        String page = new String(Files.readAllBytes(new File(SiteServer.defaultFolder(), "index.html").toPath()), "UTF-8");
        CountDownLatch gone = new CountDownLatch(1);
        MockWebServer slow = new MockWebServer();
        slow.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The dispatcher runs on the server's own thread, so blocking here holds back only
                // the response, not the test.
                gone.await(); // the answer comes after the page has gone
                return new MockResponse().setBody(page);
            }
        });
        // Points ArticleApi at the slow server instead of the site server for this test's home
        // fetch.
        System.setProperty(ArticleApi.BASE_URL_PROPERTY, slow.url("/").toString());
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on the test thread by late callbacks are collected here, so the final
        // assertion can report them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainFragment.launch(app());
            // Takes the activity through its whole lifecycle, ending in destroy, before any
            // response exists.
            Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup().pause().stop().destroy();
            gone.countDown();
            // Ten rounds of a 100 ms sleep followed by idle give the late response about a second
            // to arrive and its main-looper callbacks to run.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                idle();
            }
        } finally {
            // Restoring the handler and shutting down the server in finally stops them from
            // affecting later tests, even when the body throws.
            Thread.currentThread().setUncaughtExceptionHandler(null);
            slow.shutdown();
        }
        // Comparing with an empty list puts any collected throwables into the failure message.
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void drawerEntriesOpenTheirPages() throws Exception {
        site = site(SiteServer.defaultFolder());
        ReuseActivity home = home();
        LinearLayout main = home.findViewById(R.id.main_item);
        // Waits for the sections so that the drawer is used on a fully loaded home.
        idleUntil(() -> sections(main).size() == 5);
        NavigationView nav = home.findViewById(R.id.nav_view);
        View head = nav.getHeaderView(0);
        head.findViewById(R.id.menu_3).performClick();
        assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
        head.findViewById(R.id.menu_2).performClick();
        // After menu_2 is clicked, only the version toast has been shown so far, which means the
        // cache message is delayed.
        assertEquals(1, ShadowToast.shownToastCount());
        // Advancing the main looper's clock by one second releases the delayed "清理缓存成功" toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());

        // menus and pages are parallel arrays: clicking menus[i] must open a page showing
        // pages[i].
        int[] menus = {R.id.menu_4, R.id.menu_5, R.id.menu_6};
        Class<?>[] pages = {QQFragment.class, ExplainFragment.class, AboutFragment.class};
        for (int i = 0; i < menus.length; i++) {
            head.findViewById(menus[i]).performClick();
            assertEquals(pages[i], openNext().getCurrentFragment().getClass());
        }
    }
}
