package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Huawei HMS Push Kit's com.huawei.hms.push.HmsMessageService (not in Maven Central):
 * the service HMS Core calls back with new tokens, received messages and uplink send results.
 * Only the members the app's HuaWeiPushService overrides or calls; the callbacks do nothing here,
 * the subclass decides. Whoever plays HMS Core (a test) calls them directly.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception exception) {
    }
}
