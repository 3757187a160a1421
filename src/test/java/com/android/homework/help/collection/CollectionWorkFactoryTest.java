/*
 * Fills the work collection with four entries and checks CollectionWorkFactory.query on its four
 * id forms. "-1" returns all four in insertion order, a single id returns that entry, and a comma
 * list returns its matches in the listed order, c then a then d. An unknown id gives an empty
 * list. The collection tables are cleared at the start and in tearDown, so rows from other tests
 * cannot change the counts.
 */
package com.android.homework.help.collection;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;

import com.android.homework.help.db.WorkEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionWorkFactoryTest {

    @After
    public void tearDown() {
        clearCollections();
    }

    /**
     * Reduces results to their sids so a whole list compares as one string such as "[a, b]".
     */
    private static List<String> sids(List<WorkEntry> works) {
        List<String> sids = new ArrayList<>();
        for (WorkEntry work : works) {
            sids.add(work.getSid());
        }
        return sids;
    }

    @Test
    public void queryTakesAllOneOrUpToThreeIds() {
        clearCollections();
        CollectionWorkFactory factory = CollectionWorkFactory.getFactory();
        for (String sid : new String[]{"a", "b", "c", "d"}) {
            factory.addCollection(new WorkEntry(sid));
        }
        assertEquals("[a, b, c, d]", sids(factory.query("-1")).toString());
        assertEquals("[b]", sids(factory.query("b")).toString());
        assertEquals("[c, a, d]", sids(factory.query("c,a,d")).toString());
        assertEquals("[]", sids(factory.query("x")).toString());
    }
}
