/*
 * Relays connectivity-change broadcasts: each one carrying network info first notifies native code
 * through wlanStatChg, then, if that network is connected, passes a type code to the listener
 * registered with setNetEvevtListener.
 */
package com.in05.link.CCTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangReceiver extends BroadcastReceiver {
    private NetEvevt mNetEvevt;
    public interface  NetEvevt{
        public void onMobileChange(int netType);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            NetworkInfo mNetInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(mNetInfo!= null){
                // Runs before the state check, so native code receives 1 for disconnecting and
                // connecting broadcasts alike.
                wlanStatChg(1);
                // 获取联网状态
                NetworkInfo.State state = mNetInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    int  mTMobile =  mNetInfo.getType();
                    // The listener gets 0 for Wi-Fi and 1 for every other connected type, such as
                    // mobile data.
                    if(mTMobile==ConnectivityManager.TYPE_WIFI){
                        this.mNetEvevt.onMobileChange(0);
                    }else{
                        this.mNetEvevt.onMobileChange(1);
                    }
                }
            }
        }
    }

    private native void wlanStatChg(int status);
    public void setNetEvevtListener(NetEvevt mEvt) {
        this.mNetEvevt = mEvt;
    }

}
