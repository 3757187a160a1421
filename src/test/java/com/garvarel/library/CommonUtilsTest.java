/*
 * Checks how CommonUtils.jumpFragment starts the next page from a fragment hosted in
 * ReuseActivity, read back through Robolectric's ShadowActivity.
 */
package com.garvarel.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.android.homework.TestPages;
import com.android.homework.ui.setting.AboutFragment;
import com.android.homework.ui.setting.QQFragment;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /** A request code asks the next page for a result; without one the page is only started. */
    @Test
    public void jumpFragmentWithRequestCodeStartsForResult() {
        // Opens a ReuseActivity hosting QQFragment, so a real base fragment is there to jump from.
        CommonUtils.jumpFragment(TestPages.app(), new FragmentParameter(QQFragment.class, new Bundle()));
        ReuseActivity page = TestPages.openNext();
        ShadowActivity shadow = shadowOf(page);

        CommonUtils.jumpFragment(page.getBaseFragment(), 7, AboutFragment.class);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because a request code sent from a fragment reaches
        // the activity with the fragment's index packed into the upper bits.
        assertEquals(7, forResult.requestCode & 0xffff);
        FragmentParameter next = FragmentParameter.deserialization(forResult.intent);
        assertEquals(AboutFragment.class.getName(), next.getFragmentClassName());
        assertEquals(7, next.getRequestCode());

        CommonUtils.jumpFragment(page.getBaseFragment(), AboutFragment.class);
        // Without a code the page is started with a plain start, which the shadow records with
        // request code -1.
        assertEquals(-1, shadow.getNextStartedActivityForResult().requestCode);
    }
}
