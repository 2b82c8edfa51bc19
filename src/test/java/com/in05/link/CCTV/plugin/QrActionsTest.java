/*
 * Generates a QR code with the page's getRQ call and checks that a non-empty PNG is written under
 * Util.RQPhotoPath. It then runs goToScan: the camera permission is asked for and granted, and
 * CaptureActivity is started for a result. The test expects the scanned text to come back to the
 * same page as the next reply of that call.
 */
package com.in05.link.CCTV.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.in05.link.CCTV.utils.Util;
import com.zbar.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** QR codes: getRQ writes one, goToScan reads one back through the scanner screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrActionsTest {

    @Test
    public void generatedCodeScansBackToItsText() throws Exception {
        HtmlPage.keepExternalStorage();
        HtmlPage page = HtmlPage.open();
        // The five CJK characters take 3 bytes each in UTF-8, so 27 repeats give 405 bytes; the 13
        // ASCII bytes of the prefix bring the total to 418.
        String text = "SN1001|admin|" + "北门摄像头".repeat(27); // UTF-8 of over 400 bytes: a code of 1-pixel modules
        String png = page.call("getRQ", text).getString("result");
        // The returned path must sit directly under the QR directory, and the file must hold data,
        // not just exist.
        assertTrue(png.startsWith(Util.RQPhotoPath + "/"));
        assertTrue(new File(png).length() > 0);

        // the scanner needs the camera: asked for first, it opens once granted
        HtmlPage.Reply scan = page.exec("goToScan");
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Drains any start queued before the grant, so the call after the grant can only return
        // the scanner started in response to it.
        shadowOf(page.activity).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanner = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());

        // Setting up the scanner with the page's own intent is expected to finish it at once with
        // result code 1 and the decoded text.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        assertEquals(1, shadowOf(capture).getResultCode());
        // Handing that result back under the scanner intent completes the pending goToScan, and
        // scan.next() then yields the reply carrying the text.
        shadowOf(page.activity).receiveResult(scanner, 1, shadowOf(capture).getResultIntent());
        assertEquals(text, scan.next().getString("result"));
        page.close();
    }
}
