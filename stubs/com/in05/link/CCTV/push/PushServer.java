package com.in05.link.CCTV.push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the push server behind WebSocketClientService (by default ws://push.example:3000),
 * on this machine's loopback address. It accepts the app's WebSocket, answers its
 * {"cmd":"register","data":{"udid","token","language","producer"}} with a reply holding "register"
 * and "code" (what the client looks for), and pushes platform alarm messages to the registered
 * clients, whose data.body is "<message list JSON array>,push_v2:<PushType JSON>".
 * A run points the app at it with the setting prefs "PushServer"/"ws" = getUri().
 */
public class PushServer extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final BlockingQueue<String> registers = new LinkedBlockingQueue<>();

    /** port 0 takes a free port */
    public PushServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts listening and waits until it does. */
    public void startAndWait(long timeoutMs) throws InterruptedException {
        start();
        started.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The address the app's setting takes. */
    public String getUri() {
        return "ws://" + getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /** The next register's data the app sent ({"udid","token","language","producer"}), null after the timeout. */
    public String takeRegister(long timeoutMs) throws InterruptedException {
        return registers.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** A platform alarm (main_type 7 temperature, 9 face/plate) to every registered client. */
    public void pushPlatform(String messageListJson, String pushTypeJson) {
        JsonObject data = new JsonObject();
        data.addProperty("body", messageListJson + ",push_v2:" + pushTypeJson);
        push(data);
    }

    private void push(JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", "push");
        message.add("data", data);
        for (WebSocket conn : getConnections()) {
            if (conn.getAttachment() != null) {
                conn.send(message.toString());
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        if (request.has("cmd") && "register".equals(request.get("cmd").getAsString())) {
            JsonObject data = request.getAsJsonObject("data");
            conn.setAttachment(data.get("udid").getAsString());
            registers.add(data.toString());
            JsonObject reply = new JsonObject();
            reply.addProperty("cmd", "register");
            reply.addProperty("code", 0);
            conn.send(reply.toString());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
