/*
 * Robolectric tests of app start. They switch the fingerprint lock in preferences, drive a shadow
 * fingerprint sensor, build activities with ActivityController and check each activity they start.
 * Preferences, the DeviceActivityManager list and Cordova state are shared across tests, so each
 * test sets its own preconditions and destroys the Cordova screens it builds.
 */
package com.in05.link.CCTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.webkit.WebView;

import com.in05.link.CCTV.activity.ActivityManager.DeviceActivityManager;
import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.activity.FingerprintActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The app's start: launcher → fingerprint lock → the Cordova device manager screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * commit() writes synchronously, so the flag is stored before the activity built next reads
     * preferences.
     */
    private static void setFingerprintLock(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Fingerprint", Context.MODE_PRIVATE).edit().putBoolean("isOpenFingerprint", on).commit();
    }

    /**
     * Reports sensor hardware and one enrolled fingerprint, so authenticationFails and
     * authenticationSucceeds can drive the lock screen.
     */
    private static ShadowFingerprintManager enrolledFingerprint() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprintManager = Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingerprintManager.setIsHardwareDetected(true);
        fingerprintManager.setDefaultFingerprints(1);
        return fingerprintManager;
    }

    /** Starts the launcher activity and follows the screens it opens, printing each. */
    @Test
    public void launcherReachesDeviceManagerWithoutLock() {
        setFingerprintLock(false);
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the manifest's launcher action and category; the activity class is
        // still named explicitly in buildActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(FingerprintActivity.class, launch).setup().get();
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        // With the lock off, the first activity started must be the device manager.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DeviceManagerActivity> deviceManager = Robolectric.buildActivity(DeviceManagerActivity.class, next).setup();
        System.out.println("screen reached: " + deviceManager.get().getClass().getSimpleName());
        deviceManager.destroy();  // before Cordova's page-load timeout shows its error dialog in a later test
    }

    @Test
    public void fingerprintLockOpensOnlyOnSuccess() {
        setFingerprintLock(true);
        ShadowFingerprintManager fingerprintManager = enrolledFingerprint();
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        // Failure callbacks are posted to the main looper, so idling it lets them run before the
        // checks: no activity may start and the lock screen must stay open.
        fingerprintManager.authenticationFails();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // getNextStartedActivity consumes what it returns, and nothing was started after the
        // failure, so the next started activity is the one this success causes.
        fingerprintManager.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertEquals(DeviceManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** After the screen is recreated, the video screen's guide result (code 12) reaches the new page. */
    @Test
    public void guideShownReachesTheRecreatedPage() throws Exception {
        DeviceActivityManager.getInstance().getDeviceManagerActivityList().clear();  // a new app start
        ActivityController<DeviceManagerActivity> screen = Robolectric.buildActivity(DeviceManagerActivity.class).setup();
        // Destroys and rebuilds the activity, so the appView read next belongs to the new
        // instance.
        screen.recreate();
        // appView is not public, so it is read by reflection.
        CordovaWebView appView = ReflectionHelpers.getField(screen.get(), "appView");
        // The goPhotos call must come first: receiveResult needs the intent this plugin call
        // starts.
        appView.getPluginManager().getPlugin("nativeSDK").execute("nativeSDK", new JSONArray("[\"goPhotos\"]"), new CallbackContext("page", null));
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivity(), 12, null);
        // Checks the last script the shadow WebView evaluated, which is the page's reaction to the
        // result.
        assertEquals("saveGuideVideoFlag()", shadowOf((WebView) appView.getView()).getLastEvaluatedJavascript());
        screen.destroy();
    }
}
