package com.in05.link.CCTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.in05.link.CCTV.activity.FingerprintActivity;

/**
 * Receives the taps on push notifications (NotificaitonUtils) and brings the app forward through
 * its launcher screen, handing on the tapped alarm message.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("Activity_Message_Action".equals(intent.getAction())) {
            Intent activityIntent = new Intent(context, FingerprintActivity.class);
            activityIntent.putExtra("AlarmPushMessage", intent.getStringExtra("AlarmPushMessage"));
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }
}
