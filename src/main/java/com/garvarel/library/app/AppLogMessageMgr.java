/*
 * Writes error-level messages to the Android log under the caller's tag.
 */
package com.garvarel.library.app;

import android.util.Log;

public class AppLogMessageMgr {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
