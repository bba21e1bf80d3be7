/*
 * Connects a DataView to a SpecialDetailLoader built from the constructor's url and id. loadData
 * shows progress and starts the load with this presenter as callback. The loader's answer hides
 * progress, then either adds the list to the view or shows the failure message.
 */
package com.braneren.rrmj.society.function.old.ui.main.special;

import android.content.Context;

import com.braneren.rrmj.society.common.bean.SpecialDetailParcel;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.mvp.base.DataView;
import com.braneren.rrmj.society.common.mvp.base.ListPresenter;

import java.util.List;

public final class SpecialDetailPresenter implements CategoryLoader.DataCallback, ListPresenter {
	DataView           view;
	CategoryLoader model;


	public SpecialDetailPresenter(DataView recommendView, long id, String url) {
		view = recommendView;
		model = new SpecialDetailLoader(url, id);
	}

	@Override
	public final void loadData(Context context, String url, int requestCode) {
		view.onShowProgress();
		model.loadPage(context, url, requestCode, this);
	}

	@Override
	public final void onDataLoaded(Object arrayList) {
		List<SpecialDetailParcel> list = (List<SpecialDetailParcel>) arrayList;
		view.onHideProgress();
		view.onAddData(list);
	}

	@Override
	public final void onLoadFailed(String msg) {
		view.onHideProgress();
		view.onShowFailMsg(msg);

	}

	@Override
	public final void release() {
		// Requests are cancelled before the fields are nulled, because cancelling needs the model.
		// No call may follow release.
		model.cancelRequests();
		view = null;
		model = null;
	}

	@Override
	public final void onPagedDataLoaded(Object data, boolean haveNext) {
	}
}
