/*
 * Checks the permission helper's two paths under Robolectric: for a permission the app lacks, a
 * request only asks the system, and the grant callback runs once a result reports it granted; for
 * a held permission the same request calls back at once.
 */
package com.in05.link.CCTV.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The shared rules the jobs rest on: permission grants. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void permissionGrantRunsAtOnceWhenHeldElseAfterAGrantedAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> granted = new ArrayList<>();
        PermissionUtils.PermissionGrant grant = new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                granted.add(requestCode);
            }
        };
        String[] camera = {Manifest.permission.CAMERA};

        // Camera is not yet granted, so the call only records a request on the activity's shadow
        // and leaves the callback uncalled.
        PermissionUtils.requestMultiPermissions(activity, grant, camera);
        assertTrue(granted.isEmpty());
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // A denied answer leaves the list empty, and the granted answer that follows adds exactly
        // one entry.
        PermissionUtils.requestPermissionsResult(activity, PermissionUtils.CODE_MULTI_PERMISSION, camera, new int[]{PackageManager.PERMISSION_DENIED}, grant);
        assertTrue(granted.isEmpty());
        PermissionUtils.requestPermissionsResult(activity, PermissionUtils.CODE_MULTI_PERMISSION, camera, new int[]{PackageManager.PERMISSION_GRANTED}, grant);
        assertEquals(1, granted.size());

        // Once the application holds the permission, the same request calls back without asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.requestMultiPermissions(activity, grant, camera);
        assertEquals(2, granted.size());
    }
}
