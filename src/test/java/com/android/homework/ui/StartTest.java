/*
 * Runs the app from StartActivity, which finishes and starts a ReuseActivity holding MainFragment.
 * That home shows the privacy PolicyDialog until the user agrees. Agreeing stores "1" under
 * "config_policy", after which a new start shows no prompt. Refusing finishes the home and leaves
 * the preference empty. Dialogs and texts are found by walking view trees with findText and
 * findSpanned, and the last test covers pressing back twice to leave.
 */
package com.android.homework.ui;

import static com.android.homework.TestPages.nextIntent;
import static com.android.homework.TestPages.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.homework.ui.dialog.PolicyDialog;
import com.android.homework.ui.dialog.TextDialog;
import com.garvarel.library.AppUtils;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.app.AppSharePreferenceMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, the privacy prompt, and back to leave: from the launcher, as the app runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launcher -> ReuseActivity showing MainFragment, as the start does. */
    static ReuseActivity startHome() {
        // setup runs create, start and resume, and during these StartActivity starts the home and
        // finishes itself.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        // peekNextStartedActivity looks at the started intent without taking it, so openNext can
        // still open it.
        assertEquals(ReuseActivity.class.getName(), shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
        ReuseActivity home = openNext();
        // Runs the posted main-looper work so that the policy dialog is up before the method
        // returns.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * Compares through toString, so spanned text matches by its plain characters. Returns the
     * first match found depth-first, or null.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsHomeAndPolicyOnce() throws Exception {
        ReuseActivity home = startHome();
        assertTrue(home.getBaseFragment() instanceof MainFragment);
        assertNotNull(findText(home.getWindow().getDecorView(), "拍照搜题"));

        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog);
        assertTrue(policy.isShowing());

        // The two links open the agreement and the privacy text over the prompt.
        TextView links = (TextView) findSpanned(policy.getWindow().getDecorView());
        // The spans are in text order: index 0 opens the service agreement and index 1 opens the
        // privacy policy.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text instanceof TextDialog);
        assertNotNull(findText(text.getWindow().getDecorView(), "用户服务协议"));
        spans[1].onClick(links);
        // The second link is checked in the same TextDialog's window, so it shows its text in the
        // dialog already open.
        assertNotNull(findText(text.getWindow().getDecorView(), "隐私政策"));
        text.dismiss();

        findText(policy.getWindow().getDecorView(), "同意").performClick();
        assertFalse(policy.isShowing());
        assertEquals("1", AppSharePreferenceMgr.get(AppUtils.getContext(), "config_policy", ""));

        // After the reset, a null latest dialog means the second start showed no prompt at all.
        ShadowDialog.reset();
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewHomeShowsThePromptOverItself() {
        // This first home is destroyed with its prompt never answered. The later start must then
        // show a new dialog of its own.
        MainFragment.launch(AppUtils.getContext());
        Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup().pause().stop().destroy();
        Dialog first = ShadowDialog.getLatestDialog();
        startHome();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotSame(first, policy);
        assertTrue(policy.isShowing());
    }

    @Test
    public void declineLeavesTheApp() {
        ReuseActivity home = startHome();
        Dialog policy = ShadowDialog.getLatestDialog();
        findText(policy.getWindow().getDecorView(), "拒绝").performClick();
        assertFalse(policy.isShowing());
        assertTrue(home.isFinishing());
        // Refusing stores nothing, so the default "" comes back.
        assertEquals("", AppSharePreferenceMgr.get(AppUtils.getContext(), "config_policy", ""));
    }

    @Test
    public void backTwiceOnHomeLeaves() {
        // Presets agreement so that no prompt takes the back key.
        AppSharePreferenceMgr.put(AppUtils.getContext(), "config_policy", "1");
        ReuseActivity home = startHome();
        // The first press, sent as down and then up, only shows the toast.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press finishes the home on ACTION_DOWN alone, with no ACTION_UP needed.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /**
     * Finds the first TextView, depth-first, whose text is Spanned and holds at least one
     * ClickableSpan, or returns null.
     */
    private static View findSpanned(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class).length > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSpanned(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
