package com.braneren.rrmj.society.common.bean;

import android.os.Parcelable;

/**
 * 热播剧信息变量
 */
public class FocusPlayParcel extends TimeInfoParcel implements Parcelable {
}
