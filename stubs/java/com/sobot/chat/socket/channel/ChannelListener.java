// Stand-in for the Sobot customer-service chat SDK: the base of a channel's listener.
package com.sobot.chat.socket.channel;

abstract class ChannelListener implements SocketChannel.ChannelCallback {
}
