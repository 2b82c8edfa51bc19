/*
 * Drives the push path from socket to screen. A WebSocketClientService connects to a PushServer on
 * loopback whose URI is stored in preferences, and registers when "language" is posted on the
 * EventBus. Pushed alarms become notifications built by the NotificaitonUtils singleton, and a tap
 * goes through NotificationBroadcastReceiver and FingerprintActivity to DeviceManagerActivity,
 * whose page receives the alarm type. Other tests restart the server and broadcast a network
 * change, feed a Huawei token, and check that a message while an activity is shown posts nothing.
 * Each test gets a new server and a reset singleton, and a service built in it is destroyed
 * afterwards.
 */
package com.in05.link.CCTV.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.activity.FingerprintActivity;
import com.in05.link.CCTV.broadcast.NotificationBroadcastReceiver;
import com.in05.link.CCTV.service.HuaWeiPushService;
import com.in05.link.CCTV.utils.NotificaitonUtils;

import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/** Push over the WebSocket (stand-in server on loopback) and HMS → notifications → tap; network change. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * One alarm entry with an empty name; the tests join it to a type with ",push_v2:", the
     * payload form sendPlatformNotification takes.
     */
    private static final String STRANGER = "[{\"name\":\"\",\"time\":\"2024-05-01 08:00:00\"}]";
    private static final String STRANGER_TYPE = "{\"main_type\":9,\"sub_type\":1,\"chn\":1}";

    private Context app;
    private PushServer server;
    /**
     * Stays null in tests that never start the service, which is why tearDown checks it before
     * destroying.
     */
    private ServiceController<WebSocketClientService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singleton keeps the NotificationManager of the first test's application.
        Field instance = NotificaitonUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 here; networkChangeReconnectsAtOnce reads the actual port back with getPort to
        // restart on the same address.
        server = startServer(0);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.stop(1000);
    }

    private PushServer startServer(int port) throws Exception {
        PushServer pushServer = new PushServer(port);
        pushServer.startAndWait(5000);
        // commit writes synchronously, so the URI is in place before any service is created to
        // read it.
        app.getSharedPreferences("PushServer", Context.MODE_PRIVATE).edit().putString("ws", pushServer.getUri()).commit();
        return pushServer;
    }

    /** Starts the push service as Android does for the app's startService, then the page's "language" registers it. */
    private String startAndRegister() throws Exception {
        // Zero flags and start id 0, as for a plain startService.
        service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
        EventBus.getDefault().post("language");
        // Waits up to 10 s for the register message the server receives; callers assert the result
        // is not null.
        return server.takeRegister(10000);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private List<Notification> waitForNotifications(int count) throws InterruptedException {
        // At most 200 rounds of 50 ms (about 10 s). Each round idles the main looper so work
        // posted from the socket thread runs; fewer than count notifications may come back on
        // timeout.
        for (int i = 0; i < 200 && notifications().getAllNotifications().size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return notifications().getAllNotifications();
    }

    private String text(Notification notification, int id) {
        // The notification's RemoteViews are inflated into a throwaway parent so the text of one
        // of its views can be read.
        return ((TextView) notification.contentView.apply(app, new FrameLayout(app)).findViewById(id)).getText().toString();
    }

    private Notification latest() {
        // Looks the notification up by the id held in the singleton's num field, which the tests
        // treat as the one posted last.
        return notifications().getNotification(null, NotificaitonUtils.getInstance().num);
    }

    @Test
    public void serverAlarmBecomesNotificationWithTitle() throws Exception {
        assertNotNull("registered", startAndRegister());
        server.pushPlatform(STRANGER, STRANGER_TYPE);
        List<Notification> shown = waitForNotifications(1);
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.TK_StrangerAlarm), text(shown.get(0), R.id.tv_title));

        // a stranger after a registered person: the person's name is not shown again
        NotificaitonUtils.getInstance().sendPlatformNotification(app, STRANGER.replace("\"\"", "\"Ann\"") + ",push_v2:" + STRANGER_TYPE.replace("\"sub_type\":1", "\"sub_type\":0"));
        assertEquals(app.getString(R.string.TK_PersonName) + ":Ann", text(latest(), R.id.tv_Content_1));
        NotificaitonUtils.getInstance().sendPlatformNotification(app, STRANGER + ",push_v2:" + STRANGER_TYPE);
        // The next stranger alarm hides that content line rather than keep the earlier name.
        assertEquals(View.GONE, latest().contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_Content_1).getVisibility());

        // malformed pushes post nothing and leave the alarms already shown
        NotificaitonUtils.getInstance().sendPlatformNotification(app, STRANGER + ",push_v2:{\"main_type\":9,");
        // An empty object for the ordinary form and an alarm list without a type for the simple
        // form must both be ignored.
        NotificaitonUtils.getInstance().sendOrdinaryNotification(app, "{}");
        NotificaitonUtils.getInstance().sendSimpleNotification(app, STRANGER);
        // One notification from the server plus the two sent directly; the three malformed calls
        // added none.
        assertEquals(3, notifications().getAllNotifications().size());
    }

    @Test
    public void tapHandsTheAlarmToThePageWithLockOffAndOn() throws Exception {
        // Posted directly, without a server, to have a notification whose tap can be followed.
        NotificaitonUtils.getInstance().sendPlatformNotification(app, STRANGER + ",push_v2:" + STRANGER_TYPE);
        // Firing the content PendingIntent records the broadcast it wraps on the application.
        latest().contentIntent.send();
        ShadowLooper.idleMainLooper();
        // Robolectric registers manifest receivers by action only, so the tap's category keeps it from them:
        // hand the broadcast to the component it names, as Android does.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent tap = sent.get(sent.size() - 1);
        assertEquals(NotificationBroadcastReceiver.class.getName(), tap.getComponent().getClassName());
        // Hardware present and one enrolled fingerprint, so FingerprintActivity can ask for
        // authentication when the lock is on.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        // Runs once with the fingerprint lock off and once with it on; both paths must end in the
        // same JavaScript call.
        for (boolean lock : new boolean[]{false, true}) {
            app.getSharedPreferences("Fingerprint", Context.MODE_PRIVATE).edit().putBoolean("isOpenFingerprint", lock).commit();
            // The receiver is invoked by hand with the tapped intent and is expected to start
            // FingerprintActivity.
            new NotificationBroadcastReceiver().onReceive(app, tap);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity gate = Robolectric.buildActivity(FingerprintActivity.class, started).setup().get();
            // With the lock on, DeviceManagerActivity is started only after authentication
            // succeeds and the looper runs its callback.
            if (lock) {
                fingerprint.authenticationSucceeds();
                ShadowLooper.idleMainLooper();
            }
            ActivityController<DeviceManagerActivity> screen = Robolectric.buildActivity(DeviceManagerActivity.class, shadowOf(gate).getNextStartedActivity()).setup();
            // appView is read by reflection to reach the WebView behind the Cordova view.
            CordovaWebView appView = ReflectionHelpers.getField(screen.get(), "appView");
            WebView web = (WebView) appView.getView();
            // Both page callbacks are fired by hand; the alarm type is expected to reach the page
            // only once it has finished loading, as a quoted JSON string argument.
            shadowOf(web).getWebViewClient().onPageStarted(web, web.getUrl(), null);  // the page loads
            shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
            assertEquals("lock " + lock, "updateAlarmPushMessage(" + JSONObject.quote(STRANGER_TYPE) + ")", shadowOf(web).getLastEvaluatedJavascript());
            // Destroyed before the second round so the next DeviceManagerActivity starts fresh.
            screen.destroy();
        }
    }

    @Test
    public void networkChangeReconnectsAtOnce() throws Exception {
        assertNotNull("registered", startAndRegister());
        // Kept so the new server listens on the same port and the stored URI stays valid.
        int port = server.getPort();
        server.stop(1000);
        WebSocketClientService push = service.get();
        // Polls up to 10 s for the client to see the closed connection before anything else
        // happens.
        for (int i = 0; i < 200 && !push.jWebSocketClient.isClosed(); i++) {
            Thread.sleep(50);
        }
        server = startServer(port);
        // A connected Wi-Fi network info is attached as the CONNECTIVITY_ACTION extra, the form
        // the broadcast listener gets.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        ShadowLooper.idleMainLooper();
        // The heartbeat is due only after 10 s (the clock stands still): only the listener reconnects now.
        assertNotNull("registered again", server.takeRegister(10000));
    }

    @Test
    public void hmsTokenIsStoredAndRegistered() throws Exception {
        // With the brand set to HUAWEI, the token is expected to be stored with producer 1 and
        // then sent in the register message.
        ShadowBuild.setBrand("HUAWEI");
        service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0);
        Robolectric.buildService(HuaWeiPushService.class).create().get().onNewToken("hms-token-1");
        SharedPreferences tokens = app.getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE);
        // The token is saved off the test thread, so this polls up to 10 s for it to appear.
        for (int i = 0; i < 200 && tokens.getString("TOKEN", "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("hms-token-1", tokens.getString("TOKEN", ""));
        assertEquals(1, tokens.getInt("PRODUCER", -1));
        // Posting "language" makes the service register again, now carrying the token and
        // producer.
        EventBus.getDefault().post("language");
        String register = server.takeRegister(10000);
        assertTrue(register, register.contains("\"token\":\"hms-token-1\"") && register.contains("\"producer\":1"));
    }

    @Test
    public void messageInForegroundGivesNoNotification() throws Exception {
        assertNotNull("registered", startAndRegister());
        // A resumed activity puts the app in the foreground, where a pushed message posts no
        // notification.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        service.get().jWebSocketClient.onMessage("{\"data\":{\"title\":\"while open\",\"body\":\"a\"}}");
        assertEquals(0, notifications().size());
        // Pausing and stopping the only activity moves the app to the background, where the next
        // message is posted as an ordinary notification.
        screen.pause().stop();
        service.get().jWebSocketClient.onMessage("{\"data\":{\"title\":\"in background\",\"body\":\"b\"}}");
        assertEquals("in background", text(latest(), R.id.ordinary_tv_title));
        assertEquals(1, notifications().size());
    }
}
