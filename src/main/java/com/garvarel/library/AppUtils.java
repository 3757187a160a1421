package com.garvarel.library;

import android.content.Context;
import android.content.res.Resources;

import homework.com.myapplication.BuildConfig;

/**
 * Holds the application context; init must run in the Application before anything reads it.
 */
public class AppUtils {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static Resources getResources() {
        return mContext.getResources();
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
