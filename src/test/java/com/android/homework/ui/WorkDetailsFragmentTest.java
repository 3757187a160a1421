/*
 * Checks that the work details page loads the given url with WorkDetailsFragment.QUERY appended.
 * It also checks that the toolbar's ok button toggles the work in the collection once the page
 * source has reached the JavaScript bridge. The work is stored under the sid in the url, "42", and
 * is read back from CollectionWorkFactory. Collections are cleared before the test.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.android.homework.help.collection.CollectionWorkFactory;
import com.fingertip.homework.R;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WorkDetailsFragmentTest {

    @Before
    public void setUp() {
        clearCollections();
    }

    @Test
    public void okButtonCollectsThenUncollectsThePageWork() throws Exception {
        String url = "http://www.homework-search.example/detail?sid=42";
        WorkDetailsFragment.launch(app(), url);
        ReuseActivity activity = openNext();
        WebView webView = activity.findViewById(R.id.xi_webview);
        assertEquals(url + WorkDetailsFragment.QUERY, shadowOf(webView).getLastLoadedUrl());

        // The page's script would hand its source to the bridge once loaded.
        Object bridge = shadowOf(webView).getJavascriptInterface("local_obj");
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        Method showSource = bridge.getClass().getMethod("showSource", String.class);
        showSource.setAccessible(true);
        // A bare head and body are enough source for the collect step.
        showSource.invoke(bridge, "<head></head><body>答案</body>");
        // The source is handled on the main looper, so idling here finishes that handling before
        // the button is pressed.
        idle();

        View ok = activity.findViewById(R.id.xi_toolbar_ok);
        ok.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Queried by "42", the sid taken from the url.
        assertEquals(url, CollectionWorkFactory.getFactory().query("42").get(0).getUrl());

        ok.performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CollectionWorkFactory.getFactory().query("42").isEmpty());
    }
}
