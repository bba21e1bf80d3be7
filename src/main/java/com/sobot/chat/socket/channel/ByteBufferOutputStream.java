/*
 * Implements an OutputStream that writes into a direct ByteBuffer and replaces it with a larger
 * one when a write would overflow. The synchronized write methods check for free space, call
 * ensureCapacity when needed, and then put the bytes. The buffer field has package access, so
 * other classes in this package can reach the written bytes, which lie between zero and the
 * buffer's position.
 */
package com.sobot.chat.socket.channel;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 基于ByteBuffer的可变长OutputStream实现
 */
public final class ByteBufferOutputStream extends OutputStream {

    /**
     * NIO缓冲区，包含缓存流数据
     */
    ByteBuffer buffer;

    /**
     * 创建指定大小的流
     *
     * @param size
     *         流字节大小
     * @param step
     *         流缓冲区动态增长步长
     */
    public ByteBufferOutputStream(int size, int step) {
        this.initialSize = size;
        growthStep = step;
        buffer = ByteBuffer.allocateDirect(initialSize);
        ((Buffer) buffer).clear();
    }

    /**
     * 创建131,072(128K)字节流缓冲区
     */
    public ByteBufferOutputStream() {
        // The defaults give a 128 KB starting buffer that grows in 64 KB steps.
        this(1024 * 128, 1024 * 64);
    }

    /**
     * 初始流缓冲区大小
     */
    private final int initialSize;

    /**
     * 流缓冲区动态增长步长
     */
    private final int growthStep;

    /**
     * 确保流缓冲区的存储空间不少于指定字节数
     *
     * @param capacity
     *         所需的最小字节数
     */
    private synchronized void ensureCapacity(int capacity) {
        if (capacity > buffer.capacity()) {
            ByteBuffer old = buffer;

            int oldPos = buffer.position();
            // The new size is rounded up to the next multiple of growthStep above the request. For
            // example, 131073 with a step of 65536 gives (2 + 1) × 65536 = 196608.
            buffer = ByteBuffer.allocateDirect((capacity / growthStep + 1) * growthStep);

            // 复制流数据
            ((Buffer) old).clear();
            ((Buffer) buffer).clear();
            // Clearing the old buffer sets its position to 0 and its limit to its capacity, so put
            // copies the whole old buffer, including any bytes past the position that were never
            // written.
            buffer.put(old);

            // 重置位置
            ((Buffer) buffer).position(oldPos);
        }
    }

    @Override
    public final synchronized void write(int b) {
        // position never exceeds capacity, so requesting capacity plus one is always enough for
        // one more byte.
        if (buffer.position() + 1 > buffer.capacity()) { // 至少需要1byte的空间
            ensureCapacity(buffer.capacity() + 1);
        }
        buffer.put((byte) b);
    }

    @Override
    public final synchronized void write(byte[] b) {
        write(b, 0, b.length);
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        if (buffer.position() + len > buffer.capacity()) { // 至少需要len字节的空间
            // Requesting capacity plus len covers position plus len, because position is at most
            // capacity. A len of zero never triggers growth.
            ensureCapacity(buffer.capacity() + len);
        }
        buffer.put(b, off, len);
    }

}
