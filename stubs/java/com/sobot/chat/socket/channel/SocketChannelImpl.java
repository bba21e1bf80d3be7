// Stand-in for the Sobot customer-service chat SDK: the socket channel to the chat server. The chat server is not
// rebuilt: the channel never opens, and a send answers onError(2) (connection failed).
package com.sobot.chat.socket.channel;

final class SocketChannelImpl implements SocketChannel {
    private boolean connected;

    @Override
    public void connect() {
        connected = false;
    }

    @Override
    public void send(String content, int sendFlag, String format, ChannelCallback callback) {
        if (callback != null) {
            callback.onError(2);
        }
    }

    @Override
    public void close(int code, String reason) {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
