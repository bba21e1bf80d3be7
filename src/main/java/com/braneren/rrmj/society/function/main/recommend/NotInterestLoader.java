/*
 * Sends a "not interested" report and turns the outcome into a localized tip string for the
 * listener. Success delivers the tip inside a one-element list. An unsuccessful response or a
 * transport error delivers the failure tip with code 0 and no exception.
 */
package com.braneren.rrmj.society.function.main.recommend;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BaseSearchLoader;
import com.braneren.rrmj.society.common.mvp.DataLoader.LoadDataListener;
import com.braneren.rrmj.society.common.net.volley.RRVolley;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NotInterestLoader extends BaseSearchLoader {
	
	@Override
	public void load(Context context, String operUrl, Map<String, String> params,
			int requestId, LoadDataListener loadDataListener) {
		super.load(context, operUrl, params, requestId, loadDataListener);
		// Runs the parent's load step first, then issues the request with this callback and the
		// inherited tag.
		load(context, operUrl, params, requestId, loadDataListener, callback, tag);
	}
	
	@Override
	public void cancel() {
		// Cancels pending requests by the same tag used in load.
		RRVolley.getInstance().cancelPendingRequests(tag);
	}
	
	private LoadCallback callback = new LoadCallback() {
		
		@Override
		public void onResult(Context context, boolean isSuccess, JsonObject jsonObject,
				int requestId, LoadDataListener loadDataListener) {
			final List<Object> list = new ArrayList<Object>(1);
			if (isSuccess) {
				// The message comes from the loader's own context field, not the context passed to
				// the callback.
				String mesg = NotInterestLoader.this.context.getString(R.string.tip_not_interests_success);
				list.add(mesg);
				loadDataListener.onLoadSuccess(list, requestId);
			} else {
				String mesg = NotInterestLoader.this.context.getString(R.string.tip_not_interests_fail);
				list.add(mesg);
				// Failure code 0 is reported with the fail tip, and no exception is attached.
				loadDataListener.onLoadFailure(mesg, 0, requestId, null);
			}
		}
		
		@Override
		public void onError(Context context, int requestId, Exception exception,
				LoadDataListener loadDataListener) {
			String mesg = NotInterestLoader.this.context.getString(R.string.tip_not_interests_fail);
			// Transport errors are reported like an unsuccessful response, and the exception
			// itself is not passed on.
			loadDataListener.onLoadFailure(mesg, 0, requestId, null);
		}
	};
}
