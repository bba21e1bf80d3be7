/*
 * A bottom comment bar with two states: a top bar holding share, collect, like and comment-count
 * controls, and a hidden reply box holding a text input, a remaining-character counter, an
 * add-image button and a send button. The constructor reads the XML attributes that pick which
 * top-bar controls show and the input's maximum length, then inflates the layout and attaches
 * every listener. Call setBaseActivity before the user can touch the bar, because the touch and
 * click handlers use that activity for dialogs, toasts and login navigation. Tapping the
 * write-comment area passes login, phone and permission checks before it hides the top bar and
 * shows the reply box, and resetInput reverses that. Send checks the text and the user's rights
 * before it calls sendListener, and the host then reads the text through getContentText.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * The host sets the public listener fields directly; the view adds its own login or permission
 * checks in front of some of them.
 */
public class CommentLayoutView2 extends FrameLayout {

	/**
	 * A callback with no arguments, shared by the collect, comment-count, like, share, send and
	 * add-image actions.
	 */
	public interface OnActionClickListener {
		void onClick();
	}

	/**
	 * Runs on every tap of the write-comment area, before any checks, so it fires even when the
	 * user is then sent to login.
	 */
	public interface OnWriteCommentListener {
		void onClick();
	}

	/**
	 * On gaining focus it refreshes the counter, drops the pen icon and toggles the soft keyboard;
	 * on losing focus it hides the keyboard and shows the pen again only if the input is empty.
	 */
	private final class ContentFocusChangeHandler implements OnFocusChangeListener { // 光标改变监听
		@Override
		public final void onFocusChange(View view, boolean hasFocus) {
			String s = ((EditText) view).getText().toString();
			int length = 0;
			if (TextUtils.isEmpty(s)) {
				length = 0;
			} else {
				length = s.length();
			}
			if (hasFocus) {
				// For example, with maxLength 500 and 20 characters typed, the counter shows 480.
				remainNumberText.setText(String.valueOf(maxLength - length));
				contentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				((InputMethodManager) contentInput.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				((InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
						.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
				if (length == 0) {
					contentInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
							R.drawable.icon_list_pen), null, null, null);
				} else {
					contentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}
		}
	}

	// 文本监听变化
	private final class ContentTextWatcher implements TextWatcher {
		/**
		 * Set by onTextChanged, which runs before afterTextChanged for the same edit, so it is
		 * never null when afterTextChanged reads its length.
		 */
		private CharSequence lastText;
		private View view;

		public ContentTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			lastText = s;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public final void afterTextChanged(Editable editable) {
			// Only the content input's id is handled; a watcher built for any other view does
			// nothing.
			switch (view.getId()) {
			case R.id.et_input_content:
				// The counter is maxLength minus the current length; send still rejects text over
				// maxLength on its own.
				remainNumberText.setText(String.valueOf((maxLength - lastText.length())));
				if (TextUtils.isEmpty(contentInput.getText())) {
					contentInput.setCompoundDrawables(getResources().getDrawable(
							R.drawable.icon_list_pen), null, null, null);
				} else {
					contentInput.setCompoundDrawables(null, null, null, null);
				}
				break;
			}
		}
	}

	/**
	 * Null until setBaseActivity is called; the touch, send and dialog paths dereference it.
	 */
	BaseActivity activity;
	private TextView commentCountText;
	public OnActionClickListener collectListener;
	private ImageView collectIcon;
	public OnActionClickListener commentClickListener;
	public EditText contentInput;
	public LinearLayout commentLayout;// 回复框
	private OnActionClickListener addImageClickListener;// 添加图片按钮点击响应函数
	private ImageView addImageFlag;// 添加图片标示
	private RelativeLayout addImageLayout;// 添加图片按钮视图
	private ImageView shareIcon;
	public OnActionClickListener shareListener;
	public OnActionClickListener likeClickListener;
	private TextView likeCountText;
	private ImageView likeIcon;
	private LinearLayout likeCountLayout;
	/**
	 * Comes from the ReplyLayoutView attribute or the comment_content_max_length resource, and can
	 * be replaced later by setContentMaxLength.
	 */
	private int maxLength;// 最大长度
	/**
	 * Hint restored by resetInput; setOriginalHint replaces it.
	 */
	private String originalHint;// hint内容：
	private TextView remainNumberText;// 页面显示的可用长度
	private View rootView;
	public OnActionClickListener sendListener;
	private TextView sendText;// 发送按钮
	private boolean showAddImage;// 显示添加图片
	private boolean showCollect;// 显示收藏
	private boolean showCommentButton;// 显示评论按钮
	private boolean showLikeCount;// 显示点赞
	private boolean showShare;// 显示分享
	public RelativeLayout topBar;
	public OnWriteCommentListener writeCommentListener;

	private LinearLayout writeCommentLayout;

	public CommentLayoutView2(Context context) {
		this(context, null);
	}

	public CommentLayoutView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentLayoutView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		showAddImage = false;
		showShare = false;
		showCollect = false;
		showCommentButton = false;
		showLikeCount = false;// 是否显示点赞
		// Attributes are read by index within the styleable; like count defaults to shown and
		// every other control defaults to hidden.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
		showAddImage = array.getBoolean(2, false);
		showShare = array.getBoolean(0, false);
		showCollect = array.getBoolean(3, false);
		showCommentButton = array.getBoolean(4, false);
		showLikeCount = array.getBoolean(1, true);// 是否显示点赞
		array.recycle();

		TypedArray arrayM = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
		maxLength = arrayM.getInt(0, this
				.getResources().getInteger(R.integer.comment_content_max_length));
		arrayM.recycle();
		// Attaching to this view is what lets the findViewById calls below find the inflated
		// children.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_layout_2, this, true);
		contentInput = (EditText) findViewById(R.id.et_input_content);
		contentInput.addTextChangedListener(new ContentTextWatcher(contentInput));
		contentInput.setOnFocusChangeListener(new ContentFocusChangeHandler());
		// A refused ACTION_DOWN returns true so the EditText never takes focus or raises the
		// keyboard, and setFocusableInTouchMode(false) keeps it unfocusable until an allowed path turns it back on.
		// Returning false on the allowed paths lets the EditText still place the cursor as usual.
		contentInput.setOnTouchListener(new OnTouchListener() {
			@Override
			public final boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_DOWN is checked; later events in the same gesture return false and
				// reach the EditText.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (!BaseActivity.isLogin()) {
						contentInput.clearFocus();
						contentInput.setFocusableInTouchMode(false);
						activity.loginActivity();
						return true;
					} else if (UserConfig.getInstance().isSilence) {
						contentInput.clearFocus();
						contentInput.setFocusableInTouchMode(false);
						AlertDialogUtils.createShutupDialog(activity,
								UserConfig.getInstance().silenceMsg);
						return true;
					} else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
						contentInput.setFocusableInTouchMode(true);
						contentInput.requestFocus();
					} else {
						// When isLevelAbove2 returns true the user sees a hint dialog and the
						// input stays unfocusable.
						if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
							contentInput.clearFocus();
							contentInput.setFocusableInTouchMode(false);
							AlertDialogUtils.createUserHintDialog(activity,
									activity.getResources().getString(R.string.user_hint_msg01));
							return true;
						}
						contentInput.setFocusableInTouchMode(true);
						contentInput.requestFocus();
					}
				}
				return false;
			}
		});
		originalHint = contentInput.getHint().toString();
		remainNumberText = (TextView) findViewById(R.id.tv_show_remain_number);
		// The input starts empty, so the whole maxLength is left.
		remainNumberText.setText(String.valueOf(maxLength));
		addImageLayout = (RelativeLayout) findViewById(R.id.rl_add_img);
		addImageFlag = (ImageView) findViewById(R.id.iv_show_add_pictrue_flag);
		addImageLayout.setVisibility(showAddImage ? View.VISIBLE : View.GONE);
		sendText = (TextView) findViewById(R.id.tv_show_send);
		shareIcon = (ImageView) findViewById(R.id.iv_share);
		commentLayout = (LinearLayout) findViewById(R.id.llyt_comment);
		// Hidden until the write-comment tap reveals it; resetInput hides it again.
		commentLayout.setVisibility(View.GONE);
		likeCountLayout = (LinearLayout) findViewById(R.id.ll_like_count);
		writeCommentLayout = (LinearLayout) findViewById(R.id.ll_write_comment);
		topBar = (RelativeLayout) findViewById(R.id.rlyt_top_bar);
		collectIcon = (ImageView) findViewById(R.id.iv_collect);
		likeIcon = (ImageView) findViewById(R.id.iv_like_count);
		commentCountText = (TextView) findViewById(R.id.tv_comment);
		likeCountText = (TextView) findViewById(R.id.tv_like_count);
		shareIcon.setVisibility(showShare ? VISIBLE : GONE);
		collectIcon.setVisibility(showCollect ? VISIBLE : GONE);
		commentCountText.setVisibility(showCommentButton ? VISIBLE : GONE);
		likeCountLayout.setVisibility(showLikeCount ? VISIBLE : GONE);
		commentCountText.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View view) {
				if (commentClickListener != null) {
					commentClickListener.onClick();
				}
			}
		});
		sendText.setOnClickListener(new OnClickListener() { // 【发送】
					@Override
					public final void onClick(View view) {
						// Checks run in order: empty, longer than maxLength, under 3 characters,
						// all-same characters, then user rights; "ab" stops at the 3-character
						// check with the comment_max toast.
						if (TextUtils.isEmpty(contentInput.getText().toString())) {
							// 如果没有输入文字时
							ToastUtils.showShort(activity, activity.getResources().getString(
									R.string.comment_empty));
						} else if (contentInput.getText().toString().length() > maxLength) {
							// 如果输入长度大于最大长上就提示不能大于maxLength的长度限制
							ToastUtils.showShort(activity, "超过" + maxLength + "字限制");
						} else if (getContentText().length() < 3) {
							// 少于3个字
							ToastUtils.showShort(activity.getResources().getString(
									R.string.comment_max));
						} else if (Tools.isSameChars(getContentText())) {
							// 相同字符检测
							ToastUtils.showShort(activity.getResources().getString(
									R.string.comment_samechars)); // 重复字提示
						} else {// 开始发送
							// With no sendListener set, a valid send does nothing at all, not even
							// the login redirect.
							if (sendListener != null) {
								// The same login, silence, special-user and level gates as the
								// input's touch listener, so a user who gained focus earlier is
								// checked again at send time.
								if (BaseActivity.isLogin()) {
									if (UserConfig.getInstance().isSilence)
										AlertDialogUtils.createShutupDialog(activity,
												UserConfig.getInstance().silenceMsg);
									else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
										sendListener.onClick();
									} else {
										if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {// 等级大于2级时
											AlertDialogUtils.createUserHintDialog(activity,
													activity.getResources().getString(
															R.string.user_hint_msg01));
										} else {
											sendListener.onClick();
										}
									}
								} else {
									activity.loginActivity();
								}
							}
						}
					}
				});
		writeCommentLayout.setOnClickListener(new OnClickListener() {
			// 【发表评论】点击事件
					@Override
					public final void onClick(View view) { // 写评论
						if (writeCommentListener != null) {
							writeCommentListener.onClick();
						}
						// Login here is judged by an empty token, not by BaseActivity.isLogin as
						// in the send and touch paths.
						if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
							ActivityUtils.goLoginActivity(activity);
						} else if (!UserConfig.getInstance().isMobileValid()) {
							ToastUtils.showShort(activity, "账号未绑定手机，无法操作");
							ActivityUtils.goRegisterActivityAndTypeAndToken(activity, 6,
									UserConfig.getInstance().token);
						} else if (!UserConfig.getInstance().isSilence) {
							if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
								contentInput.setFocusableInTouchMode(true);
								contentInput.requestFocus();
								topBar.setVisibility(View.GONE);
								commentLayout.setVisibility(View.VISIBLE);
							} else {
								// Non-special users for whom isLevelAbove2 returns true get the
								// hint dialog and the reply box stays closed.
								if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {// 等级大于2级时
									AlertDialogUtils.createUserHintDialog(activity, activity
											.getResources().getString(R.string.user_hint_msg01));
								} else {
									contentInput.setFocusableInTouchMode(true);
									contentInput.requestFocus();
									topBar.setVisibility(View.GONE);
									commentLayout.setVisibility(View.VISIBLE);
								}
							}
						} else if (UserConfig.getInstance().isSilence) {
							AlertDialogUtils.createShutupDialog(activity,
									UserConfig.getInstance().silenceMsg);
						} else if (UserConfig.getInstance().signinNum < 2) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的",
									new DialogInterface.OnClickListener() {
										@Override
										public final void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							builder.create().show();
						}
					}
				});
		// Collecting needs a non-empty token; without one the user goes to login and
		// collectListener is not called.
		collectIcon.setOnClickListener(new OnClickListener() { // 【收藏】按钮
			@Override
			public final void onClick(View view) {
				if (TextUtils.isEmpty(UserConfig.getInstance().token)) {// 未登录时
					ActivityUtils.goLoginActivity(activity);
				} else if (collectListener != null) {
					collectListener.onClick();
				}
			}
		});
		// Same token gate as collect, in front of likeClickListener.
		likeCountLayout.setOnClickListener(new OnClickListener() { // 【点赞】按钮
			@Override
			public final void onClick(View view) {
				if (TextUtils.isEmpty(UserConfig.getInstance().token)) {// 未登录时
					ActivityUtils.goLoginActivity(activity);
				} else if (likeClickListener != null) {
					likeClickListener.onClick();
				}
			}
		});
		// Share and add image call their listeners with no login check.
		shareIcon.setOnClickListener(new OnClickListener() { // 【分享】按钮
					@Override
					public final void onClick(View view) {
						if (shareListener != null) {
							shareListener.onClick();
						}
					}
				});
		addImageLayout.setOnClickListener(new OnClickListener() { // 【添加图片】
					@Override
					public final void onClick(View view) {
						if (addImageClickListener != null) {
							addImageClickListener.onClick();
						}
					}
				});
	}

	/**
	 * Reports true while the reply box is on screen; isShown also needs every ancestor visible and
	 * attached to a window.
	 */
	@Override
	public boolean isInEditMode() {
		if (commentLayout.isShown()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the bar to its first state: empty text, original hint, keyboard hidden, pen icon
	 * shown, reply box hidden and top bar shown.
	 */
	public final void resetInput() {
		contentInput.setText("");
		contentInput.setHint(originalHint);
		InputMethodManager inputMan = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMan.hideSoftInputFromWindow(contentInput.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);
		// The pen icon is set directly because the input is now empty; the text watcher may also
		// have set it.
		contentInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
				R.drawable.icon_list_pen), null, null, null);
		commentLayout.setVisibility(View.GONE);
		topBar.setVisibility(View.VISIBLE);
	}

	public final CommentLayoutView2 setCommentCount(String commentCount) {
		commentCountText.setText(commentCount);
		return this;
	}

	public final CommentLayoutView2 setLikeCount(String likeCount) {
		likeCountText.setText(likeCount);
		return this;
	}

	/**
	 * Picks the filled or plain thumb icon and, if asked, plays a 400 ms pulse from 1.0x to 1.7x
	 * around the icon's centre; without fillAfter the icon snaps back to normal size. Returns this
	 * so calls can chain.
	 */
	public final CommentLayoutView2 setLikeState(boolean likeState, boolean needAnimation) {// likeState
																							// 表示是否点赞
		if (likeState) {
			likeIcon.setImageResource(R.drawable.ic_thumb_up_h);
		} else {
			likeIcon.setImageResource(R.drawable.ic_thumb_up);
		}
		if (needAnimation) {
			Animation animation = new ScaleAnimation(1.0F, 1.7F, 1.0F, 1.7F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			animation.setDuration(400L);
			likeIcon.startAnimation(animation);
		}
		return this;
	}

	/**
	 * Same as setLikeState, but for the star icon, in its filled or plain form.
	 */
	public final CommentLayoutView2 setCollectState(boolean collected, boolean needAnimation) {
		if (collected) {
			collectIcon.setImageResource(R.drawable.ic_star_h_old);
		} else {
			collectIcon.setImageResource(R.drawable.ic_star_n_old);
		}
		if (needAnimation) {
			Animation animation = new ScaleAnimation(1.0F, 1.7F, 1.0F, 1.7F, Animation.RELATIVE_TO_SELF,
					0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
			animation.setDuration(400L);
			collectIcon.startAnimation(animation);
		}
		return this;
	}

	/**
	 * Must be called before user interaction, since the handlers use this activity for every
	 * dialog, toast and navigation.
	 */
	public void setBaseActivity(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public int getContentMaxLength() {
		return maxLength;
	}

	/**
	 * Updates the limit the send check uses, refreshes the counter at once (limit 140 with 30
	 * characters typed shows 110), and installs a LengthFilter so typing stops at the new limit;
	 * this replaces any filters already on the input.
	 */
	public void setContentMaxLength(int maxLength) {
		this.maxLength = maxLength;
		int contentLength = TextUtils.isEmpty(contentInput.getText()) ? 0 : contentInput.getText()
				.length();
		remainNumberText.setText(String.valueOf(maxLength - contentLength));
		contentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public EditText getEditTextContent() {
		return contentInput;
	}

	/**
	 * Never returns null: empty input gives "".
	 */
	public String getContentText() {
		return TextUtils.isEmpty(contentInput.getText().toString()) ? "" : contentInput.getText()
				.toString();
	}

	/**
	 * Null or empty text is ignored, so this cannot clear the input; resetInput does that.
	 */
	public void setContentText(String text) {
		if (!TextUtils.isEmpty(text)) {
			contentInput.setText(text);
		}
	}

	/**
	 * Changes only the shown hint; resetInput still restores originalHint.
	 */
	public void setContentHint(String hint) {
		contentInput.setHint(hint);
	}

	/**
	 * Same effect as setContentHint.
	 */
	public void setHint(String hint) {
		contentInput.setHint(hint);
	}

	/**
	 * Also stores the hint so later resetInput calls restore this one.
	 */
	public void setOriginalHint(String hint) {
		contentInput.setHint(hint);
		originalHint = hint;
	}

}
