/*
 * Parcelable click-type event record: a numeric id plus an extra-info string, stamped at
 * construction with client version, ip, time in milliseconds, user id and device id read from app
 * state. The parcel constructor and writeToParcel exchange the same seven strings after the
 * parent's fields, and CREATOR lets Android rebuild the object from a Parcel.
 */
package com.braneren.rrmj.society.common.statistics.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.bean.IDentityParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ChannelUtil;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

/**
 * Description : ActionEventParcel. 行为事件
 */
public class ActionEvent extends IDentityParcel implements IActionEvent {

    private String param;

    /**
     * Only the parcel constructor replaces this default.
     */
    private String messageType = "click";

    private String clientVersion;

    private String ip;

    private String timestamp;

    private String userId;

    private String deviceId;

    private static final String TAG = ActionEvent.class.getSimpleName();

    protected ActionEvent(Parcel in) {
        super(in);
        // Reads must follow the exact order writeToParcel uses, or every later field is shifted.
        param = in.readString();
        messageType = in.readString();
        clientVersion = in.readString();
        ip = in.readString();
        timestamp = in.readString();
        userId = in.readString();
        deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(param);
        dest.writeString(messageType);
        dest.writeString(clientVersion);
        dest.writeString(ip);
        dest.writeString(timestamp);
        dest.writeString(userId);
        dest.writeString(deviceId);
    }

    public static final Parcelable.Creator<ActionEvent> CREATOR = new Parcelable.Creator<ActionEvent>() {
        @Override
        public ActionEvent createFromParcel(Parcel in) {
            return new ActionEvent(in);
        }

        @Override
        public ActionEvent[] newArray(int size) {
            return new ActionEvent[size];
        }
    };

    public ActionEvent(long id, String extraInfo) {
        Context context = CApplication.getContext();
        setId(id);
        // A null extra info is stored as an empty string, which is what ActionEvent(long) relies
        // on.
        if (extraInfo == null) {
            extraInfo = "";
        }
        param = extraInfo;
        clientVersion = ChannelUtil.getClientVersion(context);

        // the ip is the text between '[' and ']'
        if (!TextUtils.isEmpty(CApplication.ip)) {
            try {
                int indexOf = CApplication.ip.indexOf("[");
                int indexOf1 = CApplication.ip.indexOf("]");
                // For an ip such as "x[abc]y" this yields "abc"; a substring failure falls back to
                // the placeholder.
                this.ip = CApplication.ip.substring(indexOf + 1, indexOf1);
            } catch (Exception e) {
                e.printStackTrace();
                this.ip = "ip is null";
            }
        } else {
            this.ip = "ip is null";
        }

        timestamp = String.valueOf(System.currentTimeMillis());

        // Anonymous users, id 0, get an empty user id rather than "0".
        if (UserConfig.getInstance().id != 0L) {
            userId = String.valueOf(UserConfig.getInstance().id);
        } else {
            userId = "";
        }

        String imei = CommonUtils.getPhoneImei(context);
        // An empty or null IMEI is replaced by a fixed placeholder, so the constructor never
        // leaves the field empty.
        if (!TextUtils.isEmpty(imei)) {
            deviceId = imei;
        } else {
            deviceId = "deviceId is null";
        }
    }

    public ActionEvent(long id) {
        this(id, null);
    }

}
