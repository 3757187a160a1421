/*
 * Runtime permission helper for one activity. Set the permissions and the callback, call launch,
 * and forward the activity's onRequestPermissionsResult here. launch asks the system only for
 * permissions not yet granted, and if none are missing the callback hears true at once.
 */
package com.garvarel.library.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks once for the permissions not yet granted and tells the callback whether all were granted.
 */
public class AppPermission {

    /**
     * Results that come with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x101;

    private final Activity activity;
    /**
     * Empty by default, so calling launch with nothing set reports true right away.
     */
    private String[] permissions = new String[0];
    private PermissionCallback permissionCallback;

    public AppPermission(Activity activity) {
        this.activity = activity;
    }

    public void setPermission(String[] permissions) {
        this.permissions = permissions;
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    public void launch() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(true);
            }
            return;
        }
        // The answer arrives later through the activity's onRequestPermissionsResult, not here.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionCallback == null) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            // A single denial makes the result false; an empty grantResults, as for an interrupted
            // request, leaves it true.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionCallback.onPermissionResult(granted);
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }
}
