/*
 * Started service that removes a posted notification. The notification id arrives in the "num"
 * extra and is removed when the intent carries either of two known actions. It returns
 * START_STICKY, so the system may recreate it after a kill, and onBind returns null, so clients
 * cannot bind to it.
 */
package com.in05.link.CCTV.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationService extends Service {
    private NotificationManager mNM;
    private static final String TAG = "NotificationService";
    private Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // onCreate runs before any onStartCommand, so mNM is set by the time a cancel happens.
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can pass a null intent, and switching on a null action string would
        // throw a NullPointerException, so both cases return early.
        if (null == intent || null == intent.getAction()) {
            return START_STICKY;
        }
        // With no "num" extra the id defaults to 0, so cancel targets notification id 0.
        int num = intent.getIntExtra("num", 0);
        switch (intent.getAction()) {
            // Both known actions do the same thing; any other action leaves notifications
            // untouched.
            case "com.android.sample.notificationdemo.ACTION_DELETE":
                Log.e(TAG, "onStartCommand: com.android.sample.notificationdemo.ACTION_DELETE");
                mNM.cancel(num);
                break;
            case "com.android.sample.notificationdemo.ACTION_SIMPLE":
                Log.e(TAG, "onStartCommand: com.android.sample.notificationdemo.ACTION_SIMPLE");
                mNM.cancel(num);
                break;
            default:
                break;
        }
        return START_STICKY;
    }
}
