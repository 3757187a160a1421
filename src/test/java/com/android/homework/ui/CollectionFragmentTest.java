/*
 * Checks that the collection screen lists stored compositions and works, and that tapping each one
 * opens its detail page. The test fills both collection stores through their factories and
 * launches CollectionFragment. It then reads the composition ListView and the works RecyclerView
 * of the opened ReuseActivity, and follows each click to the page it requests. The stores are
 * cleared at the start of the test and again in tearDown, so entries do not carry into other tests
 * that use the same factories.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.android.homework.help.collection.CollectionCompositionFactory;
import com.android.homework.help.collection.CollectionWorkFactory;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.help.db.WorkEntry;
import com.android.homework.ui.articles.ArticleDetailsFragment;
import com.fingertip.homework.R;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {

    @After
    public void tearDown() {
        // The factories' stores outlive a single test, so clearing here keeps later tests starting
        // from empty collections.
        clearCollections();
    }

    /**
     * Builds a composition with fixed body text. Only href and title vary, because those are what
     * the list shows and what a click passes on.
     */
    private static CompositionEntry composition(String href, String title) {
        CompositionEntry entry = new CompositionEntry();
        entry.setHref(href);
        entry.setTitle(title);
        entry.setText("正文");
        return entry;
    }

    @Test
    public void listsCollectedWorksAndCompositionsAndOpensTheirPages() throws Exception {
        // Clears here as well, since tests that ran earlier may have left entries behind.
        clearCollections();
        CollectionCompositionFactory.getFactory().addCollection(composition("/a.html", "旧的作文"));
        CollectionCompositionFactory.getFactory().addCollection(composition("/b.html", "新的作文"));
        WorkEntry work = new WorkEntry("7");
        work.setUrl("http://www.homework-search.example/detail?sid=7");
        CollectionWorkFactory.getFactory().addCollection(work);

        CollectionFragment.launch(app());
        ReuseActivity activity = openNext();
        idle();

        ListView compositions = activity.findViewById(R.id.xi_collection_compositions);
        assertEquals(2, compositions.getAdapter().getCount());
        // "新的作文" was added second but sits at position 0, so the list shows the latest addition
        // first.
        assertEquals("新的作文", compositions.getAdapter().getItem(0));
        compositions.performItemClick(null, 0, 0);
        FragmentParameter page = nextPage();
        assertEquals(ArticleDetailsFragment.class.getName(), page.getFragmentClassName());
        assertEquals("/b.html", page.getParams().getString(ArticleDetailsFragment.URL));

        RecyclerView works = activity.findViewById(R.id.xi_swipe_pull_view);
        assertEquals(1, works.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls getChildAt(0) would be null. The exact 480x800 size just gives the single
        // row room to be made.
        works.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 480, 800);
        works.getChildAt(0).findViewById(R.id.xi_webview_item).performClick();
        page = nextPage();
        assertEquals(WorkDetailsFragment.class.getName(), page.getFragmentClassName());
        assertEquals(work.getUrl(), page.getParams().getString(WorkDetailsFragment.KEY_URL));
    }
}
