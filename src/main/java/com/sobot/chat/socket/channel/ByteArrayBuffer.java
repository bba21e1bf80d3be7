/*
 * A subclass of ByteArrayOutputStream that adds nothing, so it buffers bytes exactly as its parent
 * does.
 */
package com.sobot.chat.socket.channel;

import java.io.ByteArrayOutputStream;

public final class ByteArrayBuffer extends ByteArrayOutputStream {
}
