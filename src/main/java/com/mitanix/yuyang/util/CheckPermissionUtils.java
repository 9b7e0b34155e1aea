/*
 * Checks a fixed set of location, camera and storage permissions and reports those not yet
 * granted.
 */
package com.mitanix.yuyang.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class CheckPermissionUtils {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private CheckPermissionUtils() {
    }

    /**
     * Returns the app's location, camera and storage permissions not granted yet.
     */
    public static String[] checkPermission(Activity activity) {
        // Order follows PERMISSIONS; a zero-length result means all five are granted and nothing
        // needs requesting.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
