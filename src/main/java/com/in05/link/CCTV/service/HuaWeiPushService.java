/*
 * Receives the push library's callbacks for tokens, incoming messages, uplink send results and
 * token errors. A new token is posted on the default EventBus only when the device brand matches
 * one of the listed strings, so that String subscribers elsewhere can pick it up. Incoming
 * messages are only logged, field by field, after a null check. Uplink send errors are logged with
 * the error code read from the exception.
 */
package com.in05.link.CCTV.service;

import android.os.Build;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;

import org.greenrobot.eventbus.EventBus;

public class HuaWeiPushService extends HmsMessageService {

    private static final String CODELABS_ACTION = "com.huawei.codelabpush.action";
    /**
     * Shared by the message and send-error logs; the token callback logs under its own tag
     * instead.
     */
    private static final String TAG = "PushDemoLog";

    // 获取令牌结果回调
    @Override
    public void onNewToken(String token) {
        // equals is case-sensitive, so each accepted spelling of the brand is listed separately;
        // any other brand skips the post but still reaches the log line below.
        if (Build.BRAND.equals("Huawei")||Build.BRAND.equals("HUAWEI")
                ||Build.BRAND.equals("HONOR")){
            // The token is posted as a plain String, so EventBus hands it to every registered
            // subscriber method whose event parameter accepts a String.
            EventBus.getDefault().post(token);
        }
        Log.e("devlog", "devlog_received refresh token");
    }

    /**
     * Called when a message is received.
     * @param message Remote message which has been received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "devlog_onMessageReceived is called");
        // Returning here keeps the field reads below from throwing on a null message.
        if (message == null) {
            Log.e(TAG, "Received message entity is null!");
            return;
        }
        // Logs the metadata together with the data payload, all in one entry.
        Log.i(TAG, "devlog_getCollapseKey: " + message.getCollapseKey()
                + "\n getData: " + message.getData()
                + "\n getFrom: " + message.getFrom()
                + "\n getTo: " + message.getTo()
                + "\n getMessageId: " + message.getMessageId()
                + "\n getOriginalUrgency: " + message.getOriginalUrgency()
                + "\n getUrgency: " + message.getUrgency()
                + "\n getSendTime: " + message.getSentTime()
                + "\n getMessageType: " + message.getMessageType()
                + "\n getTtl: " + message.getTtl()
        );
    }

    // 发送上行消息结果回调
    @Override
    public void onMessageSent(String s) {
    }

    /**
     * This method is used to receive the error result of sending uplink messages.
     * @param s Message id.
     * @param e Exception to {@link SendException} type.
     */
    @Override
    public void onSendError(String s, Exception e) {
        // The cast relies on e being a SendException, as the method doc says, so that its error
        // code can be read.
        Log.i(TAG, "devlog_onSendError called, message id:" + s + ", ErrCode:"
                + ((SendException) e).getErrorCode() + ", description:" + e.getMessage());
    }
    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
    }

}
