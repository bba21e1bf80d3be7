/*
 * Binds an article's detail list, one ReplyParcel per row. The row with floor index 0 uses the
 * original-post layout with a horizontal like strip, and every other row uses the reply layout
 * with up to two inline child replies and a like toggle. Both layouts then share the author
 * header, floor number, HTML content and picture strip. A QuickAction popup is built once in the
 * constructor and shown from each row's top-right area. That row click stores the parcel in
 * currentReply, which the popup's reply and delete actions read, and dismissing the popup clears
 * it.
 */
package com.braneren.rrmj.society.function.old.adapter.community;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.ReplyChildParcel;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.html.HtmlTextView;
import com.braneren.rrmj.society.common.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.common.html.support.HtmlTagHandler;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * function: 社区详情评论
 */
public final class ArticleDetailReplyAdapter extends QuickListAdapter {
	/**
	 * Receives confirmed deletions. deleteAll is true, with the article id, when the target
	 * reply's author id equals authorId; otherwise it is false, with the reply's own id.
	 */
	public OnDeleteListener replyDeleteListener;
	/**
	 * Held weakly so the adapter does not keep the activity alive; the constructor, convert and
	 * the private helpers return early once it has been cleared.
	 */
	protected WeakReference<BaseActivity> activityRef;
	/**
	 * When true, convert makes the avatar and the name open the author's user page.
	 */
	protected boolean authorClickable = true;
	/**
	 * Reply the popup acts on: set by a row's top-right click and reset to null by the popup's
	 * dismiss listener.
	 */
	protected ReplyParcel currentReply;
	protected QuickAction quickAction;
	/**
	 * Author id of the floor-0 post, written while that row is bound. Reply rows compare their
	 * authors against it, so until floor 0 has been bound it holds 0 or an earlier value.
	 */
	public long authorId;
	/**
	 * Handler created on the thread that builds the adapter and handed to every LikeTask.
	 */
	Handler handler = new Handler();
	/**
	 * Users shown in the floor-0 like strip; its size is the displayed count, and it is only read
	 * during binding, so a change needs a rebind to show.
	 */
	public ArrayList<AuthorParcel> likeList = new ArrayList<>();

	public interface OnDeleteListener {
		void onDelete(boolean deleteAll, long id);
	}

	/**
	 * Registers the floor-based item type delegate, then builds the popup with action ids 1 and 2,
	 * which onItemClick branches on.
	 */
	public ArticleDetailReplyAdapter(BaseActivity baseActivity) {
		super(baseActivity);
		setItemTypeDelegate(itemTypeSelector);
		activityRef = new WeakReference<>(baseActivity);
		BaseActivity activity = activityRef.get();
		if (activity == null) {return;}
		ActionItem itemReply = new ActionItem(1, "");
		ActionItem itemDelete;
		if (Tools.isOfficialUser()) {
			itemDelete = new ActionItem(2, "");
		} else {
			itemDelete = new ActionItem(2, "");
		}
		quickAction = new QuickAction(activity);
		quickAction.addActionItem(itemReply);
		quickAction.addActionItem(itemDelete);
		quickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
			@Override
			public void onItemClick(int pos, int id) {
				if (id == 1) {
					if (BaseActivity.isLogin()) {
						if (UserConfig.getInstance().isSilence) {
							AlertDialogUtils.createShutupDialog(activity, UserConfig.getInstance().silenceMsg);
						} else {
							if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
								if (currentReply != null) {
									ActivityUtils.goCommunityArticleReplyActivity(activity, currentReply, authorId);
								}
							} else {
								if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
									AlertDialogUtils.createUserHintDialog(activity, activity.getResources().getString(R.string.user_hint_msg02));
								} else {
									if (currentReply != null) {
										ActivityUtils.goCommunityArticleReplyActivity(activity, currentReply, authorId);
									}
								}
							}
						}
					} else {
						activity.loginActivity();
					}
				} else if (id == 2) {
					// Id 2 requires a stored token. Only official users reach the confirmation
					// dialog; everyone else gets a toast.
					if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
						ActivityUtils.goLoginActivity(activity);
					} else {
						if (Tools.isOfficialUser()) {
							boolean isMaster;
							if (currentReply.getAuthorView().getId() == authorId) {
								isMaster = true;
							} else {
								isMaster = false;
							}
							String msg;
							if (isMaster) {
								msg = "";
							} else {
								msg = "";
							}
							// Captured into a local because dismissing the popup sets currentReply
							// to null before a dialog button can be pressed.
							final ReplyParcel targetReply = currentReply;
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle(isMaster ? "" : "");
							builder.setMessage(msg);
							builder.setPositiveButton("", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							// The negative button performs the delete. If the target's author is
							// the post author, the whole article is reported by article id;
							// otherwise just the reply, by its id.
							builder.setNegativeButton("", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									if (replyDeleteListener != null) {
										if (targetReply.getAuthorView().getId() == authorId) {
											replyDeleteListener.onDelete(true, targetReply.getArticleId());
										} else {
											replyDeleteListener.onDelete(false, targetReply.getId());
										}
									}
								}
							});
							builder.show();
						} else {
							ToastUtils.showShort(activity, "");
						}
					}
				}
			}
		};
		quickAction.setOnDismissListener(new QuickAction.DismissListener() {
			@Override
			public void onDismiss() {
				currentReply = null;
			}
		});
	}

	@Override
	protected void convert(ListViewHolder helper, Object item) {
		final ReplyParcel parcel = (ReplyParcel) item;
		final BaseActivity activity = activityRef.get();
		if (activity == null || parcel == null) {
			return;
		}
		switch (helper.layoutId) {
			case R.layout.item_list_article_detail_louzhu:
				helper.getView(R.id.rl_item_top_right).setVisibility(View.VISIBLE);
				helper.setVisibility(R.id.tv_item_floor, View.VISIBLE);
				helper.setText(R.id.tv_item_article_title, parcel.getArticleTitle());
				if (parcel.getAuthorView() != null) {
					authorId = parcel.getAuthorView().getId();
				}
				// The like strip appears only when likeList is non-empty. A new layout manager and
				// LikeListAdapter are created on every bind, and tapping the count opens the full
				// like list.
				if (likeList != null && likeList.size() > 0) {
					helper.setVisibility(R.id.linear_layout, View.VISIBLE);
					helper.setVisibility(R.id.recycler_reward_list, View.VISIBLE);
					helper.setVisibility(R.id.v_bottom_seperate2, View.VISIBLE);
					helper.setText(R.id.textview_like_num, "" + likeList.size() + "");
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
					linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					RecyclerView view = (RecyclerView) helper.getView(R.id.recycler_reward_list);
					view.setLayoutManager(linearLayoutManager);
					LikeListAdapter likeListAdapter = new LikeListAdapter(activity, likeList);
					view.setAdapter(likeListAdapter);
					helper.setOnClickListener(R.id.textview_like_num, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.goLikeListActivity(activity, likeList);
						}
					});
				} else {
					helper.setVisibility(R.id.linear_layout, View.GONE);
					helper.setVisibility(R.id.recycler_reward_list, View.GONE);
					helper.setVisibility(R.id.v_bottom_seperate2, View.GONE);
				}
				break;
			case R.layout.item_list_article_detail_reply:
				helper.getView(R.id.rl_item_top_right).setVisibility(View.VISIBLE);
				helper.setVisibility(R.id.tv_item_floor, View.VISIBLE);
				// Child-reply views follow the child count: 1 shows the first line and the
				// divider, 2 also shows the second line, and 3 or more add the link to the reply
				// detail.
				helper.setVisibility(R.id.ll_show_child_reply, parcel.getChildReplyCount() > 0 ? View.VISIBLE : View.GONE);
				helper.setVisibility(R.id.tv_article_reply_one, parcel.getChildReplyCount() > 0 ? View.VISIBLE : View.GONE);
				helper.setVisibility(R.id.v_article_reply_line, parcel.getChildReplyCount() > 0 ? View.VISIBLE : View.GONE);
				helper.setVisibility(R.id.tv_article_reply_two, parcel.getChildReplyCount() >= 2 ? View.VISIBLE : View.GONE);
				helper.setVisibility(R.id.tv_article_go_reply_detail, parcel.getChildReplyCount() >= 3 ? View.VISIBLE : View.GONE);
				// The list size is checked as well as the count, so a count larger than the
				// delivered list leaves that line unbound instead of failing.
				if (parcel.getChildReplyCount() > 0 && parcel.getChildReplyViewList() != null && parcel.getChildReplyViewList().size() > 0) {
					bindChildReply((HtmlTextView) helper.getView(R.id.tv_article_reply_one), parcel.getChildReplyViewList().get(0));
				}
				if (parcel.getChildReplyCount() >= 2 && parcel.getChildReplyViewList() != null && parcel.getChildReplyViewList().size() > 1) {
					bindChildReply((HtmlTextView) helper.getView(R.id.tv_article_reply_two), parcel.getChildReplyViewList().get(1));
				}
				// Both the child-reply block and the detail link open the reply screen for this
				// parcel with the current authorId.
				helper.setOnClickListener(R.id.ll_show_child_reply, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ActivityUtils.goCommunityArticleReplyActivity(activity, parcel, authorId);
					}
				});
				helper.setOnClickListener(R.id.tv_article_go_reply_detail, new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ActivityUtils.goCommunityArticleReplyActivity(activity, parcel, authorId);
					}
				});

				helper.setVisibility(R.id.textview_likecount, View.VISIBLE);
				helper.setText(R.id.textview_likecount, String.valueOf(parcel.getLikeCount()));
				// Re-enabled on every bind, which undoes the click lock set when a like request is
				// sent.
				helper.getTextView(R.id.textview_likecount).setClickable(true);
				if (parcel.isLike()) {
					helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
				} else {
					helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
				}

				// Toggles the like. When the user is logged in, it sends a delete or add request
				// according to isLike and disables the count until the row is bound again. On
				// success it flips the flag and adjusts the count by one, for example 5 becomes 4
				// on removal. notifyDataSetChanged then rebinds the row with the new icon. On
				// failure nothing changes, so the count stays disabled until some other rebind.
				helper.setOnClickListener(R.id.textview_likecount, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (BaseActivity.isLogin()) {
							if (parcel.isLike()) {//移除赞
								BaseActivity activity = activityRef.get();
								if (activity != null) {
									// 取消点赞请求
									new LikeTask(activity, handler, activity.TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
										@Override
										public void onResponseSuccess(Object data) {
											parcel.setLike(false);
											parcel.setLikeCount(parcel.getLikeCount() - 1);
											notifyDataSetChanged();
										}

										@Override
										public void onResponseFail(String msg) {
										}
									}, RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token, String.valueOf(parcel.getId())))
											.setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
								}
								helper.getTextView(R.id.textview_likecount).setClickable(false);
							} else {//添加赞

								BaseActivity activity = activityRef.get();
								if (activity != null) {
									// 点赞请求
									new LikeTask(activity, handler, activity.TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
										@Override
										public void onResponseSuccess(Object data) {
											parcel.setLike(true);
											parcel.setLikeCount(parcel.getLikeCount() + 1);
											notifyDataSetChanged();
										}

										@Override
										public void onResponseFail(String msg) {
										}
									}, RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token, String.valueOf(parcel.getId())))
											.setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
								}
								helper.getTextView(R.id.textview_likecount).setClickable(false);
							}
						} else {
							activity.loginActivity();
						}
					}
				});
				break;

		}
		// Author header: avatar, name, verification mark and level, with profile clicks only when
		// authorClickable is set.
		if (parcel.getAuthorView() != null) {
			ImageLoadUtils2.showPictureWithAvatar(activity, parcel.getAuthorView().getHeadImgUrlM(), (SimpleDraweeView) helper.getView(R.id.iv_item_head_image), 48, 48);
			if (authorClickable) {
				helper.setOnClickListener(R.id.iv_item_head_image, new UserClickListener(activity, parcel.getAuthorView().getId()));
				helper.setOnClickListener(R.id.tv_item_show_name, new UserClickListener(activity, parcel.getAuthorView().getId()));
			}
			String roleInfo = parcel.getAuthorView().getRoleInfo();
			Tools.userAddV(helper.getImageView(R.id.iv_item_confirm), roleInfo);
			helper.setText(R.id.tv_item_show_name, parcel.getAuthorView().getNickName());
			// The second post-author badge shows when this row's author is the floor-0 author,
			// including on the floor-0 row itself.
			helper.setVisibility(R.id.iv_item_louzhu2, authorId == parcel.getAuthorView().getId() ? View.VISIBLE : View.GONE);

			// Known roles map to their icons and any other non-null role hides the badge. A null
			// role skips this block, so the badge keeps whatever visibility it already had.
			if (parcel.getAuthorView().getRoleInfo() != null) {// 判断版主、首席、资讯创建者
				helper.setVisibility(R.id.iv_item_louzhu, View.VISIBLE);
				switch (parcel.getAuthorView().getRoleInfo()) {
					case "admin":
						helper.setImageResource(R.id.iv_item_louzhu, R.drawable.ic_admin);
						break;
					case "infoCreator":
						helper.setImageResource(R.id.iv_item_louzhu, R.drawable.ic_info_creator);
						break;
					case "chiefEditor":
						helper.setImageResource(R.id.iv_item_louzhu, R.drawable.ic_chief_editor);
						break;
					default:
						helper.setVisibility(R.id.iv_item_louzhu, View.GONE);
						break;
				}
			}
			helper.setVisibility(R.id.tv_item_show_level, View.VISIBLE);
			((LevelView) helper.getView(R.id.tv_item_show_level)).setLevel(parcel.getAuthorView().getLevel());
		}

		// Floor numbers are shown 1-based: index 0 is displayed as 1.
		helper.setText(R.id.tv_item_floor, String.valueOf((parcel.getFloorIndex() + 1)) + "");
		helper.setText(R.id.tv_item_show_top_time, String.valueOf(parcel.getCreateTimeStr()));
		// Shows the popup anchored on the right icon, then records this row's parcel as the
		// popup's target.
		helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quickAction.show(helper.getView(R.id.iv_item_right));
				currentReply = parcel;
			}
		});
		// Newlines are stripped before HTML parsing. Images load through HtmlImageGetter into this
		// TextView, and custom tags go to HtmlTagHandler. LinkMovementMethod makes the resulting
		// links tappable.
		if (parcel.getContent() != null) {

			helper.setVisible(R.id.tv_item_article_content, true);
			((TextView) helper.getView(R.id.tv_item_article_content)).setText(Html.fromHtml(parcel.getContent().replace("\n", ""), new HtmlImageGetter(activity, (TextView) helper.getView(R.id.tv_item_article_content)), new HtmlTagHandler(activity)));
		} else {
			helper.setVisible(R.id.tv_item_article_content, false);
		}
		helper.getTextView(R.id.tv_item_article_content).setClickable(true);
		helper.getTextView(R.id.tv_item_article_content).setMovementMethod(LinkMovementMethod.getInstance());
		((LinearLayout) helper.getView(R.id.ll_item_show_picture)).removeAllViews();
		int picSize = parcel.getImgList() == null ? 0 : parcel.getImgList().size();
		final BaseActivity baseActivity = activity;
		for (int i = 0; i < picSize; i++) {
			final int index = i;
			View view = LayoutInflater.from(activity).inflate(R.layout.layout_image, null);
			final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.iv_show_image);
			int width = parcel.getImgList().get(i).getWidth();
			int height = parcel.getImgList().get(i).getHeight();
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			// The width is capped at the template's width and the height keeps the aspect ratio in
			// integer math. With a 600 template, a 300x200 image gets 300x200 and a 1200x800 image
			// gets 600x400. A width of 0 or less keeps the template size.
			if (width > 0) {
				if (width < layoutParams.width) {
					layoutParams.width = width;
				}
				layoutParams.height = layoutParams.width * height / width;
			}
			imageView.setLayoutParams(layoutParams);
			// Opens the gallery at this picture's position in the parcel's image list.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.goPictureGalleryActivity(baseActivity, index, parcel.getImgList());
				}
			});
			((LinearLayout) helper.getView(R.id.ll_item_show_picture)).addView(view, i);
			ImageLoadUtils2.showPictureNoFradeAndFitCenter(activity, parcel.getImgList().get(i).getHttpB(), imageView, 340, 200);
		}
	}


	/**
	 * Writes the styled author name, an optional post-author icon, the content and the styled time
	 * into one line of text.
	 */
	private void bindChildReply(HtmlTextView textView, ReplyChildParcel childInfo) {
		BaseActivity activity = activityRef.get();
		if (activity == null) {return;}
		textView.setText(buildStyledName(childInfo.getAuthorName() + ""));
		// The icon is added when the child's getId() equals authorId.
		if (authorId == childInfo.getId()) {
			textView.append(" ");
			Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_louzhu);
			if (drawable != null)
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// The four placeholder characters are entirely covered by the ImageSpan, so the icon
			// is drawn in place of the text.
			SpannableString span = new SpannableString("easy");
			span.setSpan(new ImageSpan(drawable), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.append(span);
		}
		// Concatenating with a String turns the parsed HTML into plain text, so only its text,
		// without spans, is appended.
		textView.append("  " + Html.fromHtml(childInfo.getContent()));
		textView.append("     ");
		textView.append(buildStyledName(childInfo.getCreateTimeStr()));
	}

	/**
	 * Applies one text appearance over the whole string; it returns null when the activity has
	 * been cleared.
	 */
	private SpannableStringBuilder buildStyledName(String name) {
		BaseActivity activity = activityRef.get();
		if (activity == null) {return null;}
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(name);
		builder.setSpan(new TextAppearanceSpan(activity, R.style.Font_12_color_24_8f_bb), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Floor index 0 maps to view type 1 and the original-post layout; every other floor maps to
	 * type 2 and the reply layout, which matches the two types reported.
	 */
	private ItemTypeDelegate<ReplyParcel> itemTypeSelector = new ItemTypeDelegate<ReplyParcel>() {

		@Override
		public int getItemViewType(int position, ReplyParcel item) {
			int type = 0;
			if (item.getFloorIndex() == 0) {
				type = 1;
			} else {
				type = 2;
			}
			return type;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getLayoutId(int viewType, ReplyParcel item) {
			int id = R.layout.item_list_article_detail_reply;
			switch (item.getFloorIndex()) {

				case 0:
					id = R.layout.item_list_article_detail_louzhu;
					break;
				default:
					id = R.layout.item_list_article_detail_reply;
					break;
			}
			return id;
		}
	};
}
