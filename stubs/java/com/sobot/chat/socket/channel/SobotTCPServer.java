// Stand-in for the Sobot customer-service chat SDK: the chat connection service: opens the channel, reports the
// connection status (0 closed, 1 connecting, 2 open) as a broadcast, reconnects after 10 s when the channel fails.
package com.sobot.chat.socket.channel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.sobot.chat.socket.aidl.SobotIServiceAidl;
import com.sobot.chat.utils.BroadcastUtil;
import com.sobot.chat.utils.LogUtil;

import java.util.Timer;

public class SobotTCPServer extends Service {
    static final String ACTION_CONNECT_STATUS = "com.sobot.chat.connect.status";

    String connectInfo;
    int connectStatus;
    PowerManager.WakeLock wakeLock;
    private Timer reconnectTimer;
    private final ServerChannelListener listener = new ServerChannelListener(this);

    private final SobotIServiceAidl.Stub binder = new SobotIServiceAidl.Stub() {
        @Override
        public void disconnect() {
            cancelReconnect();
            ChannelHolder.getInstance().close(1, "disconnect");
            listener.onError(1);
        }

        @Override
        public void sendMessage(String content) {
            ChannelHolder.getInstance().send(content, 0, "", listener);
        }

        @Override
        public void connect(String uid, String host, int port, String data) {
            SobotTCPServer.this.connect(data);
        }

        @Override
        public boolean isConnected() {
            return ChannelHolder.getInstance().isConnected();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sobot:channel");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cancelReconnect();
        ChannelHolder.getInstance().close(1, "destroy");
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    void connect(String info) {
        connectInfo = info;
        connectStatus = 1;
        notifyConnectStatus();
        SocketChannel channel = ChannelHolder.getInstance();
        channel.connect();
        if (channel.isConnected()) {
            listener.onOpen();
        } else {
            listener.onError(2);
        }
    }

    void onChannelOpened() {
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    void afterChannelOpened() {
        LogUtil.log("channel open: " + connectInfo);
    }

    void notifyConnectStatus() {
        Intent intent = new Intent(ACTION_CONNECT_STATUS);
        intent.putExtra("connStatus", connectStatus);
        BroadcastUtil.sendBroadcast(getApplicationContext(), intent);
    }

    synchronized void scheduleReconnect() {
        cancelReconnect();
        reconnectTimer = new Timer(true);
        reconnectTimer.schedule(new ReconnectTask(this), 10000);
    }

    synchronized void cancelReconnect() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }
}
