package com.huawei.hms.push;

/**
 * Stand-in for Huawei HMS Push Kit's com.huawei.hms.push.RemoteMessage (not in Maven Central):
 * a received push message. Only the getters the app's HuaWeiPushService calls; the data is the
 * message's payload text.
 */
public class RemoteMessage {

    private final String from;
    private final String to;
    private final String messageId;
    private final String data;
    private final long sentTime;

    public RemoteMessage(String from, String to, String messageId, String data) {
        this.from = from;
        this.to = to;
        this.messageId = messageId;
        this.data = data;
        this.sentTime = System.currentTimeMillis();
    }

    public String getCollapseKey() {
        return null;
    }

    public String getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getOriginalUrgency() {
        return 0;
    }

    public int getUrgency() {
        return 0;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getMessageType() {
        return null;
    }

    public int getTtl() {
        return 0;
    }
}
