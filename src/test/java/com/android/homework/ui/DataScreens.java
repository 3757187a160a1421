package com.android.homework.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.homework.help.db.BaseDaoFactory;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.help.db.WorkEntry;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.activity.ReuseActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test kit: opens the page a launch(...) asked for, waits for async work, empties the collections. */
public final class DataScreens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * The page the last launch(...) asked for, started through ReuseActivity. ButterKnife's click
     * debounce flag is static and turned back on by a posted task, which is dropped when a test
     * ends right after a click: it is turned on here so bound clicks work on every page.
     */
    public static ReuseActivity open() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return Robolectric.buildActivity(ReuseActivity.class, nextIntent()).setup().get();
    }

    /** The fragment class and arguments of the next started page. */
    public static FragmentParameter nextPage() {
        return FragmentParameter.deserialization(nextIntent());
    }

    /** Runs due main-thread work, letting a layout frame pass. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** An empty where-entity deletes every row. */
    public static void clearCollections() {
        BaseDaoFactory.getOurInstance().getBaseDao(WorkEntry.class).delete(new WorkEntry());
        BaseDaoFactory.getOurInstance().getBaseDao(CompositionEntry.class).delete(new CompositionEntry());
    }
}
