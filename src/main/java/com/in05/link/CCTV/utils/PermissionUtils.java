package com.in05.link.CCTV.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and calls the grant back once all of them are held.
 */
public class PermissionUtils {

    /**
     * The request code of every requestMultiPermissions request, handed to onPermissionGranted.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Calls grant at once when every permission is already held; otherwise asks for the missing
     * ones, and the Activity's (or Fragment's) onRequestPermissionsResult must hand the answer to
     * requestPermissionsResult.
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), CODE_MULTI_PERMISSION);
    }

    /**
     * Calls grant when the answer is to a requestMultiPermissions request and every permission
     * asked for was granted; does nothing otherwise.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant) {
        if (requestCode != CODE_MULTI_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }
}
