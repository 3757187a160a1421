/*
 * Checks RecordsDao search history, kept separately per user name. Re-adding a word keeps one copy
 * and moves it to the newest place. Listing is newest first and capped by the number asked for.
 * Clearing one user keeps another's records, and the change callback fires on each add and on the
 * clear.
 */
package com.android.homework.help.serch;

import static com.android.homework.TestPages.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {

    @Test
    public void newestFirstWithoutDuplicatesPerUser() {
        RecordsDao dao = new RecordsDao(app(), "zc");
        RecordsDao other = new RecordsDao(app(), "other");
        // A one-element array lets the lambda increment a count it cannot reassign.
        int[] changes = {0};
        dao.setNotifyDataChanged(() -> changes[0]++);

        dao.addRecords("a");
        dao.addRecords("b");
        dao.addRecords("a");
        other.addRecords("c");
        assertEquals(Arrays.asList("a", "b"), dao.getRecordsByNumber(20));
        assertEquals(Collections.singletonList("a"), dao.getRecordsByNumber(1));

        dao.deleteUsernameAllRecords();
        assertEquals(Collections.emptyList(), dao.getRecordsByNumber(20));
        assertEquals(Collections.singletonList("c"), other.getRecordsByNumber(20));
        // Three adds on dao, the repeated "a" included, plus one clear make 4. The add on other
        // has no callback attached.
        assertEquals(4, changes[0]);
    }
}
