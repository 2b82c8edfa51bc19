package com.in05.link.CCTV.broadcast;

/*
 * Stand-in for the device SDK's native wlanStatChg() declared on NetWorkChangReceiver (no .so
 * exists). Registered as a Robolectric shadow; it extends ShadowBroadcastReceiver so the receiver
 * keeps Robolectric's receiver shadow. The stand-in SDK holds no network connections to re-make on
 * a network change; it keeps the status reported.
 */

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(NetWorkChangReceiver.class)
public class ShadowNetWorkChangReceiver extends ShadowBroadcastReceiver {

    private static volatile int wlanStatus;

    @Implementation
    protected void wlanStatChg(int status) {
        wlanStatus = status;
    }
}
