/*
 * Keeps one WebSocket push connection open, registers the device with the push server and turns
 * incoming messages into notifications. onStartCommand builds the client, starts a
 * self-rescheduling heartbeat on mHandler, subscribes to EventBus and listens for connectivity
 * changes; connects and reconnects run on a pool from ThreadPoolProxyFactory. Registration needs
 * both isInitLanguage and isInitToken, which the Event handler sets, and is sent either there or
 * from onOpen. Token, device id and producer pass between these paths through the APP_TOKEN
 * preferences.
 */
package com.in05.link.CCTV.push;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.broadcast.NetWorkChangReceiver;
import com.in05.link.CCTV.nativeFuntion.DeviceManager;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.DeviceIdUtil;
import com.in05.link.CCTV.utils.NotificaitonUtils;
import com.in05.link.CCTV.utils.Util;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClientService extends Service {

    public JWebSocketClient jWebSocketClient;
    private boolean isInitLanguage = false;
    private boolean isInitToken = false;
    /**
     * Set when onOpen sends registration or when a reply containing both "register" and "code"
     * arrives; cleared on close, on error and in closeConnect, so the next onOpen registers again.
     */
    private boolean isRegisterSuccess = false;
    private WebSocketClientBinder mBinder = new WebSocketClientBinder();
    private ThreadPoolProxy createNormalPoolProxy;

    private DeviceManager deviceManager;
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Not a constant: the heartbeat changes it after each reconnect attempt, and the new value is
     * the delay before the next check.
     */
    private long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself at the end of every run, so one post keeps the check going until
            // its callbacks are removed.
            Log.e("WebSocketClientService", "心跳包检测websocket连接状态");
            if (jWebSocketClient != null) {
                if (jWebSocketClient.isClosed()) {
                    // reconnectWs removes pending heartbeat posts, but this run re-posts itself
                    // below, so checking continues during the reconnect.
                    reconnectWs();
                    // Example: 10 s becomes 20 s; the next closed check makes it 30 s, which
                    // resets it to 10 s, so while the socket stays closed the checks alternate
                    // between 20 s and 10 s apart.
                    HEART_BEAT_RATE = HEART_BEAT_RATE + 10 * 1000;
                    if (HEART_BEAT_RATE >= 30 * 1000) {
                        HEART_BEAT_RATE = 10 * 1000;
                    }
                }
            } else {
                jWebSocketClient = null;
                // No client exists yet, so a new one is built and connected instead of
                // reconnected.
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    public WebSocketClientService() {
        //创建线程池
        createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound components get the binder, whose getService gives them this instance for calls
        // such as sendMsg.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run many times for one instance; these null checks keep repeated
        // starts from creating a second client, heartbeat loop, subscription, DeviceManager or
        // receiver.
        if (jWebSocketClient == null) {
            //初始化websocket
            initSocketClient();
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);//开启心跳检测
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        if (netWorkChangReceiver == null) {
            //网络变化时立即做一次心跳检测（断开则重连）
            netWorkChangReceiver = new NetWorkChangReceiver();
            netWorkChangReceiver.setNetEvevtListener(new NetWorkChangReceiver.NetEvevt() {
                @Override
                public void onMobileChange(int netType) {
                    // Removing pending posts before posting runs the check at once while keeping a
                    // single heartbeat loop on the queue.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.post(heartBeatRunnable);
                }
            });
            registerReceiver(netWorkChangReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here, so a null redelivered intent does no harm.
        return START_STICKY;
    }

    /**
     * 初始化websocket连接
     */
    private void initSocketClient() {

        // The server address comes from the ws key in the PushServer preferences, with a built-in
        // default when the key is unset; URI.create throws IllegalArgumentException on a malformed
        // value.
        URI uri = URI.create(MyApplication.getContext().getSharedPreferences("PushServer", Context.MODE_PRIVATE).getString("ws", "ws://push.example:3000"));
        jWebSocketClient = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                // Any text containing both "register" and "code" counts as the registration reply;
                // the match is by substring, so the code value itself is not checked.
                if (message.contains("register") && message.contains("code")) {
                    isRegisterSuccess = true;
                } else {
                    try {
                        // When getInbackGround returns false the message is dropped: the return
                        // also skips the screen wake and the log line below.
                        if (!CommUtils.getInstant().getInbackGround()) {
                            return;
                        }
                        // Messages containing ",push_v2" are parsed as JSON and only data.body is
                        // shown; all others are shown as the raw text. A JSONException is printed
                        // and the screen is still woken.
                        if (message.contains(",push_v2")) {
                            JSONObject jsonObject = new JSONObject(message);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String body = dataObject.getString("body");
                            NotificaitonUtils.getInstance().sendPlatformNotification(WebSocketClientService.this, body);
                        } else {
                            NotificaitonUtils.getInstance().sendOrdinaryNotification(WebSocketClientService.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //点亮屏幕
                    checkLockAndShowNotification();
                }
                Log.e("WebSocketClientService", "收到的消息：" + message);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.e("WebSocketClientService", "alice_websocket连接成功");
                // Registers here only if Event has already set both flags and no registration was
                // sent on this connection; otherwise Event sends it later. The flag is set before
                // sending so a second onOpen does not repeat it.
                if (isInitLanguage && isInitToken && !isRegisterSuccess) {
                    isRegisterSuccess = true;
                    SharedPreferences tokenSharedPreferences = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE);
                    String token = tokenSharedPreferences.getString("TOKEN", "");
                    String uid = tokenSharedPreferences.getString("UDID", "");
                    int producer = tokenSharedPreferences.getInt("PRODUCER", -1);
                    deviceManager.setAPNSClientID(1, uid + "_" + "1002");//给服务器udid
                    register(token, uid, producer);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // Clearing the flag lets the next onOpen register again after a reconnect; the
                // stored device id is passed to DeviceManager again only when one exists.
                isRegisterSuccess = false;
                SharedPreferences tokenSharedPreferences = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE);
                String udid = tokenSharedPreferences.getString("UDID", "");
                if (udid.length() > 0)
                    deviceManager.setAPNSClientID(1, udid + "_" + "1002");//给服务器udid
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                isRegisterSuccess = false;
            }
        };
        // Called after the field is assigned, because the pooled task reads jWebSocketClient when
        // it runs.
        connect();
    }

    private void register(String token, String uid, int producer) {
        MultiLanguageUtil.init(WebSocketClientService.this);
        String language = MultiLanguageUtil.getInstance().getLanguageName(WebSocketClientService.this);
        // producer goes in as a bare number and the other values as quoted strings, e.g. producer
        // -1 gives "producer":-1.
        String register = "{\"cmd\":\"register\",\"data\":{\"udid\": \"" + uid + "\",\"token\":\"" + token + "\",\"language\":\"" + language + "\",\"producer\":" + producer + "}}";
        // When the socket is not open the message is dropped; onOpen then sends registration once
        // both flags are set.
        if (jWebSocketClient != null && jWebSocketClient.isOpen())
            sendMsg(register);
    }

    /**
     * 连接websocket
     */
    private void connect() {
        // connectBlocking waits until the handshake succeeds or fails, so it runs on a pool thread
        // rather than on the thread calling connect; its boolean result is ignored.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    jWebSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMsg(String msg) {
        // Only a null client is checked here; the socket's open state is not.
        if (null != jWebSocketClient) {
            Log.e("WebSocketClientService", "发送的消息：" + msg);
            jWebSocketClient.send(msg);
        }
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        try {
            // Called only from onDestroy. The heartbeat is removed before its runnable and handler
            // are dropped, so no further check is posted.
            mHandler.removeCallbacks(heartBeatRunnable);
            heartBeatRunnable = null;
            mHandler = null;
            isRegisterSuccess = false;
            if (null != jWebSocketClient) {
                jWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the reference is dropped even when close throws.
            jWebSocketClient = null;
        }
    }

    private void checkLockAndShowNotification() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Acts only when the keyguard is showing and the screen is off. ACQUIRE_CAUSES_WAKEUP
        // turns the screen on at acquire, and the lock is released at once, so the screen then
        // follows its normal timeout.
        if (km.inKeyguardRestrictedInputMode()) {//锁屏
            //获取电源管理器对象
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                wl.acquire();  //点亮屏幕
                wl.release();  //任务结束后释放
            }
        }
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // reconnectBlocking closes and reconnects the same client object on a pool thread, so the
        // overridden callbacks from initSocketClient stay in place.
        mHandler.removeCallbacks(heartBeatRunnable);  //停止心跳
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("WebSocketClientService", "开启重连");
                    jWebSocketClient.reconnectBlocking();  // websocket重连接
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netWorkChangReceiver != null) {
            // The receiver is unregistered before closeConnect, so a late connectivity change
            // cannot post to the handler that closeConnect drops.
            unregisterReceiver(netWorkChangReceiver);
        }
        closeConnect();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void Event(String event) {
        // 这是在后台线程运行的
        int producer = Util.getProducer();
        if (event.equals("error")) {
            // "error" forces producer -1, so it takes the first branch whatever Util.getProducer
            // returned.
            producer = -1;
        }
        SharedPreferences.Editor tokenEditor = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE).edit();
        tokenEditor.putInt("PRODUCER", producer);
        // commit writes synchronously, so the reads below already see the new PRODUCER.
        tokenEditor.commit();
        if (producer == -1) {
            // With producer -1, only language and error events register; any other event is
            // ignored after PRODUCER is stored.
            if (event.equals("language") || event.equals("changeLanguage") || event.equals("error")) {
                SharedPreferences tokenSharedPreferences = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE);
                String token = tokenSharedPreferences.getString("TOKEN", "");
                String uid = tokenSharedPreferences.getString("UDID", "");
                // With no stored device id, one is generated and saved with an empty token, so
                // registration can still be sent.
                if (uid.length() == 0) {
                    tokenEditor = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE).edit();
                    uid = DeviceIdUtil.getDeviceId(MyApplication.getContext());
                    tokenEditor.putString("TOKEN", "");
                    tokenEditor.putString("UDID", uid);
                    tokenEditor.putInt("PRODUCER", producer);
                    tokenEditor.commit();
                }
                isInitLanguage = true;
                isInitToken = true;
                deviceManager.setAPNSClientID(1, uid + "_" + "1002");//给服务器udid
                register(token, uid, producer);
            }
        } else {
            SharedPreferences tokenSharedPreferences = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE);
            String token = tokenSharedPreferences.getString("TOKEN", "");
            String uid = tokenSharedPreferences.getString("UDID", "");
            // With a token or id missing, any event other than the two language events is taken to
            // be the token itself and stored with a freshly generated device id.
            if ((token.length() == 0 || uid.length() == 0) && !event.equals("language") && !event.equals("changeLanguage")) {//初始化本地token
                tokenEditor = MyApplication.getContext().getSharedPreferences("APP_TOKEN", Context.MODE_PRIVATE).edit();
                uid = DeviceIdUtil.getDeviceId(MyApplication.getContext());
                tokenEditor.putString("TOKEN", event);
                tokenEditor.putString("UDID", uid);
                tokenEditor.putInt("PRODUCER", producer);
                tokenEditor.commit();
                deviceManager.setAPNSClientID(1, uid + "_" + "1002");//给服务器udid
            }
            if (event.equals("language")) {
                isInitLanguage = true;
            } else if (!event.equals("changeLanguage")) {
                isInitToken = true;
            }
            if (isInitLanguage && isInitToken) {
                // Read back from preferences rather than reused from above, so values committed in
                // the previous step are the ones sent.
                String token1 = tokenSharedPreferences.getString("TOKEN", "");
                String uid1 = tokenSharedPreferences.getString("UDID", "");
                // The producer just computed is only the default; the value committed above is
                // what is read.
                int producer1 = tokenSharedPreferences.getInt("PRODUCER", producer);
                deviceManager.setAPNSClientID(1, uid1 + "_" + "1002");//给服务器udid
                register(token1, uid1, producer1);
            }
        }
    }

    public class WebSocketClientBinder extends Binder {
        public WebSocketClientService getService() {
            return WebSocketClientService.this;
        }
    }
}
