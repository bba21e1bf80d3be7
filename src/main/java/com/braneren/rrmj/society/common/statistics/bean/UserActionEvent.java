/*
 * An action event that also records the platform, OS version, device model and app package name
 * when it is constructed, and carries them across a Parcel after the base event's fields. The
 * write order and read order must match exactly: superclass data first, then these four strings in
 * the same sequence.
 */
package com.braneren.rrmj.society.common.statistics.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.utils.old.SdkUtils;

public class UserActionEvent extends ActionEvent {
	private static final String TAG = UserActionEvent.class.getSimpleName();

	private String platform = "Android";
	private String osVersion;
	private String deviceModel;
	private String clientType;


	/**
	 * Needs CApplication's context to be available, because getPackageName is called on it
	 * directly.
	 */
	public UserActionEvent(long id, String item) {
		super(id, item);
		Context ct = CApplication.getContext();
		osVersion = SdkUtils.getOSVisionName();
		deviceModel = SdkUtils.getPhoneModel();
		clientType = ct.getPackageName();
	}

	public UserActionEvent(long id) {
		this(id, null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(platform);
		dest.writeString(osVersion);
		dest.writeString(deviceModel);
		dest.writeString(clientType);
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<UserActionEvent> CREATOR = new Parcelable.Creator<UserActionEvent>() {
		@Override
		public final UserActionEvent createFromParcel(Parcel source) {
			return new UserActionEvent(source);
		}

		@Override
		public final UserActionEvent[] newArray(int size) {
			return new UserActionEvent[size];
		}
	};

	/**
	 * platform is read back from the parcel, replacing its "Android" default.
	 */
	protected UserActionEvent(Parcel source) {
		super(source);
		platform = source.readString();
		osVersion = source.readString();
		deviceModel = source.readString();
		clientType = source.readString();
	}
}
