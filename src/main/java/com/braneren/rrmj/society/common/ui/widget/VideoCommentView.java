/*
 * Bottom comment bar for a video playback screen, switching between a collapsed bar (mLLbottom)
 * and an expanded input row (mRlCommentBottom) that holds the EditText, a remaining-character
 * counter and a send button. Tapping the collapsed bar expands the input when a login token exists
 * and opens login otherwise. The send button runs a chain of account and content checks before
 * handing off to the send listener or the host activity. Touches outside the EditText, and loss of
 * focus, hide the keyboard and collapse the row when nothing is typed. setBaseActivity must be
 * called before user interaction, because click, keyboard and touch handling all use mActivity.
 */
package com.braneren.rrmj.society.common.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 播放界面底部评论输入框
 */
public class VideoCommentView extends FrameLayout {
	/**
	 * Collapsed placeholder bar; switchInputMode, resetIfEmpty and the focus listener keep it
	 * visible exactly when mRlCommentBottom is GONE.
	 */
	private LinearLayout mLLbottom;
	// 评论内容输入框
	private EditText mEtContent;
	// 提交按钮
	private RelativeLayout mSendLayout;
	// 剩余字数
	private TextView mRemainNumber;
	/**
	 * Host activity set by setBaseActivity; used for toasts, dialogs, login and registration
	 * navigation, showing the keyboard and looking up the input method service.
	 */
	private BaseActivity mActivity;
	private View mContentView;
	/**
	 * Expanded input row holding the EditText and the send button.
	 */
	private RelativeLayout mRlCommentBottom;
	private TextView mTvSeeCommentCount;
	// 布局变化监听器
	private LayoutChangeListener mChangeListener;
	/** editext内容最大字数 */
	private int mContentMaxLength;
	/**
	 * Forwarded clicks on the comment-count text; a null listener makes that tap do nothing.
	 */
	private OnClickListener mCommentClickListener;
	/**
	 * When null, a send that passes every check falls back to mActivity.btnClickEvent.
	 */
	private OnClickListener mSendClickListener;
	/**
	 * Called on every tap of the collapsed bar, before the login check decides whether to expand.
	 */
	private OnClickListener mEditClickListener;
	/**
	 * Starts as the hint defined in the layout and is replaced only by setOriginalHint.
	 */
	private String mEtDefaultHint;

	public VideoCommentView(Context context) {
		this(context, null, 0);
	}

	public VideoCommentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
		a.recycle();
		TypedArray replyLayoutArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
		// The limit comes from attribute index 0 of ReplyLayoutView and defaults to the integer
		// resource. Here it only seeds the counter text; no LengthFilter is installed until
		// setContentMaxLength runs.
		mContentMaxLength = replyLayoutArray.getInt(0, getResources().getInteger(R.integer.comment_content_max_length));
		replyLayoutArray.recycle();
		// Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
		// so the findViewById calls below can find them.
		mContentView = LayoutInflater.from(context).inflate(R.layout.video_comment_layout, this, true);

		mRlCommentBottom = (RelativeLayout) findViewById(R.id.rl_comment_bottom);
		mEtContent = (EditText) findViewById(R.id.et_input_content);
		// Keeps the counter in step with every edit, including typing, pasting and setText.
		mEtContent.addTextChangedListener(new RemainCountWatcher(mEtContent));
		mEtContent.setOnFocusChangeListener(new ContentFocusListener());// 输入框焦点改变监听
		// The layout must define a hint for et_input_content, or toString is called on null and
		// construction throws.
		mEtDefaultHint = mEtContent.getHint().toString();
		mRemainNumber = (TextView) findViewById(R.id.tv_show_remain_number);
		mRemainNumber.setText(String.valueOf(mContentMaxLength));
		// 查看评论
		mTvSeeCommentCount = (TextView) findViewById(R.id.tv_view_comment_count);
		mTvSeeCommentCount.setText("");
		mTvSeeCommentCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCommentClickListener != null)
					mCommentClickListener.onClick(v);
			}
		});

		mLLbottom = (LinearLayout) findViewById(R.id.ll_comment_bottom_null);
		mLLbottom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEditClickListener != null)
					mEditClickListener.onClick(v);
				// A non-empty token is the logged-in test used throughout this view.
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					switchInputMode(true);
				} else {
					ActivityUtils.goLoginActivity(mActivity);
				}
			}
		});
		// 评论按钮
		mSendLayout = (RelativeLayout) findViewById(R.id.rl_send);
		mSendLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Send checks run in this order: logged in, mobile bound, not silenced, then role.
				// Each failure shows its own toast, dialog or screen, and nothing is sent.
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					if (UserConfig.getInstance().isMobileValid()) {
						if (!UserConfig.getInstance().isSilence) {

							// Users for whom Tools.isSpeicalUser returns true skip the level
							// check. Both branches require at least 3 characters that are not all
							// the same character.
							if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
								if (getContentText().length() >= 3) {
									if (!Tools.isSameChars(getContentText())) {
										if (mSendClickListener != null) {
											mSendClickListener.onClick(v);
										} else if (mActivity != null) {
											mActivity.btnClickEvent(v);
										}
									} else {
										ToastUtils.showShort(mActivity.getResources().getString(R.string.comment_samechars));
									}
								} else {
									ToastUtils.showShort(mActivity.getResources().getString(R.string.comment_max));
								}
							} else {
								// For other users, a true result from Tools.isLevelAbove2 shows a
								// hint dialog and blocks the send whatever the text is.
								if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
									AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
								} else if (getContentText().length() >= 3) {
									if (!Tools.isSameChars(getContentText())) {
										if (mSendClickListener != null) {
											mSendClickListener.onClick(v);
										} else if (mActivity != null) {
											mActivity.btnClickEvent(v);
										}
									} else {
										ToastUtils.showShort(mActivity.getResources().getString(R.string.comment_samechars));
									}
								} else {
									ToastUtils.showShort(mActivity.getResources().getString(R.string.comment_max));
								}
							}
						} else {
							// Silenced users get the shutup dialog carrying silenceMsg.
							if (UserConfig.getInstance().isSilence) {
								AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
							} else {
								if (UserConfig.getInstance().signinNum < 2) {
									showCommentLimitDialog();
								}
							}
						}
					} else {
						// With no bound mobile number the user is sent to the registration screen
						// with type 6 and the current token.
						ToastUtils.showShort(mActivity, "账号未绑定手机，无法操作");
						ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, UserConfig.getInstance().token);
					}
				} else {
					ActivityUtils.goLoginActivity(mActivity);
				}
			}
		});

		mEtContent = (EditText) findViewById(R.id.et_input_content);
		// This tap only shows the limit dialog for silenced users with fewer than 2 sign-ins; it
		// does not stop the field from taking focus or input.
		mEtContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					if (UserConfig.getInstance().isSilence) {
						if (UserConfig.getInstance().signinNum < 2) {
							showCommentLimitDialog();
						}
					}
				}
			}
		});
	}

	// 布局发生改变
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/** 回复布局改变传入接口监听器 */
	public void setLayoutChange(LayoutChangeListener changeListener) {
		this.mChangeListener = changeListener;
	}

	public interface LayoutChangeListener {
	}

	public LinearLayout getLLbottom() {
		return mLLbottom;
	}

	public void setBaseActivity(BaseActivity activity) {
		this.mActivity = activity;
	}

	/**
	 * 限制评论对话框
	 */
	public final void showCommentLimitDialog() {
		// The dialog is built on mActivity, so setBaseActivity must have been called first.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/** 获取最大输入长度 **/
	public int getContentMaxLength() {
		return mContentMaxLength;
	}

	/** 最大长度 */
	public void setContentMaxLength(int contentMaxLength) {
		// Example: with a limit of 140 and 20 characters typed, the counter shows 120.
		this.mContentMaxLength = contentMaxLength;
		int currentLength = TextUtils.isEmpty(mEtContent.getText()) ? 0 : mEtContent.getText().length();
		mRemainNumber.setText(String.valueOf((mContentMaxLength - currentLength)));

		// This replaces every existing input filter. LengthFilter only limits new input, so text
		// already longer than the limit stays and the counter shows a negative number.
		mEtContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(contentMaxLength) });
	}

	public EditText getEditTextContent() {
		return mEtContent;
	}

	public String getContentText() {
		// Never returns null; an empty field gives "".
		return TextUtils.isEmpty(mEtContent.getText().toString()) ? "" : mEtContent.getText().toString();
	}

	public void setContentText(String s) {
		// Null or empty input is ignored, so this cannot clear the field; resetCommentBox does
		// that.
		if (!TextUtils.isEmpty(s)) {
			mEtContent.setText(s);
		}
	}

	public void setContentHint(String hint) {
		mEtContent.setHint(hint);
	}

	public void setHint(String hint) {
		mEtContent.setHint(hint);
	}

	public void setOriginalHint(String hint) {
		mEtContent.setHint(hint);
		mEtDefaultHint = hint;
	}

	/** 重置底部工具栏状态 */
	public final void resetCommentBox() {
		// The hint goes back to the string resource, not mEtDefaultHint.
		if ((mLLbottom != null) && (mRlCommentBottom != null)) {
			mLLbottom.setVisibility(View.VISIBLE);
			mEtContent.setText("");
			mEtContent.setHint(R.string.video_detail_comment_default);
			mRlCommentBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * 监听弹出软键盘
	 * 
	 * @param window
	 */
	public void setKeyboardListener(Window window) {
		// The window's decor view must contain a view with id v_comment; otherwise vComment is
		// null and the call below throws.
		final View vComment = window.getDecorView().findViewById(R.id.v_comment);
		vComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int rootH = vComment.getRootView().getHeight();
				int bodyH = vComment.getHeight();
				// 软键盘嘎弹出了
				int roomH = vComment.getHeight();
				// A v_comment height above 250 pixels is taken as the keyboard being shown, and
				// the collapsed bar is hidden. At 250 or less the listener changes nothing.
				if (roomH > 250) {

					if (mLLbottom != null) {
						mLLbottom.setVisibility(View.GONE);
					} else {
						if (mEtContent != null) {
							String content = mEtContent.getText().toString();
							int strLength = TextUtils.isEmpty(content) ? 0 : content.length();
							if (strLength > 0) {
								if ((mLLbottom != null) && (mRlCommentBottom != null)) {
									mLLbottom.setVisibility(View.GONE);
									mRlCommentBottom.setVisibility(View.VISIBLE);
								}
							} else {
								if ((mLLbottom != null) && (mRlCommentBottom != null)) {
									mLLbottom.setVisibility(View.VISIBLE);
									mRlCommentBottom.setVisibility(View.GONE);
								}
							}
						}
					}

				}
			}
		});
	}

	/**
	 * true shows the input row, focuses the EditText and asks mActivity to show the keyboard.
	 * false only swaps visibility and leaves the keyboard alone.
	 */
	public final void switchInputMode(boolean able) {
		if (mRlCommentBottom != null) {
			mRlCommentBottom.setVisibility(able ? View.VISIBLE : View.GONE);
		}
		if (mLLbottom != null) {
			mLLbottom.setVisibility(able ? View.GONE : View.VISIBLE);
		}
		if (able && mEtContent != null) {
			mEtContent.requestFocus();
			mActivity.showKeyboard();
		}
	}

	/** 如果输入框没有输入过内容则隐藏评论输入框,显示未输入按钮 */
	public final void resetIfEmpty() {
		// Only an empty field collapses, so a typed draft keeps the input row open.
		if (mEtContent != null && TextUtils.isEmpty(mEtContent.getText())) {
			mRlCommentBottom.setVisibility(View.GONE);
			mLLbottom.setVisibility(View.VISIBLE);
			mEtContent.clearFocus();
		}
	}

	public void setCommentCount(int count) {
		if (mTvSeeCommentCount != null) {
			// Zero or negative counts show no text; anything else is formatted by
			// FileSizeUtils.formatNumber.
			if (count <= 0){
				mTvSeeCommentCount.setText("");
			}else{
				mTvSeeCommentCount.setText(FileSizeUtils.formatNumber(count));
			}
		}
	}

	public void setCommentListener(OnClickListener listener) {
		mCommentClickListener = listener;
	}

	/** 
	 * 设置发送按钮监听器 */
	public void setSendListener(OnClickListener listener) {
		this.mSendClickListener = listener;
	}

	/** 获取点击事件 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// These coordinates are relative to this view, which is the space findViewAt starts from.
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A null result means no leaf child was hit, as on padding or a container's own
			// background. That touch hides the keyboard and collapses an empty input.
			View touchView = findViewAt(VideoCommentView.this, x, y);
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null == touchView) {
				imm.hideSoftInputFromWindow(VideoCommentView.this.getWindowToken(), 0);
				resetIfEmpty();
			} else {
				// 点击的就是输入框,啥都不用处理
				if (touchView instanceof EditText) {
				} else {
					imm.hideSoftInputFromWindow(touchView.getWindowToken(), 0);
					resetIfEmpty();
				}
			}

			break;

		}
		// The event is always passed on, so this method only reacts to the touch and never
		// consumes it.
		return super.dispatchTouchEvent(ev);
	}

	/** 返回包含该点的最后一个子视图 */
	private View findViewAt(ViewGroup viewGroup, int x, int y) {
		// Later children overwrite earlier hits, so the last matching child in child order wins.
		// Visibility, scrolling and transforms are not taken into account.
		View touchView = null;
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup) {
				// The point is moved into the child's space. Example: a touch at (300,40) on a
				// child group at left 200, top 10 searches that group at (100,30).
				View found = findViewAt((ViewGroup) child, x - child.getLeft(), y - child.getTop());
				if (found != null) {
					touchView = found;
				}
			} else {
				int left = child.getLeft();
				int top = child.getTop();
				int right = child.getRight();
				int bottom = child.getBottom();
				Rect mRect = new Rect(left, top, right, bottom);
				if (mRect.contains(x, y)) {
					touchView = child;
				}
			}
		}
		return touchView;
	}

	public void setEditListener(OnClickListener onclick) {
		this.mEditClickListener = onclick;
	}

	private final class ContentFocusListener implements
			android.view.View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus refreshes the counter and clears any drawables around the EditText.
			String content = ((EditText) v).getText().toString();
			int strLength = TextUtils.isEmpty(content) ? 0 : content.length();
			if (hasFocus) {
				mRemainNumber.setText(String.valueOf(mContentMaxLength- strLength));
				mEtContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			} else {
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Losing focus hides the keyboard. An empty field collapses the row, and
				// resetIfEmpty also clears focus; a draft keeps the input row shown.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if(strLength == 0){
					switchInputMode(false);
					resetIfEmpty();
				}else{
					if (mRlCommentBottom != null) {
						mRlCommentBottom.setVisibility(View.VISIBLE);
					}
					if (mLLbottom != null) {
						mLLbottom.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/** 计算剩余字数 */
	private final class RemainCountWatcher implements TextWatcher {
		/**
		 * Holds the sequence from the last onTextChanged so that afterTextChanged can read its
		 * length. Example: a limit of 140 with 5 characters shows 135.
		 */
		private CharSequence currentText; // 当前状态
		private View watchedView; // 监听的对象

		public RemainCountWatcher(View watchedView) {
			super();
			this.watchedView = watchedView;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			currentText = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The counter is updated only when the watched view is the comment EditText.
			if (watchedView.getId() == R.id.et_input_content) {
				mRemainNumber.setText(String.valueOf((mContentMaxLength - currentText
						.length())));
			}
		}

	}
}
