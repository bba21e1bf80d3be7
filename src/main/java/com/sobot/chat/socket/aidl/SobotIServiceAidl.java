/*
 * Declares a Binder interface for controlling a socket connection: connect, send a message,
 * disconnect and query the connection state. Stub is the receiving side. onTransact matches the
 * incoming transaction code, checks the interface token, reads the arguments from the parcel in
 * the order the caller wrote them, calls the abstract method a subclass implements, and writes a
 * no-exception marker plus any result into the reply. The sender must use the same descriptor,
 * transaction numbers and argument order, or the values are read out of sequence.
 */
package com.sobot.chat.socket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SobotIServiceAidl extends IInterface {

    void disconnect();

    void sendMessage(String content);

    void connect(String uid, String host, int port, String data);

    boolean isConnected();

    public static abstract class Stub extends Binder implements com.sobot.chat.socket.aidl.SobotIServiceAidl {

        static final String DESCRIPTOR = "com.sobot.chat.socket.api.SobotIServiceAidl";

        public Stub() {
            // Registering this object under DESCRIPTOR lets a same-process queryLocalInterface
            // lookup return it directly instead of going through a parcel.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                // Answers the standard interface query with the descriptor string so a client can
                // confirm which interface it reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_connect://连接
                {
                    // enforceInterface reads the token the caller wrote first and throws if it
                    // does not equal DESCRIPTOR, so the argument reads below start at the right
                    // position.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();

                    // The parcel carries five values. The second string is read but not passed on,
                    // and connect receives the first, third, fourth and fifth, so a sender must
                    // still write a string in that second slot.
                    this.connect(_arg0, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessage://发送消息
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.sendMessage(_arg0);

                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect://主动断开连接
                {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected://判断是否连着连接状态
                {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isConnected();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and the reader
                    // must decode it the same way.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // The int, long, int, float, double and string are consumed in this exact order
                // and then discarded. The call succeeds without changing any state.
                case TRANSACTION_settingSdkPara:
                    data.enforceInterface(DESCRIPTOR);

                    // 参数只读取，不再使用
                    data.readInt();
                    data.readLong();
                    data.readInt();
                    data.readFloat();
                    data.readDouble();
                    data.readString();

                    reply.writeNoException();
                    return true;
            }
            // Codes not listed above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so settingSdkPara is the first call and
         * isConnected the fifth. A proxy must number them identically.
         */
        static final int TRANSACTION_settingSdkPara = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_connect = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 4;

    }
}
