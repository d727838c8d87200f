/*
 * Keeps one socket.io connection that authorizes itself on connect and turns server events into
 * text messages on the default EventBus. connect registers the listeners and then opens the
 * socket, so handlers are in place before the first event arrives; disconnect closes the same
 * socket. On each connect the token from a User object is sent as authorization_req, and the
 * server's authorization_res is only logged.
 */
package ru.talneren.superdom.core.page;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class SocketUtil implements LifecycleObserver {
    private Socket mSocket;

    {
        try {
            mSocket = IO.socket(API.SOCKET_URL);
        } catch (URISyntaxException e) {

        }
    }

    private User user = new User();

    private void initEmitters() {
        mSocket.on(Socket.EVENT_CONNECT, connectSocket);
        mSocket.on("chat", updateChat);
        mSocket.on("news", updateBadges);
        mSocket.on("poll", updateBadges);
        mSocket.on("bill", updateBadges);
        mSocket.on("event", updateBadges);
        mSocket.on("metric", updateBadges);
        mSocket.on("authorization_res", authorizationResult);
        mSocket.connect();
    }

    public void connect() {
        initEmitters();
    }

    public void disconnect() {
        mSocket.disconnect();
        mSocket.off();
    }


    private final Emitter.Listener connectSocket = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Sends the JSON object {"Token": token} on the connected socket.
            JSONObject object = new JSONObject();
            try {
                object.put("Token", user.getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("authorization_req", object);
        }
    };

    /**
     * Chat events refresh both the chat and the badge counts; news, poll, bill, event and metric
     * events refresh only badges. Event payloads are ignored.
     */
    private final Emitter.Listener updateChat = args -> {
        EventBus.getDefault().post("update_chat");
        EventBus.getDefault().post("update_badges");
    };

    private final Emitter.Listener updateBadges = args -> EventBus.getDefault().post("update_badges");

    private final Emitter.Listener authorizationResult = args -> {
        for (Object arg : args) {
            Log.i("SOCKET-AUTH", arg.toString());
        }
    };
}
