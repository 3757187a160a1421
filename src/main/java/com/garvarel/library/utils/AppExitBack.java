package com.garvarel.library.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Leaving the app: back twice within two seconds, or at once.
 */
public class AppExitBack {

    private static final long EXIT_INTERVAL = 2000;
    private static long lastBackTime = 0;

    public static void exitApp(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            shutExitApp(activity);
        }
    }

    /**
     * Closes every screen of the app; the process itself is left to the system.
     */
    public static void shutExitApp(Activity activity) {
        lastBackTime = 0;
        activity.finishAffinity();
    }
}
