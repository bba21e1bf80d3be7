// Stand-in for the Umeng push SDK's UTrack (com.umeng.message): home of the alias-call callback.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
