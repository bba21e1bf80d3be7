/*
 * Lists follower notifications; tapping a row or its avatar opens the follower's user page.
 * initDatas, after the base setup, points the inherited data source at the fans-message URL with
 * token-based parameters, attaches the row listener, installs a FansMessageAdapter and sets the
 * Gson element type. The adapter fills item_listview_my_fensi rows from each DynamicParcel's
 * author and creation time.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

/**<pre>
 * 功能描述：粉丝列表
 * 使用说明：只可进入查看，所有消息堆叠查看，不提供删除，单个删除，或者一键删除
 */
public class MyFensiActivity extends BaseListActivity<DynamicParcel> {

	@Override
	public void initIntent(Bundle intent) {
		super.initIntent(intent);
		// INVISIBLE hides the right header button without giving up its layout space.
		findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
	}

	@Override
	public void initDatas() {
		super.initDatas();
		setContentTitle("粉丝通知");
		mDataSource.setKey(RrmjApiURLConstant.getFansMsg());
		mListView.setOnItemClickListener(mOnItemClickListener);
		mAdapter = new FansMessageAdapter(mActivity);
		// Parameters are fixed at this call from the current UserConfig token and the strings "1"
		// and "10".
		mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
		// The TypeToken subclass preserves ArrayList<DynamicParcel> as a runtime type for Gson
		// despite erasure.
		type = new TypeToken<ArrayList<DynamicParcel>>() {
		}.getType();
	}

	@Override
	public void refreshUI(Message msg) {
		
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			DynamicParcel item = (DynamicParcel) parent.getAdapter().getItem(position);
			// Every row leads to a user page, so only the author matters here. A row without an
			// author does nothing when tapped.
			if (item.getAuthor() == null) {
				return;
			}
			long userId = item.getAuthor().getId();
			ActivityUtils.goUserActivity(mActivity, userId);
		}
	};

	/** 消息适配器 */
	final class FansMessageAdapter extends QuickListAdapter {
		/**
		 * Context for avatar loading and for starting the user screen.
		 */
		protected Activity activity;

		public FansMessageAdapter(Activity context) {
			super(context, R.layout.item_listview_my_fensi);
			this.activity = context;
		}

		/**
		 * Fan rows bind only avatar, badge, nickname and time. There is no content or target view,
		 * and the avatar goes through ImageLoadUtils.showPictureWithAvatar, not the sized
		 * placeholder loader.
		 */
		@Override
		protected void convert(final ListViewHolder helper, Object item) {
			final DynamicParcel parcel = (DynamicParcel) item;
			if (parcel.getAuthor() != null) {
				// 头像
				ImageLoadUtils.showPictureWithAvatar(activity, parcel.getAuthor().getHeadImgUrl(), helper.getView(R.id.iv_avatar));
				// 用户名与用户身份
				String userV = parcel.getAuthor().getRoleInfo();
				Tools.userAddV(helper.getView(R.id.iv_v), userV);
				helper.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
			}
			// 时间
			helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
			// Opens the same user page as a row click. The author is re-checked when the click
			// happens.
			helper.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (parcel.getAuthor() != null) {
						long headImgId = parcel.getAuthor().getId();
						ActivityUtils.goUserActivity(activity, headImgId);
					}
				}
			});
		}
	}
}
