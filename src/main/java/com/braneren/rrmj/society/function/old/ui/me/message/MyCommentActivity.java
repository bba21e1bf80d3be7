/*
 * Shows the replies addressed to the current user as a list and routes a tapped row to the item
 * that was replied on. The base class's list fields are set in initDatas after super.initDatas:
 * the reply-message URL as the data source key, token-based request parameters, the row listener,
 * a CommentMessageAdapter and the Gson element type. The adapter draws each DynamicParcel into the
 * shared item_message_common row layout. The row listener pulls that parcel back from the adapter
 * and switches on its target type, and tapping an avatar opens the author's page.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.TargetParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

/**<pre>
 * 功能描述：评论消息列表
 * 使用说明：只可进入查看，所有消息堆叠查看，不提供删除，单个删除，或者一键删除
 */
public class MyCommentActivity extends BaseListActivity<DynamicParcel> {

	@Override
	public void initIntent(Bundle intent) {
		super.initIntent(intent);
		// Setting INVISIBLE rather than GONE hides the right header button while leaving its slot
		// in the header layout.
		findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
	}

	@Override
	public void initDatas() {
		super.initDatas();
		setContentTitle("回复我的");
		mDataSource.setKey(RrmjApiURLConstant.getReplyMsgURL());
		mListView.setOnItemClickListener(mOnItemClickListener);
		mAdapter = new CommentMessageAdapter(mActivity);
		// Built once from the UserConfig token current at this moment, together with the constant
		// strings "1" and "10".
		mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
		// An anonymous TypeToken subclass is needed to keep the element type of
		// ArrayList<DynamicParcel> past erasure for Gson.
		type = new TypeToken<ArrayList<DynamicParcel>>() {
		}.getType();
	}

	@Override
	public void refreshUI(Message msg) {
		
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast holds because CommentMessageAdapter is fed DynamicParcel items.
			DynamicParcel item = (DynamicParcel) parent.getAdapter().getItem(position);
			// Returning early on a null target type also protects the String switch below, which
			// would throw NullPointerException on null.
			if (item.getTarget() == null || item.getTarget().getTargetType() == null) {
				return;
			}
			String targetType = item.getTarget().getTargetType();
			// Case order does not matter for a String switch. Unknown types and "topic_comment"
			// fall out with no navigation. For example, "info_image" with id 7 opens the
			// multi-image news screen for an InfoView4ListParcel with id 7.
			switch (targetType) {
				case "article":
					// 帖子
					ActivityUtils.goCommunityArticleDetailActivity(mActivity, item.getTarget().getId());
					break;
				case "info_common":
					// 资讯
					InfoView4ListParcel infoBean = new InfoView4ListParcel();
					infoBean.setId(item.getTarget().getId());
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, infoBean);
					break;
				case "info_image":
					// 图片资讯
					InfoView4ListParcel infoBeanImg = new InfoView4ListParcel();
					infoBeanImg.setId(item.getTarget().getId());
					ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, infoBeanImg);
					break;
				case "active":
					// 动态
					ActiveParcel active = new ActiveParcel();
					active.setId(item.getTarget().getId());
					ActivityUtils.goDynamicDetailActivity(mActivity, active);
					break;
				case "topic_comment":
					// 帖子的评论
					break;
				// "review" and "rating" reach the same screen method through its
				// ReportView4ListParcel overload and differ only in the int passed, 0 or 1.
				case "review":
					// 点评的评论 type 0
					ReportView4ListParcel parcelReview = new ReportView4ListParcel();
					parcelReview.setId(item.getTarget().getId());
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcelReview, 0);
					break;
				case "rating":
					// 点评的核心 type 1
					ReportView4ListParcel parcelRating = new ReportView4ListParcel();
					parcelRating.setId(item.getTarget().getId());
					ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcelRating, 1);
					break;
				case "season":
					// 剧集
					ActivityUtils.goTVDetailActivity(mActivity, item.getTarget().getId(), false);
					break;
				case "user":
					// 用户主页
					ActivityUtils.goUserActivity(mActivity, item.getAuthor().getId());
					break;
				case "video":
					// 单集视频
					ActivityUtils.goVideoDetail(mActivity, item.getTarget().getId());
					break;
			}
		}
	};

	/** 消息适配器 */
	final class CommentMessageAdapter extends QuickListAdapter {
		/**
		 * Used as the context for image loading, getString formatting and starting the user
		 * screen.
		 */
		protected Activity activity;

		public CommentMessageAdapter(Activity context) {
			super(context, R.layout.item_message_common);
			this.activity = context;
		}

		/**
		 * Author views are filled only for a non-null author and the source block only for a
		 * non-null target. Time and content are filled on every row.
		 */
		@Override
		protected void convert(final ListViewHolder helper, Object item) {
			final DynamicParcel parcel = (DynamicParcel) item;
			if (parcel.getAuthor() != null) {
				// 头像
				ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, parcel.getAuthor().getHeadImgUrl(), (SimpleDraweeView) helper.getView(R.id.iv_avatar), 38, 38);
				// 用户名与用户身份
				String userV = parcel.getAuthor().getRoleInfo();
				Tools.userAddV(helper.getView(R.id.iv_v), userV);
				helper.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
			}
			// 时间
			helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
			// 内容
			helper.setText(R.id.tv_content, parcel.getContent());
			// 原文标题
			final TargetParcel targetBean = parcel.getTarget();
			if (targetBean != null) {
				helper.setText(R.id.tv_original, targetBean.getTitle());
				// Visibility depends on comefrom being empty, yet the text below is set
				// unconditionally, so a hidden tv_from still gets formatted content.
				helper.setVisibility(R.id.tv_from, StringUtils.isEmpty(targetBean.getComefrom()) ? View.GONE : View.VISIBLE);
				// Html.fromHtml turns the formatted message_from_who string, with comefrom
				// inserted, into styled text instead of raw markup.
				helper.getTextView(R.id.tv_from).setText(Html.fromHtml(activity.getString(R.string.message_from_who, targetBean.getComefrom())));
			}
			// Each listener closes over its own final parcel. It re-checks the author at click
			// time before opening that user's page.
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
