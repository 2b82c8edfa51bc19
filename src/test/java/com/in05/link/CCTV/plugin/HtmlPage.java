package com.in05.link.CCTV.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.in05.link.CCTV.activity.ActivityManager.DeviceActivityManager;
import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.Util;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the HTML5 page's part for the tests: opens DeviceManagerActivity (which loads the plugin
 * from res/xml/config.xml) and calls nativeSDK as the page's cordova.exec does, args[0] being the
 * method name.
 */
final class HtmlPage {

    final DeviceManagerActivity activity;
    final CordovaPlugin plugin;
    private final ActivityController<DeviceManagerActivity> controller;

    private HtmlPage(ActivityController<DeviceManagerActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        this.plugin = appView.getPluginManager().getPlugin("nativeSDK");
        assertNotNull("config.xml loads nativeSDK", plugin);
    }

    /**
     * Starts the device manager screen, as the launcher does once the fingerprint lock is passed.
     * Each test is a new app start, so the process-wide list of these screens starts empty.
     */
    static HtmlPage open() {
        DeviceActivityManager.getInstance().getDeviceManagerActivityList().clear();
        return new HtmlPage(Robolectric.buildActivity(DeviceManagerActivity.class).setup());
    }

    /**
     * Closes the screen. The page never loads here, and Cordova shows its load-error dialog 20 s
     * after the start of a screen that is still open, in whichever test runs then.
     */
    void close() {
        controller.destroy();
    }

    /**
     * Util's paths are fixed when the class is first loaded, while Robolectric gives each test a new
     * external storage folder: keep the phone's storage where Util points, as on a phone, and empty
     * it, as on a new phone.
     */
    static void keepExternalStorage() {
        File storage = new File(Util.RQPhotoPath).getParentFile().getParentFile();
        FileUtils.deleteDirectory(storage.getPath());
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /** The app's data files the native SDK keeps (/data/data/<package>/…), removed for a fresh start. */
    static void removeAppData(String... names) {
        for (String name : names) {
            new File(Util.devicePath, name).delete();
        }
    }

    /** Calls the plugin; the returned Reply collects what it answers. */
    Reply exec(Object... args) throws JSONException {
        Reply reply = new Reply();
        reply.returned = plugin.execute("nativeSDK", new JSONArray(args), reply);
        return reply;
    }

    /** Calls the plugin and waits for its answer {"value":…,"result":…}. */
    JSONObject call(Object... args) throws JSONException {
        JSONObject answer = exec(args).next();
        System.out.println(args[0] + " -> " + answer);
        return answer;
    }

    /** The page's success/error callbacks for one call. */
    static final class Reply extends CallbackContext {
        boolean returned;
        private final LinkedBlockingQueue<PluginResult> results = new LinkedBlockingQueue<>();

        Reply() {
            super("page", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }

        /** The next answer, letting the main looper run (replies come through a Handler). */
        JSONObject next() throws JSONException {
            PluginResult result = nextResult(10000);
            if (result == null) {
                fail("no reply within 10 s");
            }
            if (result.getStatus() != PluginResult.Status.OK.ordinal()) {
                fail("error reply: " + result.getMessage());
            }
            return new JSONObject(result.getMessage());
        }

        /** The next result within timeoutMs, or null. */
        PluginResult nextResult(long timeoutMs) {
            long end = System.currentTimeMillis() + timeoutMs;
            do {
                ShadowLooper.idleMainLooper();
                try {
                    PluginResult result = results.poll(20, TimeUnit.MILLISECONDS);
                    if (result != null) {
                        return result;
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            } while (System.currentTimeMillis() < end);
            return null;
        }
    }
}
