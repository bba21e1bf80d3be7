/*
 * Holds a native ad response object of type h, passed in through a setter; it creates no views and
 * draws nothing itself.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.youdao.sdk.nativeads.h;

public class AdViewYoudaoNative extends LinearLayout {
	private Context context;
	public h nativeResponse;

	public AdViewYoudaoNative(Context context) {
		super(context);
		this.context = context;
	}

	public void setNativeResponse(h nativeResponse) {
		this.nativeResponse = nativeResponse;
	}
}
