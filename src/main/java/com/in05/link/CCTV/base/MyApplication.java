package com.in05.link.CCTV.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.in05.link.CCTV.push.WebSocketClientService;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.TextToSpeechUtils;

/**
 * The app's Application: holds the context that Util, PhotoVideoManager and the rest read
 * statically, and the launch flags the plugin and the video screens share.
 */
public class MyApplication extends Application {

    private static Context context;

    /** true while a video screen is being opened, so a second tap opens no second one */
    public static boolean isStartActivity = false;

    /** set when the HTML5 page reports it has loaded */
    public static boolean isLoadOver = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TextToSpeechUtils.getInstant().initTTS(context);
        // In the background while none of the app's screens is started: pushes then become notifications.
        CommUtils.getInstant().setInbackGround(true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                CommUtils.getInstant().setInbackGround(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    CommUtils.getInstant().setInbackGround(true);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The push connection: it registers this phone with the push server under Util.getProducer()
        // (1 Huawei push, 6 Google services, otherwise the server pushes over this WebSocket itself).
        startService(new Intent(this, WebSocketClientService.class));
    }

    public static Context getContext() {
        return context;
    }
}
