package com.garvarel.library.app;

import android.util.Log;

/**
 * Page statistics: marks when each page is shown and left, in the log.
 */
public class AppStatisticsComponent {

    private static final String TAG = "statistics";

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
