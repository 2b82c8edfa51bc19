/*
 * Runs one whole session against the nativeSDK plugin the way the HTML5 page would. It launches
 * the app through its launcher screen with the fingerprint lock switched off, follows the intent
 * that screen starts to the device manager screen, and takes the plugin from that screen's Cordova
 * web view. Each action then goes through the local exec helper, which calls the plugin with a
 * callback that queues replies and pumps the main looper until one arrives. The session adds two
 * devices, opens live video, sets and reads back a parameter, asks getRQ for a file, and switches
 * the language, asserting each answer.
 */
package com.in05.link.CCTV.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.activity.FingerprintActivity;
import com.in05.link.CCTV.activity.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the HTML5 page's part: starts the app, takes the plugin nativeSDK from the device manager
 * screen and runs a sequence of actions as the page's cordova.exec would, printing each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlPageExampleTest {

    /** The page's callbacks for one call: collects the plugin's replies. */
    static class PageCallback extends CallbackContext {
        /**
         * Filled by sendPluginResult and drained by exec; a blocking queue lets exec wait for a
         * reply with a timeout.
         */
        final LinkedBlockingQueue<PluginResult> replies = new LinkedBlockingQueue<>();

        PageCallback() {
            // The callback id is a fixed label and the web view is null, which is harmless because
            // sendPluginResult is overridden and never passes results on.
            super("page", null);
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            replies.add(result);
        }
    }

    /** cordova.exec(ok, err, "nativeSDK", "…", [method, args…]) and wait for the reply. */
    static JSONObject exec(CordovaPlugin plugin, Object... args) throws Exception {
        PageCallback callback = new PageCallback();
        plugin.execute("nativeSDK", new JSONArray(args), callback);
        PluginResult reply = null;
        // Up to 500 rounds of 20 ms polling give about 10 s before giving up; the loop stops as
        // soon as a reply is queued.
        for (int i = 0; i < 500 && reply == null; i++) {
            ShadowLooper.idleMainLooper();  // some replies come through a Handler
            reply = callback.replies.poll(20, TimeUnit.MILLISECONDS);
        }
        // A missing reply is printed and turned into null instead of failing here, so the callers
        // that read value or result from it fail with a NullPointerException.
        System.out.println(args[0] + " -> " + (reply == null ? "(no reply)" : reply.getMessage()));
        return reply == null ? null : new JSONObject(reply.getMessage());
    }

    @Test
    public void pageSession() throws Exception {
        // Points external storage at Util's fixed folders and empties them, so the file getRQ
        // writes lands where the later check looks.
        HtmlPage.keepExternalStorage();
        // start the app: launcher -> (no fingerprint lock) -> the device manager screen
        Context app = RuntimeEnvironment.getApplication();
        // With the fingerprint lock off, the launcher goes straight on to the device manager
        // screen, whose intent is read next.
        app.getSharedPreferences("Fingerprint", Context.MODE_PRIVATE).edit().putBoolean("isOpenFingerprint", false).commit();
        Activity launcher = Robolectric.buildActivity(FingerprintActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Reuses the exact intent the launcher started rather than building a bare one for the
        // device manager screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ActivityController<DeviceManagerActivity> started = Robolectric.buildActivity(DeviceManagerActivity.class, next).setup();
        DeviceManagerActivity screen = started.get();
        // appView is not public on the activity, so it is read by reflection; the plugin name is
        // the same service name passed to every execute call.
        CordovaWebView appView = ReflectionHelpers.getField(screen, "appView");
        CordovaPlugin nativeSDK = appView.getPluginManager().getPlugin("nativeSDK");

        // Called before any add, as the page does on load; its reply is not checked here, and the
        // same action later returns the device list.
        exec(nativeSDK, "initDeviceManager");
        String door = "{\"ID\":\"SN1001\",\"NickName\":\"Door\",\"DeviceType\":1,\"Status\":1,\"User\":\"admin\",\"Password\":\"123456\","
                + "\"Address\":\"192.168.1.20\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Gate\",\"Status\":1}]}";
        String shop = "{\"ID\":\"SN2002\",\"NickName\":\"Shop\",\"DeviceType\":2,\"Status\":1,\"User\":\"admin\",\"Password\":\"654321\","
                + "\"Address\":\"192.168.1.30\",\"LocalPort\":30001,\"Channels\":[{\"ID\":1,\"NickName\":\"Till\",\"Status\":1},{\"ID\":2,\"NickName\":\"Store\",\"Status\":1}]}";
        // 0 is the value the test expects for each newly added device.
        assertEquals(0, exec(nativeSDK, "addDevice", door).getInt("value"));
        assertEquals(0, exec(nativeSDK, "addDevice", shop).getInt("value"));
        // result carries the device list as JSON text, hence the second parse; two adds give a
        // length of 2.
        JSONArray devices = new JSONArray(exec(nativeSDK, "initDeviceManager").getString("result"));
        assertEquals(2, devices.length());

        // live video of the shop's channel 2: the plugin opens the live screen
        nativeSDK.execute("nativeSDK", new JSONArray(new Object[]{"goVideoView", shop, "{\"ID\":2}", false}), new PageCallback());
        // goVideoView was called without waiting because it answers only when the opened screen
        // returns; its started intent is read from the device manager screen's shadow.
        Intent live = shadowOf(screen).getNextStartedActivityForResult().intent;
        System.out.println("goVideoView -> opens " + live.getComponent().getShortClassName() + " with deviceInfo " + live.getStringExtra("deviceInfo"));
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        // The live screen is built and destroyed only to prove it starts from that intent.
        Robolectric.buildActivity(MainActivity.class, live).setup().destroy();

        // a device parameter: read, set, read back
        exec(nativeSDK, "getDevInfo", door, 1);
        // The same trailing argument, 1, goes with set and get, and the answer read back is
        // exactly the JSON text that was set.
        assertEquals(0, exec(nativeSDK, "setDevInfo", door, "{\"Brightness\":60,\"Contrast\":45}", 1).getInt("value"));
        assertEquals("{\"Brightness\":60,\"Contrast\":45}", exec(nativeSDK, "getDevInfo", door, 1).getString("result"));

        String png = exec(nativeSDK, "getRQ", "SN1001|admin").getString("result");
        assertTrue(new java.io.File(png).isFile());

        // Language 2 is expected to switch the JVM default locale to simplified Chinese.
        assertEquals(0, exec(nativeSDK, "changeLanguage", 2).getInt("value"));
        System.out.println("app locale now " + Locale.getDefault());
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault());
        started.destroy();  // the app closes
    }
}
