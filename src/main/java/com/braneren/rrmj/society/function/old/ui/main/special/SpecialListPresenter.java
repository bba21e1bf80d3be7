/*
 * Connects a DataView to a SpecialListModel. loadData shows progress and asks the model for data
 * with this presenter as callback. Paged results or a failure then hide progress and go to the
 * view.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;

import com.braneren.rrmj.society.common.bean.SpecialListParcel;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;

import java.util.List;

public final class SpecialListPresenter implements CategoryLoader.DataCallback, ListPresenter {
	DataView           view;
	CategoryLoader model;

	public SpecialListPresenter(DataView recommendView) {
		view = recommendView;
		model = new SpecialListModel();
	}

	@Override
	public final void loadData(Context context, String url, int requestCode) {
		view.onShowProgress();
		model.loadPage(context, url, requestCode, this);
	}

	@Override
	public final void onPagedDataLoaded(Object object, boolean haveNext) {
		List<SpecialListParcel> data = (List<SpecialListParcel>) object;
		view.onHideProgress();
		// The flag comes from the response's isEnd value, which is false when that key is absent.
		view.onAddData(data, haveNext);
	}

	@Override
	public final void onLoadFailed(String msg) {
		view.onHideProgress();
		view.onShowFailMsg(msg);
	}

	@Override
	public final void release() {
		// Cancel first, since cancelling needs the model. Nothing may call this presenter after
		// release.
		model.cancelRequests();
		view = null;
		model = null;
	}

	@Override
	public final void onDataLoaded(Object data) {
	}
}
