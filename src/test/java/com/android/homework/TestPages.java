package com.android.homework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.homework.api.ArticleApi;
import com.android.homework.help.db.BaseDaoFactory;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.help.db.WorkEntry;
import com.android.homework.stub.SiteServer;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.app.AppSharePreferenceMgr;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the page and data tests. */
public class TestPages {

    /** Serves folder as the composition site, with the privacy prompt already accepted. */
    public static SiteServer site(File folder) throws Exception {
        SiteServer site = SiteServer.start(folder);
        System.setProperty(ArticleApi.BASE_URL_PROPERTY, site.getBaseUrl());
        AppSharePreferenceMgr.put(app(), "config_policy", "1");
        return site;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The ReuseActivity the last launch asked for, started. ButterKnife's click debounce flag is
     * static and turned back on by a posted task, which is dropped when a test ends right after a
     * click: it is turned on here so bound clicks work on every page.
     */
    public static ReuseActivity openNext() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup().get();
    }

    /** The fragment class and arguments of the next started page. */
    public static FragmentParameter nextPage() {
        return FragmentParameter.deserialization(nextIntent());
    }

    /** Runs the main looper, frames included, for 100 ms of its clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (frames too) until done holds, for at most thirty seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** An empty where-entity deletes every row. */
    public static void clearCollections() {
        BaseDaoFactory.getOurInstance().getBaseDao(WorkEntry.class).delete(new WorkEntry());
        BaseDaoFactory.getOurInstance().getBaseDao(CompositionEntry.class).delete(new CompositionEntry());
    }
}
