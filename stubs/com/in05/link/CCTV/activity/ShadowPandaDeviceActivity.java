package com.in05.link.CCTV.activity;

/*
 * Stand-in for the device SDK's natives declared on PandaDeviceActivity, closeAllDevice() and
 * setSnapPath() (no .so exists). Registered as a Robolectric shadow; it extends ShadowActivity so
 * the activity keeps Robolectric's activity shadow. Closing all devices stops every player window
 * of the stand-in SDK; the snapshot folder is where an opened thermal window leaves its channel
 * picture.
 */

import com.in05.link.CCTV.nativeFuntion.ShadowDeviceManager;
import com.in05.link.CCTV.nativeFuntion.ShadowPandaDeviceVideoPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(PandaDeviceActivity.class)
public class ShadowPandaDeviceActivity extends ShadowActivity {

    @Implementation
    protected void closeAllDevice() {
        ShadowDeviceManager.closeDevices();
    }

    @Implementation
    protected void setSnapPath(String deviceId, int channalId, String snapPath) {
        ShadowPandaDeviceVideoPlayer.setSnapPath(deviceId, channalId, snapPath);
    }
}
