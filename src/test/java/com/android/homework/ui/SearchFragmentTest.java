/*
 * Covers the search screen: a query saved to history and loaded as a results page in the WebView,
 * links opening work details, the history tags (search, delete, clear all), a history read that
 * finishes after the page is gone, and the two-line tag limit. History is read straight from
 * RecordsDao under the "zc" name, the same store the screen writes to, as the assertions show.
 * Dialog buttons are found by their text through a walk of the latest dialog's view tree.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.homework.help.serch.RecordsDao;
import com.fingertip.homework.R;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Reads up to 20 records. The assertions show them newest first.
     */
    private static List<String> history() {
        return new RecordsDao(app(), "zc").getRecordsByNumber(20);
    }

    /** Presses the button with this text in the dialog on screen. */
    private static void press(String text) {
        // Relies on the dialog just opened being ShadowDialog's latest. Throws
        // NullPointerException if no view in it shows the text.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
        idle();
    }

    /**
     * A depth-first walk that returns the first TextView whose text equals text, or null.
     * contentEquals compares against any CharSequence, including spanned text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchSavesHistoryLoadsTheResultsAndALinkOpensTheDetails() throws Exception {
        SearchFragment.launch(app(), "勾股 定理");
        ReuseActivity activity = openNext();
        WebView webView = activity.findViewById(R.id.xi_webview);

        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().contains("&keyword=%E5%8B%BE%E8%82%A1%20%E5%AE%9A%E7%90%86&"));
        assertEquals(Arrays.asList("勾股 定理"), history());

        String link = "http://www.homework-search.example/detail?sid=5";
        // Calling the client directly acts as the page following a link. Returning true means the
        // WebView does not load the link itself, and a details page is opened instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        FragmentParameter page = nextPage();
        assertEquals(WorkDetailsFragment.class.getName(), page.getFragmentClassName());
        assertEquals(link, page.getParams().getString(WorkDetailsFragment.KEY_URL));
    }

    @Test
    public void emptySearchToastsAndHistoryTagsSearchAndDelete() throws Exception {
        RecordsDao records = new RecordsDao(app(), "zc");
        records.addRecords("a");
        records.addRecords("b");
        SearchFragment.launch(app());
        ReuseActivity activity = openNext();
        TagFlowLayout tags = activity.findViewById(R.id.fl_search_records);
        // The tags come from an asynchronous history read, so the test waits until both are shown.
        idleUntil(() -> tags.getChildCount() == 2);

        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        // "b" was added last and comes first.
        assertEquals("b", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performLongClick();
        // Cancel leaves the history unchanged.
        press("取消");
        assertEquals(Arrays.asList("b", "a"), history());
        tags.getChildAt(0).performLongClick();
        // Confirm deletes only the tag that was long-pressed.
        press("确定");
        assertEquals(Arrays.asList("a"), history());
        idleUntil(() -> tags.getChildCount() == 1);
        // Clicking the remaining tag searches it in the same activity's WebView.
        tags.getChildAt(0).performClick();
        WebView webView = activity.findViewById(R.id.xi_webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("&keyword=a&"));

        activity.findViewById(R.id.clear_all_records).performClick();
        press("确定");
        assertTrue(history().isEmpty());
        idleUntil(() -> tags.getChildCount() == 0);
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void historyReadPendingWhenThePageIsLeftIsDropped() {
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        // Every Schedulers.io() use becomes this TestScheduler, so the history read stays queued
        // until triggerActions, which runs after the activity is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors sent to RxJavaPlugins' handler, including undeliverable ones, are collected
        // instead of being thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            SearchFragment.launch(app());
            Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup().pause().stop().destroy();
            io.triggerActions();
            idle();
        } finally {
            // reset in finally restores the default schedulers and handlers for the tests that
            // follow.
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<>(), errors);
    }

    @Test
    public void theArrowLiftsTheTwoLineTagLimit() throws Exception {
        RecordsDao records = new RecordsDao(app(), "zc");
        // Twenty records are more than two lines of tags can hold.
        for (int i = 0; i < 20; i++) {
            records.addRecords("关键词" + i);
        }
        SearchFragment.launch(app());
        ReuseActivity activity = openNext();
        TagFlowLayout tags = activity.findViewById(R.id.fl_search_records);
        View arrow = activity.findViewById(R.id.iv_arrow);
        idleUntil(() -> arrow.getVisibility() == View.VISIBLE);
        assertTrue(tags.isOverFlow());
        // Tags beyond the two-line limit are laid out with height 0. Index 19 is the last of the
        // twenty.
        assertEquals(0, tags.getChildAt(19).getHeight());

        // The arrow lifts the limit and hides itself.
        arrow.performClick();
        idleUntil(() -> arrow.getVisibility() == View.GONE);
        assertFalse(tags.isOverFlow());
        assertTrue(tags.getChildAt(19).getHeight() > 0);
    }
}
