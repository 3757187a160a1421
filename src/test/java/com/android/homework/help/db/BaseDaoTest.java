/*
 * Exercises BaseDao for CompositionEntry with query by example. Each non-null field of the example
 * entity becomes an equality filter, and all of them must hold. An entity with every field null
 * matches every row. The test covers ordered and paged queries, update, delete and queryAll.
 * Collection tables are cleared before and after, so the three rows here are the only ones.
 */
package com.android.homework.help.db;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

    @After
    public void tearDown() {
        clearCollections();
    }

    private static CompositionEntry entry(String href, String title, String text) {
        CompositionEntry entry = new CompositionEntry();
        entry.setHref(href);
        entry.setTitle(title);
        entry.setText(text);
        return entry;
    }

    private static List<String> hrefs(List<CompositionEntry> entries) {
        List<String> hrefs = new ArrayList<>();
        for (CompositionEntry entry : entries) {
            hrefs.add(entry.getHref());
        }
        return hrefs;
    }

    @Test
    public void matchesOnNonNullFieldsWithOrderAndLimit() {
        clearCollections();
        BaseDao<CompositionEntry> dao = BaseDaoFactory.getOurInstance().getBaseDao(CompositionEntry.class);
        dao.insert(entry("/1", "春", "x'y"));
        dao.insert(entry("/2", "夏", "x'y"));
        dao.insert(entry("/3", "秋", "z"));

        // every non-null field must match; a quote travels as a parameter
        assertEquals("[/1, /2]", hrefs(dao.query(entry(null, null, "x'y"))).toString());
        // Adding a title narrows the text match to the one row with both.
        assertEquals("[/2]", hrefs(dao.query(entry(null, "夏", "x'y"))).toString());
        // Href /3 exists but its title is not the given one, so with both required nothing
        // matches.
        assertEquals("[]", hrefs(dao.query(entry("/3", "夏", null))).toString());
        assertEquals("秋", dao.query(entry("/3", null, null)).get(0).getTitle());

        // Rows sorted href desc are /3, /2, /1. Starting at index 1 and taking 2 gives /2, /1.
        assertEquals("[/2, /1]", hrefs(dao.query(new CompositionEntry(), "href desc", 1, 2)).toString());
        // A null start reads from the first row, so a count of 1 returns only /3.
        assertEquals("[/3]", hrefs(dao.query(new CompositionEntry(), "href desc", null, 1)).toString());

        // The first entity selects rows and the second gives new values. Only its non-null title
        // changes; text x'y stays, as the next query shows.
        dao.update(entry("/1", null, null), entry(null, "冬", null));
        assertEquals("[/1]", hrefs(dao.query(entry(null, "冬", "x'y"))).toString());
        // Deletes both rows whose text is x'y, leaving /3 alone.
        dao.delete(entry(null, null, "x'y"));
        assertEquals("[/3]", hrefs(dao.queryAll(new CompositionEntry())).toString());
    }
}
