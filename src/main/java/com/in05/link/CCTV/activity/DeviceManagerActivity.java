package com.in05.link.CCTV.activity;

import android.os.Bundle;
import android.text.TextUtils;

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

    @Override
    public void onDestroy() {
        DeviceActivityManager.getInstance().getDeviceManagerActivityList().remove(this);
        super.onDestroy();
    }

    /**
     * Once the page has loaded, hands it the alarm of a tapped notification (extra
     * AlarmPushMessage, from NotificationBroadcastReceiver through FingerprintActivity).
     */
    @Override
    public Object onMessage(String id, Object data) {
        String alarm = getIntent().getStringExtra("AlarmPushMessage");
        if ("onPageFinished".equals(id) && !TextUtils.isEmpty(alarm)) {
            appView.getEngine().evaluateJavascript("updateAlarmPushMessage(" + JSONObject.quote(alarm) + ")", null);
        }
        return super.onMessage(id, data);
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
     * Tells the page that the newbie guide of the video screen has been shown.
     */
    public void saveGuideVideoFlag() {
        appView.getEngine().evaluateJavascript("saveGuideVideoFlag()", null);
    }
}
