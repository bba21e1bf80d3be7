/*
 * Carries the type ArrayList<SpecialListParcel> through subclassing, so Gson can read a JSON array
 * into typed list elements.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.SpecialListParcel;

import java.util.ArrayList;

final class SpecialListTypeToken extends TypeToken<ArrayList<SpecialListParcel>> {
	final         SpecialListResponseListener listener;
	SpecialListTypeToken(SpecialListResponseListener specialListModel) {
		listener=specialListModel;
	}
}
