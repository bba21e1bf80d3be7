/*
 * Binds each CommentParcel to a comment row, covering the author, the like count, the quoted
 * parent comment and the click targets. A per-row overflow button opens one shared QuickAction
 * popup and records its comment in mClickBean. The popup's reply and report actions act on that
 * comment, and dismissing the popup clears it. The like control sends a LikeTask and updates the
 * comment locally only when the request succeeds.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 动态界面评论Adapter
 */
public class DynamicCommentAdapter extends QuickListAdapter<CommentParcel> implements StorageConstants {
	/**
	 * Action ids given to the ActionItems and matched in the popup's onItemClick switch.
	 */
	protected static final int ID_REPLY = 1;
	protected static final int ID_REPORT = 2;
	/**
	 * Comment whose popup is currently open. It is set by the overflow click and cleared on
	 * dismiss, and both actions do nothing while it is null.
	 */
	protected CommentParcel mClickBean;
	protected QuickAction mQuickAction;
	private BaseActivity mActivity;
	/**
	 * Created on the thread that builds the adapter and handed to every LikeTask.
	 */
	private Handler mHandle = new Handler();

	public DynamicCommentAdapter(BaseActivity activity) {
		super(activity, R.layout.item_listview_dynamic_comment);
		this.mActivity = activity;
		// Must run after mActivity is assigned, because the QuickAction is constructed with it.
		initQuickAciton();
	}

	private void initQuickAciton() {
		ActionItem replyItem = new ActionItem(ID_REPLY, "回复");
		ActionItem reportItem = new ActionItem(ID_REPORT, "举报");
		mQuickAction = new QuickAction(mActivity);
		mQuickAction.addActionItem(replyItem);
		mQuickAction.addActionItem(reportItem);
		mQuickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
			@Override
			public void onItemClick(int pos, int actionId) {
				mQuickAction.getActionItem(pos);
				switch (actionId) {
					case ID_REPLY:
						// 回复
						if (mClickBean != null) {
							// Reply checks run in order. A user who is not logged in is sent to
							// login, and a silenced user sees the shut-up dialog with silenceMsg.
							// A special role posts the reply event directly. Anyone else gets the
							// hint dialog when Tools.isLevelAbove2 returns true, and otherwise the
							// reply event is posted.
							if (BaseActivity.isLogin()) {
								if (UserConfig.getInstance().isSilence) {
									AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
								} else {
									if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)){
										CommentEvent event = new CommentEvent();
										event.setCommentParcel(mClickBean);
										// Subscribers on the default EventBus receive the selected
										// comment and open the reply flow.
										EventBus.getDefault().post(event);
									}else {
										if(Tools.isLevelAbove2(UserConfig.getInstance().level)) {
											AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
										}else {
											CommentEvent event = new CommentEvent();
											event.setCommentParcel(mClickBean);
											EventBus.getDefault().post(event);
										}
									}
								}
							} else {
								mActivity.loginActivity();
							}
						}
						break;
					case ID_REPORT:
						// 举报
						if (mClickBean != null) {
							if (!BaseActivity.isLogin()) {
								mActivity.loginActivity();
							} else {
								// The report goes to the accuse-create URL with the token, the
								// comment id as a string and the type "comment"; success and
								// failure callbacks do nothing.
								new ReportTask(mActivity, new Handler(), TAG, new IVolleyCallBackImp() {

									@Override
									public void onResponseSuccess(Object dto) {
									}

									@Override
									public void onResponseFail(String code) {
									}

									@Override
									public void onResponseError(Exception e) {
										super.onResponseError(e);
									}
								},
										RrmjApiParams.getReportParam(UserConfig.getInstance().token,
												String.valueOf(mClickBean.getId()), "comment"))
										.setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
							}
						}
						break;
				}
			}
		};
		// Clearing on dismiss keeps a later action from applying to a comment whose popup is
		// already closed.
		mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
			@Override
			public void onDismiss() {
				mClickBean = null;
			}
		});
	}

	@Override
	protected void convert(final BaseAdapterHelper helper, final CommentParcel comment) {
		// Rows are recycled, so these views are made visible again on every bind.
		helper.setVisible(R.id.rl_item_top_right, true);
		helper.setVisible(R.id.textview_likecount, true);

		ImageLoadUtils.showPictureWithAvatar(mActivity, comment.getAuthor().getHeadImgUrlM(),
				(ImageView) helper.getView(R.id.iv_item_head_image));
		helper.setOnClickListener(R.id.iv_item_head_image,
				new UserClickListener(mActivity, comment.getAuthor().getId()));
		helper.setOnClickListener(R.id.tv_item_show_name,
				new UserClickListener(mActivity, comment.getAuthor().getId()));

		int thumpsUp = comment.getLikeCount();
		// A zero count shows empty text, and any other value shows the number, e.g. 0 gives "" and
		// 3 gives "3".
		helper.setText(R.id.textview_likecount, thumpsUp != 0 ? String.valueOf(thumpsUp) : "");
		if (comment.isLiked()) {
			helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(
					mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
		} else {
			helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(
					mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
		}
		String roleInfo = comment.getAuthor().getRoleInfo();
		Tools.userAddV(helper.getImageView(R.id.iv_item_confirm), roleInfo);
		helper.setText(R.id.tv_item_show_name, comment.getAuthor().getNickName());
		helper.getView(R.id.tv_item_show_level).setVisibility(View.INVISIBLE);
		((LevelView) helper.getView(R.id.tv_item_show_level)).setLevel(comment.getAuthor().getLevel());
		helper.setText(R.id.tv_item_show_top_time, comment.getCreateTimeStr());
		helper.setText(R.id.tv_item_show_content, comment.getContent());
		// The quoted parent is shown only when both a parent author and non-empty parent content
		// exist.
		if (comment.getParentAuthor() == null || TextUtils.isEmpty(comment.getParentContent())) {
			helper.setVisible(R.id.ll_item_show_parent_content, false);
		} else {
			helper.setVisible(R.id.ll_item_show_parent_content, true);
			String parentContentUser = comment.getParentAuthor().getNickName() + " : ";
			String parentContent = comment.getParentContent();
			// Two spans split the quote at the prefix length. For a nickname "Ann" the prefix is
			// "Ann : " (6 chars), so chars 0–6 get the first style and the content gets the
			// second.
			Spannable span = new SpannableString(parentContentUser + parentContent);
			span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_99_99_99), 0,
					parentContentUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_66_66_66), parentContentUser.length(),
					span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) helper.getView(R.id.tv_item_show_parent_content)).setText(span);
		}
		helper.setText(R.id.tv_item_show_like_number, comment.getLikeCount() + "");
		if (comment.isLiked()) {
			helper.setBackgroundRes(R.id.iv_item_like_image, R.drawable.icon_like_h);
		} else {
			helper.setBackgroundRes(R.id.iv_item_like_image, R.drawable.icon_like_s_n);
		}
		// Tags store the row position and the parcel on each target, so one shared listener can
		// tell which comment was tapped.
		if (mClick != null) {
			helper.setTag(R.id.rl_item_comment, R.id.id_target_position, helper.getPosition());
			helper.setTag(R.id.rl_item_comment, R.id.id_target_parcel, comment);
			helper.setOnClickListener(R.id.rl_item_comment, mClick);

			helper.setTag(R.id.rl_item_like, R.id.id_target_position, helper.getPosition());
			helper.setTag(R.id.rl_item_like, R.id.id_target_parcel, comment);
			helper.setOnClickListener(R.id.rl_item_like, mClick);
		}
		// Toggles the like: a liked comment is unliked and an unliked one is liked, and users who
		// are not logged in are sent to login instead.
		helper.setOnClickListener(R.id.textview_likecount, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (BaseActivity.isLogin()) {
					if (comment.isLiked()) {
						delLike(comment);
					} else {
						addLike(comment);
					}
				} else {
					mActivity.loginActivity();
				}
			}
		});
		helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is anchored on the iv_item_right view, and the comment is recorded
				// only after the popup is shown.
				View delBtn = helper.getView(R.id.iv_item_right);
				mQuickAction.show(delBtn);
				mClickBean = comment;
			}
		});
	}

	/**
	 * On success the comment is marked unliked, its count drops by one (e.g. 5 becomes 4) and the
	 * whole list redraws. On failure nothing changes locally.
	 */
	private void delLike(final CommentParcel comment) {
		new LikeTask(mActivity, mHandle, TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
			@Override
			public void onResponseSuccess(Object dto) {
				comment.setLiked(false);
				comment.setLikeCount(comment.getLikeCount() - 1);
				notifyDataSetChanged();
			}

			@Override
			public void onResponseFail(String code) {
			}
		},
				RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token, String.valueOf(comment.getId()))).setUrl(RrmjApiURLConstant.getLikeDelURL())
				.exceute();
	}

	/**
	 * Mirrors delLike with the add URL: on success the comment is marked liked and its count rises
	 * by one (e.g. 4 becomes 5). It uses the same request tag as delLike.
	 */
	private void addLike(final CommentParcel comment) {
		new LikeTask(mActivity, mHandle, TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
			@Override
			public void onResponseSuccess(Object dto) {
				comment.setLiked(true);
				comment.setLikeCount(comment.getLikeCount() + 1);
				notifyDataSetChanged();
			}

			@Override
			public void onResponseFail(String code) {
			}
		},
				RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token, String.valueOf(comment.getId()))).setUrl(RrmjApiURLConstant.getLikeAddURL())
				.exceute();
	}
}
