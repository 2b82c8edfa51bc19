package com.in05.link.CCTV.activity;

import android.content.Context;
import android.os.Bundle;

import org.apache.cordova.CordovaActivity;
import org.json.JSONException;
import org.json.JSONObject;

import com.in05.link.CCTV.activity.ActivityManager.DeviceActivityManager;

/**
 * Device manager screen: the Cordova host of the HTML5 front end (res/xml/config.xml), whose
 * plugin nativeSDK opens the native screens.
 */
public class DeviceManagerActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceActivityManager.getInstance().addDeviceManagerActivity(this);
        loadUrl(launchUrl);
    }

    /**
     * The plugin asks for permissions through PermissionUtils (ActivityCompat), not through
     * cordova.requestPermissions, so CordovaActivity hands it no answer: pass it to nativeSDK.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            appView.getPluginManager().getPlugin("nativeSDK").onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the changed group list (JSON) to the page.
     */
    public void updateGroupList(String groupListJson) {
        appView.getEngine().evaluateJavascript("updateGroupList(" + JSONObject.quote(groupListJson) + ")", null);
    }

    /**
     * Records that the newbie guide of the video screen has been shown.
     */
    public void saveGuideVideoFlag() {
        getSharedPreferences("GuideVideo", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).apply();
    }
}
