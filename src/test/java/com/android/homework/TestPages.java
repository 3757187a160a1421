package com.android.homework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.homework.api.ArticleApi;
import com.android.homework.stub.SiteServer;
import com.garvarel.library.activity.ReuseActivity;
import com.garvarel.library.app.AppSharePreferenceMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the composition page tests. */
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

    /** The ReuseActivity the last launch asked for, started. */
    public static ReuseActivity openNext() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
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
}
