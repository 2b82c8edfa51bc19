package com.in05.link.CCTV.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The shared rules the jobs rest on: permission grants, file creation, the app's language. */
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

        PermissionUtils.requestMultiPermissions(activity, grant, camera);
        assertTrue(granted.isEmpty());
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        PermissionUtils.requestPermissionsResult(activity, PermissionUtils.CODE_MULTI_PERMISSION, camera, new int[]{PackageManager.PERMISSION_DENIED}, grant);
        assertTrue(granted.isEmpty());
        PermissionUtils.requestPermissionsResult(activity, PermissionUtils.CODE_MULTI_PERMISSION, camera, new int[]{PackageManager.PERMISSION_GRANTED}, grant);
        assertEquals(1, granted.size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils.requestMultiPermissions(activity, grant, camera);
        assertEquals(2, granted.size());
    }

    @Test
    public void getFileCreatesAMissingFileAndItsFolder() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a/b/list.json");
        assertTrue(FileUtils.getFile(file.getPath()).exists());
    }

    @Test
    public void updateLanguageSwitchesTheAppsLocaleAndIsKept() {
        MultiLanguageUtil.init(RuntimeEnvironment.getApplication());
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_FRENCH);
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        assertEquals(LanguageType.LANGUAGE_FRENCH, MultiLanguageUtil.getInstance().getLanguageType());

        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_DEUTSCH);
        assertEquals(Locale.GERMAN, Locale.getDefault());
    }
}
