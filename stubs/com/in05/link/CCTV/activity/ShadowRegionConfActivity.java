package com.in05.link.CCTV.activity;

/*
 * Stand-in for the device SDK's native closeAllDevice() declared on RegionConfActivity (no .so
 * exists). Registered as a Robolectric shadow; it extends ShadowActivity so the activity keeps
 * Robolectric's activity shadow. Closing all devices stops every player window of the stand-in SDK.
 */

import com.in05.link.CCTV.nativeFuntion.ShadowDeviceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(RegionConfActivity.class)
public class ShadowRegionConfActivity extends ShadowActivity {

    @Implementation
    protected void closeAllDevice() {
        ShadowDeviceManager.closeDevices();
    }
}
