/*
 * A comment bar view that inflates a fixed layout, reads visibility flags and a maximum comment
 * length from XML attributes, and routes taps to listeners set by the caller. It switches between
 * two states: topBarLayout with the write-comment entry, and commentBarLayout with the input
 * field. Tapping the write-comment entry opens the comment bar, and reset closes it again. Before
 * the input takes focus or the send listener runs, handlers check login, silence, role and level
 * on the shared UserConfig instance. Dialogs, toasts and login screens all go through
 * baseActivity, so setBaseActivity must be called before any of those handlers fire.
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

public class CommentLayoutView3 extends FrameLayout {
	
	private EditText contentEditText;
	private TextView remainNumberText;
	private ImageView addPictureFlagIcon;
	private LinearLayout likeCountLayout;
	public ImageView likeCountIcon;
	private TextView sendText;
	private ImageView shareIcon;
	private View rootView;
	private TextView likeCountText;
	/**
	 * These four flags take their defaults from the field initialisers and are then overwritten in
	 * the constructor from the CommentLayoutView attributes.
	 */
	private boolean addImageVisible = false;
	private boolean enabledFlag = true;
	private boolean collectVisible = true;
	private boolean commentVisible =true;
	private ImageView collectIcon;
	/**
	 * The hint that reset puts back; only setOriginalHint and the constructor change it, not
	 * setHint or setContentHint.
	 */
	private String originalHint;
	private TextView commentText;
	private RelativeLayout addImageLayout;
	private LinearLayout commentBarLayout;
	private LinearLayout writeCommentLayout;
	private LinearLayout topBarLayout;
	/**
	 * Host activity for dialogs, toasts and login navigation; it stays null until setBaseActivity
	 * is called.
	 */
	BaseActivity baseActivity;
	private ClickListener shareListener;
	public ClickListener commentListener;
	private ClickListener addImageListener;
	public ClickListener sendListener;
	public WriteCommentListener writeCommentListener;
	public ClickListener collectListener;
	/**
	 * Upper bound used for the remaining-character counter and the send check; setContentMaxLength
	 * also applies it as an input filter.
	 */
	private int maxLength;
	private boolean pendingFlag = false;
	
	public CommentLayoutView3(Context context) {
		this(context, null);
	}
	
	public CommentLayoutView3(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CommentLayoutView3(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Attributes are read by index within the styleable, so each index must match the order
		// declared for CommentLayoutView.
		TypedArray customArgs = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
		addImageVisible = customArgs.getBoolean(2, false);
		enabledFlag = customArgs.getBoolean(0, true);
		collectVisible = customArgs.getBoolean(3, true);
		commentVisible = customArgs.getBoolean(4, true);
		// The first TypedArray is recycled before the second one is obtained from the same
		// attribute set.
		customArgs.recycle();
		TypedArray customArgs2 = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
		// When the attribute is absent, the length falls back to the comment_content_max_length
		// integer resource.
		maxLength = customArgs2.getInt(0, getResources().getInteger(R.integer.comment_content_max_length));
		customArgs2.recycle();

		rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_layout_3, this, true);
		contentEditText = (EditText)findViewById(R.id.et_input_content);
		contentEditText.addTextChangedListener(new ContentWatcher(contentEditText));
		contentEditText.setOnFocusChangeListener(new FocusChangeHandler());
		// The touch handler acts only on ACTION_DOWN. Returning true consumes the touch, and
		// turning off focusable-in-touch-mode stops the field from taking focus for users who may
		// not post.
		contentEditText.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if (event.getAction() == MotionEvent.ACTION_DOWN) {
					 if (!BaseActivity.isLogin()) {
							contentEditText.clearFocus();
							contentEditText.setFocusableInTouchMode(false);
							baseActivity.loginActivity();
							return true;
						}
					 if (UserConfig.getInstance().isSilence) {
							contentEditText.clearFocus();
							contentEditText.setFocusableInTouchMode(false);
							AlertDialogUtils.createShutupDialog(baseActivity, UserConfig.getInstance().silenceMsg);
							return true;
						}
					// Special roles skip the level check entirely; other users are blocked when
					// Tools.isLevelAbove2 returns true for their level.
					if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
						contentEditText.requestFocus();
					} else {
						if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
							contentEditText.clearFocus();
							contentEditText.setFocusableInTouchMode(false);
							AlertDialogUtils.createUserHintDialog(baseActivity, baseActivity.getResources().getString(R.string.user_hint_msg01));
							return true;
						}  else {
							contentEditText.requestFocus();
						}
					}
				}
				// Returning false lets the EditText process the touch normally, for example to
				// place the cursor.
				return false;
			}
		});
		originalHint = contentEditText.getHint().toString();
		remainNumberText = (TextView)findViewById(R.id.tv_show_remain_number);
		// The field starts empty, so the counter begins at the full maxLength.
		remainNumberText.setText(String.valueOf(maxLength));
		addImageLayout = (RelativeLayout) findViewById(R.id.rl_add_img);
		addPictureFlagIcon = (ImageView)findViewById(R.id.iv_show_add_pictrue_flag);
		likeCountLayout = (LinearLayout) findViewById(R.id.ll_like_count);
		// The like-count row is always hidden here, and the comment bar stays hidden until the
		// write-comment entry opens it.
		likeCountLayout.setVisibility(View.GONE);
		addImageLayout.setVisibility(addImageVisible ? View.VISIBLE : View.GONE);
		likeCountIcon = (ImageView) findViewById(R.id.iv_like_count);
		sendText = (TextView)findViewById(R.id.tv_show_send);
		shareIcon = (ImageView)findViewById(R.id.iv_share);

		commentBarLayout = (LinearLayout) findViewById(R.id.llyt_comment);
		commentBarLayout.setVisibility(View.GONE);
		writeCommentLayout = (LinearLayout) findViewById(R.id.ll_write_comment);

		topBarLayout = (LinearLayout) findViewById(R.id.rlyt_top_bar);
		collectIcon = (ImageView) findViewById(R.id.iv_collect);
		commentText = (TextView) findViewById(R.id.tv_comment);
		likeCountText = (TextView) findViewById(R.id.tv_like_count);
		collectIcon.setVisibility(collectVisible ? View.VISIBLE : View.GONE);
		commentText.setVisibility(commentVisible ? View.VISIBLE : View.GONE);
		commentText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commentListener != null) {
					commentListener.onClick();
				}
			}
		});
		sendText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Send checks run in order: empty text, over maxLength, shorter than 3 characters,
				// Tools.isSameChars, then the login, silence, role and level chain. For example, a
				// 2-character comment reaches the comment_max toast without reaching the listener.
				if (TextUtils.isEmpty(contentEditText.getText().toString())) {
					ToastUtils.showShort(baseActivity, baseActivity.getResources().getString(R.string.comment_empty));
					return;
				}
				if (contentEditText.getText().toString().length() > maxLength) {
					ToastUtils.showShort(baseActivity, "超过" + maxLength + "字限制");
					return;
				}
				if (getContentText().length() >= 3) {
					if (Tools.isSameChars(getContentText())) {
						ToastUtils.showShort(baseActivity.getResources().getString(
								R.string.comment_samechars));
					} else {
						// With no sendListener set, a valid comment does nothing, not even the
						// login check.
						if (sendListener != null) {
							if (!BaseActivity.isLogin()) {
								baseActivity.loginActivity();
							} else if (UserConfig.getInstance().isSilence) {
								AlertDialogUtils.createShutupDialog(baseActivity, UserConfig.getInstance().silenceMsg);
							} else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
								sendListener.onClick();
							} else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
								AlertDialogUtils.createUserHintDialog(baseActivity, baseActivity.getResources().getString(R.string.user_hint_msg01));
							} else {
								sendListener.onClick();
							}
						}
					}
				} else {
					ToastUtils.showShort(baseActivity.getResources().getString(
							R.string.comment_max));
				}
			}
		});
		writeCommentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// writeCommentListener runs before any login or permission check, so it is
				// notified even when the comment bar does not open.
				if(writeCommentListener != null){
					writeCommentListener.onClick();
				}
				// Here login is judged by a non-empty token, while the touch and send handlers use
				// BaseActivity.isLogin.
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					// 是否绑定手机，未绑定不允许操作
					if (UserConfig.getInstance().isMobileValid()) {
						//是否被禁言用户
						if (!UserConfig.getInstance().isSilence) {// 用户没有禁言
							// Opening the comment bar requests focus on the input and swaps
							// topBarLayout for commentBarLayout; the same three steps appear in
							// the level branch below.
							if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {// 特殊用户角色允许发言
								contentEditText.requestFocus();
								topBarLayout.setVisibility(View.GONE);
								commentBarLayout.setVisibility(View.VISIBLE);
							} else {
								if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
									AlertDialogUtils.createUserHintDialog(baseActivity, baseActivity.getResources().getString(R.string.user_hint_msg01));
								} else {
									contentEditText.requestFocus();
									topBarLayout.setVisibility(View.GONE);
									commentBarLayout.setVisibility(View.VISIBLE);
								}
							}
						} else if (UserConfig.getInstance().isSilence) {// 用户被禁言
							AlertDialogUtils.createShutupDialog(baseActivity, UserConfig.getInstance().silenceMsg);
						} else if (UserConfig.getInstance().signinNum < 2) { // 签到小于2次不允许
							AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
							builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
						}
						
					} else {   // 未绑定手机
						ToastUtils.showShort(baseActivity, "账号未绑定手机，无法操作");
						// Users without a valid mobile binding are sent to the register screen
						// with type 6 and their current token.
						ActivityUtils.goRegisterActivityAndTypeAndToken(baseActivity,
								6, UserConfig.getInstance().token);
					}
					
				} else {
					// 没有登录
					ActivityUtils.goLoginActivity(baseActivity);
				}
			}
		});
		// Collecting needs only a non-empty token, with no silence, role or level checks.
		collectIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
					if (collectListener != null) {
						collectListener.onClick();
					}
				} else {
					// 没有登录
					ActivityUtils.goLoginActivity(baseActivity);
				}
			}
		});
		shareIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareListener != null) {
					shareListener.onClick();
				}
			}
		});
		addImageLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addImageListener != null) {
					addImageListener.onClick();
				}
			}
		});
		
	}
	
	/**
	 * Here edit mode means the comment bar is on screen; isShown also requires every ancestor to
	 * be visible and the view to be attached to a window.
	 */
	@Override
	public boolean isInEditMode() {
		return (commentBarLayout.isShown());
	}
	
	/**
	 * Returns the view to its closed state: it clears the text, restores originalHint, hides the
	 * keyboard, restores the pen icon and swaps the comment bar back for the top bar.
	 */
	public final void reset() {
		contentEditText.setText("");
		contentEditText.setHint(originalHint);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
		contentEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_list_pen), null, null, null);
		commentBarLayout.setVisibility(View.GONE);
		topBarLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The label setters and setCollected return this so calls can be chained.
	 */
	public final CommentLayoutView3 setCommentLabel(final String commentLabel) {
		commentText.setText(commentLabel);
		return this;
	}

	public final CommentLayoutView3 setLikeCountLabel(final String likeCountLabel) {
		likeCountText.setText(likeCountLabel);
		return this;
	}

	/**
	 * Only the icon drawable changes; collected state is not stored, so the caller must keep track
	 * of it.
	 */
	public final CommentLayoutView3 setCollected(final boolean isCollected) {
		if (isCollected) {
			collectIcon.setImageResource(R.drawable.ic_like_h);
		} else {
			collectIcon.setImageResource(R.drawable.ic_like_n);
		}
		return this;
	}
	
	public void setBaseActivity(final BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	public void setShareListener(final ClickListener shareListener) {
		this.shareListener = shareListener;
	}

	public void setAddImageListener(final ClickListener addImageListener) {
		this.addImageListener = addImageListener;
	}

	public int getContentMaxLength(){
		return maxLength;
	}


	/**
	 * Recomputes the counter from the current text, for example max 200 with 50 characters shows
	 * 150. setFilters replaces the whole filter array, and if the text is already longer than max
	 * the counter goes negative, for example 120 characters with max 100 shows -20.
	 */
	public void setContentMaxLength(int max){
		maxLength = max;
		int length = TextUtils.isEmpty(contentEditText.getText()) ? 0 : contentEditText.getText().length();
		remainNumberText.setText(String.valueOf(max - length));
		contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });// 设置EdtiText可接受最大字符数
	}

	public EditText getEditTextContent(){
		return contentEditText;
	}

	/**
	 * Never returns null; an empty field gives an empty string.
	 */
	public String getContentText(){
		return TextUtils.isEmpty(contentEditText.getText().toString()) ? "" : contentEditText.getText().toString();
	}
	
	/**
	 * Null or empty text is ignored, so this cannot clear the field; reset clears it.
	 */
	public void setContentText(String text){
		if (!TextUtils.isEmpty(text)) {
			contentEditText.setText(text);
		}
	}
	
	public void setContentHint(String text){
		contentEditText.setHint(text);
	}
	
	/**
	 * Behaves the same as setContentHint, and neither one survives a reset.
	 */
	public void setHint(String text){
		contentEditText.setHint(text);
	}
	
	public void setOriginalHint(String text){
		contentEditText.setHint(text);
		originalHint = text;
	}
	
	
	public interface WriteCommentListener {
		public void onClick();
	}
	
	public interface ClickListener {
		public void onClick();
	}
	
	/**
	 * Keeps the counter and the pen icon in step with the text. onTextChanged stores the new text,
	 * and afterTextChanged, which TextWatcher calls afterwards, uses its length.
	 */
	private final class ContentWatcher implements TextWatcher {
		private View editView;
		private CharSequence lastText;

		public ContentWatcher(View editView) {
			this.editView = editView;
		}

		@Override
		public final void afterTextChanged(Editable arg0) {
			// The id check ties the updates to the content field, the only view this watcher is
			// attached to.
			if (editView.getId() == R.id.et_input_content) {
				// For example, with maxLength 200 and 12 characters typed, the counter shows 188.
				remainNumberText.setText(String.valueOf(maxLength - lastText.length()));
				if(TextUtils.isEmpty(contentEditText.getText())){
					// The pen icon shows only while the field is empty and is removed as soon as
					// text is typed.
					contentEditText.setCompoundDrawables(getResources().getDrawable(R.drawable.icon_list_pen), null, null, null);
				}else{
					contentEditText.setCompoundDrawables(null, null, null, null);
				}
			}
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			lastText = s;
		}
	}
	
	/**
	 * Refreshes the counter and opens the keyboard when the input gains focus; when focus is lost,
	 * it hides the keyboard and shows the pen icon again only if the field is empty.
	 */
	private final class FocusChangeHandler implements OnFocusChangeListener {

		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			String text = ((EditText) v).getText().toString();
			int length = TextUtils.isEmpty(text) ? 0 : text.length();
			if (hasFocus) {
				remainNumberText.setText(String.valueOf(maxLength - length));
				contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				// 显示软键盘
				InputMethodManager imm = (InputMethodManager) contentEditText
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's current state, so it shows the keyboard
				// only when it is hidden at that moment.
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				
			} else {
				// Hiding uses the window token of the view losing focus, which is the content
				// field.
				InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (length == 0) {
					contentEditText.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.icon_list_pen), null, null, null);
				} else {
					contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}
		}
	}
	
}
