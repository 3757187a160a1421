/*
 * Checks collecting an article from its details page. A MockWebServer serves one article page, and
 * the fragment shows its title from the h1. The ok button then toggles the article between stored
 * and removed, swapping its icon between collection_un and collection_sel. setUp points ArticleApi
 * at the server and clears collections, and tearDown clears the property and shuts the server
 * down.
 */
package com.android.homework.ui.articles;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.homework.api.ArticleApi;
import com.android.homework.help.collection.CollectionCompositionFactory;
import com.android.homework.help.db.CompositionEntry;
import com.fingertip.homework.R;
import com.garvarel.library.activity.ReuseActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleCollectTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        clearCollections();
        server.start();
        System.setProperty(ArticleApi.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ArticleApi.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Returns the resource id the drawable was created from, which tells the test which icon is
     * showing.
     */
    private int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void okButtonCollectsThenUncollectsTheLoadedArticle() throws Exception {
        // Only one response is queued: a page with an h1 title, a div.info time and a div.content
        // body.
        server.enqueue(new MockResponse().setBody("<html><body><h1>春天来了</h1>"
                + "<div class=\"info\">2020-03-01</div><div class=\"content\">春风吹绿了柳树。</div></body></html>"));
        ArticleDetailsFragment.launch(app(), "/xiaoxue/1.html");
        ReuseActivity activity = openNext();
        TextView title = activity.findViewById(R.id.xi_title);
        // A non-empty title shows that the page was fetched and parsed.
        idleUntil(() -> title.length() > 0);
        // The launch path is requested as given, relative to the base URL.
        assertEquals("/xiaoxue/1.html", server.takeRequest().getPath());
        ImageView ok = activity.findViewById(R.id.xi_toolbar_ok);
        assertEquals(com.garvarel.library.R.mipmap.collection_un, icon(ok));

        ok.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(com.garvarel.library.R.mipmap.collection_sel, icon(ok));
        List<CompositionEntry> stored = CollectionCompositionFactory.getFactory().getCompositionAllList();
        // The stored entry keeps the launch path as its href and the h1 text as its title.
        assertEquals("/xiaoxue/1.html", stored.get(0).getHref());
        assertEquals("春天来了", stored.get(0).getTitle());

        ok.performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(com.garvarel.library.R.mipmap.collection_un, icon(ok));
        assertTrue(CollectionCompositionFactory.getFactory().getCompositionAllList().isEmpty());
    }
}
