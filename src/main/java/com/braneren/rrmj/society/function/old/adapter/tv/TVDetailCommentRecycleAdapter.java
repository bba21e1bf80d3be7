/*
 * Shows a video's comments in a RecyclerView: position 0 is always a header holding a nested list
 * of hot comments, and positions 1..n map to mDatas[position - 1]. Data arrives through
 * notifyDataChanged or updateSeasons, which either replace or append the normal comments. Each
 * comment row's top-right control opens one shared QuickAction popup and stores the tapped comment
 * in mClickBean. The popup's reply and report handlers read that field, and dismissing the popup
 * clears it. Like taps change the bean's liked flag and count locally, redraw the list, then
 * report to OnLikeClickListener.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVDetailCommentRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CommentParcel>> {

	/**
	 * Passed to ReportTask as its tag.
	 */
	private static final String TAG = "TVDetailCommentRecycleAdapter";
	public static final int TYPE_HEADER = 0;
	public static final int TYPE_NORMAL = 1;

	/** 菜单ID -- 回复 */
	protected static final int ID_REPLY = 1;
	/** 菜单ID -- 举报 */
	protected static final int ID_REPORT = 2;

	private BaseActivity mActivity;
	/**
	 * Holds only the normal comments; the header is not stored here, which is why counts add 1 and
	 * binding subtracts 1.
	 */
	private List<CommentParcel> mDatas = new ArrayList<>();
	/**
	 * Replaced by the constructor and by updateSeasons; the header binding calls size() on it, so
	 * it must not be null.
	 */
	private List<CommentParcel> hotCommentList = new ArrayList<>();

	private OnCommentClickListener mClick;
	private QuickAction mQuickAction;
	/**
	 * The comment whose menu is open; set by a row's top-right click and cleared on dismiss, and
	 * both menu actions do nothing while it is null.
	 */
	private CommentParcel mClickBean;
	private OnLikeClickListener onLikeClick;
	private AppPageProto.AppPage.Builder appPageBuilder;
	/**
	 * Sent with the report tracking event and handed to the nested hot-comment adapter.
	 */
	private long mVideoId = 0;
	private String flag;

	@Override
	public List<CommentParcel> getData() {
		// Returns the live internal list, not a copy.
		return getDataList();
	}

	/**
	 * mActivity is assigned before initQuickAciton runs because the QuickAction is constructed
	 * with it.
	 */
	public TVDetailCommentRecycleAdapter(BaseActivity activity, View headerView, List<CommentParcel> hotCommentList, String flag) {
		this.mActivity = activity;
		this.hotCommentList = hotCommentList;
		this.flag = flag;
		initQuickAciton();// 初始化快速操作弹出框
	}

	/**
	 * The builder is read only when the header binds and builds the hot adapter, so it should be
	 * set before that bind.
	 */
	public TVDetailCommentRecycleAdapter setAppPageBuilder(AppPageProto.AppPage.Builder appPageBuilder) {
		this.appPageBuilder = appPageBuilder;
		return this;
	}

	public TVDetailCommentRecycleAdapter setVideoID(long id) {
		mVideoId = id;
		return this;
	}

	/**
	 * 初始化快速操作弹出框
	 */
	private void initQuickAciton() {
		// These IDs are what onItemClick compares actionId against to choose reply or report.
		ActionItem actionReply = new ActionItem(ID_REPLY, "回复");
		ActionItem actionReport = new ActionItem(ID_REPORT, "举报");

		mQuickAction = new QuickAction(mActivity);
		mQuickAction.addActionItem(actionReply);
		mQuickAction.addActionItem(actionReport);
		// 设置点击监听
		mQuickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
			@Override
			public void onItemClick(int pos, int actionId) {
				// A reply goes through checks in order: a comment must be selected, the user must
				// be logged in (else the login screen opens), and must not be silenced (else a
				// silence dialog shows).
				if (actionId == ID_REPLY) {
					if (mClickBean != null) {
						if (mActivity.isLogin()) {
							// 禁言检测
							if (UserConfig.getInstance().isSilence) {
								AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
								return;
							}
							// mClick is invoked when the user counts as special by roleInfo or
							// Tools.isLevelAbove2 returns false; otherwise a hint dialog shows.
							// mClick is called without a null check, so setOnCommentClickListener
							// must be called before a reply can be chosen.
							if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo) || !Tools.isLevelAbove2(UserConfig.getInstance().level)) {
								mClick.onClick(mClickBean);
							} else {
								AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
							}
						} else {
							mActivity.loginActivity();
						}

					}
				} else if (actionId == ID_REPORT) {
					if (mClickBean != null) {
						if (mActivity.isLogin()) {
							// 埋点
							new ActionEvent(5000012l, String.valueOf(mVideoId));

							// Sends a report for the selected comment, with the user token, the
							// comment id and the type "comment", to the accuse-create URL; success
							// and failure callbacks are empty, and errors go only to the base
							// class handler.
							new ReportTask(mActivity, new Handler(), TAG, new IVolleyCallBackImp() {
								@Override
								public void onResponseSuccess(Object t) {
								}

								@Override
								public void onResponseFail(String status) {
								}

								@Override
								public void onResponseError(Exception info) {
									super.onResponseError(info);
								}
							}, RrmjApiParams.getReportParam(UserConfig.getInstance().token, String.valueOf(mClickBean.getId()), "comment")).setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
						} else {
							mActivity.loginActivity();
						}

					}

				}
			}
		};
		// 设置关闭监听
		mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
			@Override
			public void onDismiss() {
				// Cleared so that a later menu action cannot act on a comment from an earlier
				// popup.
				mClickBean = null;
			}
		});
	}

	/**
	 * Swaps the hot list and then delegates: isRefresh true replaces the comments and false
	 * appends them. The full notifyDataSetChanged also rebinds the header, so the new hot list
	 * appears.
	 */
	public void updateSeasons(List<CommentParcel> hotCommentList, List<CommentParcel> commentList, boolean isRefresh) {
		this.hotCommentList = hotCommentList;
		notifyDataChanged(commentList, isRefresh);
	}

	public TVDetailCommentRecycleAdapter setOnCommentClickListener(OnCommentClickListener click) {
		mClick = click;
		return this;
	}

	public TVDetailCommentRecycleAdapter setOnLikeClickListener(OnLikeClickListener click) {
		onLikeClick = click;
		return this;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header even when there are no comments, matching getItemCount's extra
		// slot.
		if (position == 0) {
			return TYPE_HEADER;
		}
		return TYPE_NORMAL;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Stays null for any other type, but getItemViewType only ever returns these two.
		RecyclerView.ViewHolder holder = null;
		if (viewType == TYPE_HEADER) {
			View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_recyclerview_layout, viewGroup, false);
			holder = new HeaderViewHolder(headerView);
		} else if (viewType == TYPE_NORMAL) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listview_comment, viewGroup, false);
			holder = new CommentViewHolder(itemView);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof CommentViewHolder) {
			// Shifts past the header: position 3 reads mDatas[2].
			final CommentParcel bean = getDataList().get(position - 1);// 减去header条目
			// 设置头像
			ImageLoadUtils.showPictureWithAvatar(mActivity, bean.getAuthor().getHeadImgUrlM(), ((CommentViewHolder) holder).headImage);

			// 设置喜欢数量
			((CommentViewHolder) holder).likeCountView.setVisibility(View.VISIBLE);
			// A zero count shows two spaces instead of "0": 0 gives "  ", 12 gives "12".
			String likeCounts = bean.getLikeCount() != 0 ? bean.getLikeCount() + "" : "  ";
			((CommentViewHolder) holder).likeCountView.setText(likeCounts);
			// 设置喜欢按钮样式以及事件
			if (bean.isLiked()) {
				((CommentViewHolder) holder).likeCountView.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
				((CommentViewHolder) holder).likeCountView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener captures this bean. The full redraw rebinds the row, so its
						// icon and listener swap to the liked/unliked pair.
						bean.setLikeCount(bean.getLikeCount() - 1);
						bean.setLiked(false);
						notifyDataSetChanged();
						if (onLikeClick != null) {
							onLikeClick.onUnlike(bean);
						}
					}
				});
			} else {
				((CommentViewHolder) holder).likeCountView.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
				((CommentViewHolder) holder).likeCountView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						bean.setLikeCount(bean.getLikeCount() + 1);
						bean.setLiked(true);
						notifyDataSetChanged();
						if (onLikeClick != null) {
							onLikeClick.onLike(bean);
						}
					}
				});
			}
			// 设置右上角按钮显示
			((CommentViewHolder) holder).rightTopLayout.setVisibility(View.VISIBLE);
			((CommentViewHolder) holder).headImage.setOnClickListener(new UserClickListener(mActivity, bean.getAuthor().getId()));
			((CommentViewHolder) holder).nameView.setOnClickListener(new UserClickListener(mActivity, bean.getAuthor().getId()));
			// Tools.userAddV sets the confirm icon from the author's roleInfo.
			String roleInfo = bean.getAuthor().getRoleInfo();
			Tools.userAddV(((CommentViewHolder) holder).confirmIcon, roleInfo);
			((CommentViewHolder) holder).nameView.setText(bean.getAuthor().getNickName());
			((CommentViewHolder) holder).levelView.setVisibility(View.GONE);
			((CommentViewHolder) holder).levelView.setLevel(bean.getAuthor().getLevel());
			((CommentViewHolder) holder).timeView.setText(bean.getCreateTimeStr());
			((CommentViewHolder) holder).contentView.setText(bean.getContent());
			// 设置父文本的可见性
			if (bean.getParentAuthor() != null && !TextUtils.isEmpty(bean.getParentContent())) {

				((CommentViewHolder) holder).parentLayout.setVisibility(View.VISIBLE);
				((CommentViewHolder) holder).replyLine.setVisibility(View.VISIBLE);

				// With nickname "Tom", the prefix "Tom : " has length 6, so chars 0–5 get the blue
				// author style and the rest gets the grey content style.
				String prefix = bean.getParentAuthor().getNickName() + " : ";
				String source = bean.getParentContent();
				// 设置前缀样式,发布者名字与父文本分别使用不同样式
				SpannableString parentAuthorContent = new SpannableString(prefix + source);
				parentAuthorContent.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_00_c0_ff), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				parentAuthorContent.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_9f_a1_a6), prefix.length(), parentAuthorContent.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				((CommentViewHolder) holder).parentContentView.setText(parentAuthorContent);
			} else {
				((CommentViewHolder) holder).parentLayout.setVisibility(View.GONE);
				((CommentViewHolder) holder).replyLine.setVisibility(View.GONE);
			}
			// 右上实现点击事件
			((CommentViewHolder) holder).rightTopLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Anchors the shared popup to this row's icon and records which comment the
					// menu acts on.
					mQuickAction.show(((CommentViewHolder) holder).rightIcon);
					mClickBean = bean;
				}
			});

			// Stops here so the header branch is not checked for comment rows.
			return;
		}
		if (holder instanceof HeaderViewHolder) {
			// The title and nested list show only when there are hot comments. A new nested
			// adapter is built on each header bind from the current builder, video id and
			// listeners, so setters called later take effect on the next header bind.
			if (hotCommentList.size() > 0) {
				((HeaderViewHolder) holder).titleView.setVisibility(View.VISIBLE);
				((HeaderViewHolder) holder).hotCommentRecycler.setVisibility(View.VISIBLE);
				((HeaderViewHolder) holder).hotCommentRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
				TVDetailCommentItemRecycleAdapter hotAdapter = new TVDetailCommentItemRecycleAdapter(mActivity, hotCommentList)
						.setAppPageBuilder(appPageBuilder).setVideoID(mVideoId).setOnCommentClickListener(mClick).setOnLikeClickListener(onLikeClick);
				((HeaderViewHolder) holder).hotCommentRecycler.setAdapter(hotAdapter);
			} else {
				((HeaderViewHolder) holder).titleView.setVisibility(View.GONE);
				((HeaderViewHolder) holder).hotCommentRecycler.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Caches the views of item_listview_comment so binding does no lookups.
	 */
	final class CommentViewHolder extends RecyclerView.ViewHolder {
		private View replyLine;
		private ImageView headImage, rightIcon, confirmIcon; //iv_item_head_image, iv_item_right, iv_item_confirm
		private TextView likeCountView, nameView, timeView, contentView, parentContentView; //textview_likecount,tv_item_show_name,tv_item_show_top_time,tv_item_show_content,tv_item_show_parent_content
		private RelativeLayout rightTopLayout;//rl_item_top_right
		private LinearLayout parentLayout;//ll_item_show_parent_content
		private LevelView levelView;//tv_item_show_level

		public CommentViewHolder(View itemView) {
			super(itemView);
			replyLine = itemView.findViewById(R.id.view_reply_line);
			headImage = (ImageView) itemView.findViewById(R.id.iv_item_head_image);
			likeCountView = (TextView) itemView.findViewById(R.id.textview_likecount);
			rightTopLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_top_right);
			nameView = (TextView) itemView.findViewById(R.id.tv_item_show_name);
			confirmIcon = (ImageView) itemView.findViewById(R.id.iv_item_confirm);
			levelView = (LevelView) itemView.findViewById(R.id.tv_item_show_level);
			timeView = (TextView) itemView.findViewById(R.id.tv_item_show_top_time);
			contentView = (TextView) itemView.findViewById(R.id.tv_item_show_content);
			parentLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_show_parent_content);
			parentContentView = (TextView) itemView.findViewById(R.id.tv_item_show_parent_content);
			rightIcon = (ImageView) itemView.findViewById(R.id.iv_item_right);
		}
	}

	/**
	 * Caches the header layout's title, second text view and nested hot-comment list.
	 */
	final class HeaderViewHolder extends RecyclerView.ViewHolder {
		private TextView titleView, moreView;//textview01,textview02
		private RecyclerView hotCommentRecycler;//recycler_comment_header

		public HeaderViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.textview01);
			hotCommentRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_comment_header);
			moreView = (TextView) itemView.findViewById(R.id.textview02);
		}
	}

	@Override
	public int getItemCount() {
		// Adds the header, so the count is at least 1 even with no comments.
		return mDatas.size() + 1;// 加上header条目
	}

	@Override
	public void notifyDataChanged(List<CommentParcel> list, boolean replace) {
		if (replace) {
			replaceAll(list);
		} else {
			addAll(list);
		}
	}

	/**
	 * 刷新数据&添加多个
	 * 
	 * @param list
	 *            > listview的数据源
	 */
	public void addAll(List<CommentParcel> list) {
		// A null list throws here, since ArrayList.addAll rejects null.
		mDatas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 刷新数据&替换
	 * 
	 * @param list
	 *            > 需要替换的数据
	 */
	public void replaceAll(List<CommentParcel> list) {
		mDatas.clear();
		mDatas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public List<CommentParcel> getDataList() {
		// Callers get the backing list; changing it alters the adapter's content without any
		// notify call.
		return mDatas;
	}

	@Override
	public boolean isEmpty() {
		// Counts only normal comments; hot comments and the header are ignored.
		return mDatas.isEmpty();
	}

	/**
	 * Receives the comment chosen for reply from the popup menu.
	 */
	public interface OnCommentClickListener {
		void onClick(CommentParcel bean);
	}

	/**
	 * Told after a like tap has already changed the bean's count and liked flag locally.
	 */
	public interface OnLikeClickListener {
		void onLike(CommentParcel bean);

		void onUnlike(CommentParcel bean);
	}

}
