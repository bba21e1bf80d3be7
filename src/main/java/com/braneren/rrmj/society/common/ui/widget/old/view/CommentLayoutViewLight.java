/*
 * Comment input bar that inflates its own layout and checks the shared UserConfig state before
 * letting the user type or send. ContentWatcher keeps the remaining-characters label current.
 * FocusChangeListener switches the top row and the pen icon as focus comes and goes. A touch
 * listener blocks focus for users who may not post. Tapping the send layout repeats the checks,
 * then passes the click to the host's btnClickEvent. Call setBaseActivity before any touch or
 * send, because these handlers use activity.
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.community.CommunityArticleDetailsActivity;

public class CommentLayoutViewLight extends FrameLayout {

    /**
     * Host screen used for dialogs, toasts, login and the final send callback, and set only
     * through setBaseActivity. setKeyboardListener casts it to CommunityArticleDetailsActivity, so
     * that host type is required there.
     */
    private BaseActivity activity;
    private TextView remainNumberText;
    private LinearLayout topLayout;
    public ImageView likeImageView;
    private RelativeLayout addImageLayout;
    private CheckBox shareCheckBox;
    private EditText inputEditText;
    private EditText contentEditText;
    /**
     * Hint read from the layout when the view is built. setOriginalHint replaces it along with the
     * visible hint, while setHint changes only the visible one.
     */
    private String originalHint;
    public RelativeLayout sendLayout;

    private View rootView;
    /**
     * 是不是显示 分享
     */
    private boolean showShare = true;
    /**
     * 是不是显示 like
     */
    private boolean showLike = false;
    /**
     * 是不是显示 图片
     */
    private boolean showAddPicture = false;
    /**
     * 默认不支持“赞”
     */
    private boolean like = false;


    /**
     * Character limit behind the remaining-count label. It comes from the ReplyLayoutView
     * attribute at index 0, or from the comment_content_max_length integer resource when that
     * attribute is absent.
     */
    private int maxLength;
    public TextView sendTextView;
    public ImageButton sendButton;
    public ImageView addPictureFlagImage;


    public CommentLayoutViewLight(Context context) {
        this(context, null);
    }

    public CommentLayoutViewLight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLayoutViewLight(final Context context,
                                  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes 0, 1 and 2 of CommentLayoutView default to false here. Every constructor
        // chains to this one, so showShare's field value of true is always overwritten.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
        showShare = attr.getBoolean(0, false);
        showLike = attr.getBoolean(1, false);
        showAddPicture = attr.getBoolean(2, false);
        attr.recycle();

        TypedArray usageArray = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
        // Read before init() because init writes maxLength into the remaining-count label.
        maxLength = usageArray.getInt(0, getResources().getInteger(R.integer.comment_content_max_length));
        usageArray.recycle();

        init();
    }

    private void init() {
        // With attachToRoot set to true the inflated layout becomes a child of this FrameLayout
        // and the returned rootView is this view, so findViewById on either finds the same
        // children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_layout_light, this, true);

        /**
         * 发送
         */
        sendButton = (ImageButton) rootView
                .findViewById(R.id.ibtn_sure);

        /**
         * 发送文字点击 （上传图片时）
         */
        sendTextView = (TextView) rootView
                .findViewById(R.id.tv_show_send);


        contentEditText = (EditText) findViewById(R.id.et_input_content);
        // The watcher is given the field itself because afterTextChanged switches on its id and
        // only updates the label for et_input_content.
        ContentWatcher contentWatcher = new ContentWatcher(contentEditText);
        contentEditText.addTextChangedListener(contentWatcher);
        contentEditText.setOnFocusChangeListener(new FocusChangeListener());
        // On ACTION_DOWN the checks run in this order: login, silence, special role, level.
        // Returning true consumes the touch, so a blocked user gets neither focus nor the
        // keyboard. setFocusableInTouchMode(false) keeps the field unfocusable until an allowed tap
        // restores it.
        contentEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!BaseActivity.isLogin()) {
                        contentEditText.clearFocus();
                        contentEditText.setFocusableInTouchMode(false);
                        activity.loginActivity();
                        return true;
                    } else if (UserConfig.getInstance().isSilence) {
                        contentEditText.clearFocus();
                        contentEditText.setFocusableInTouchMode(false);
                        AlertDialogUtils.createShutupDialog(activity, UserConfig.getInstance().silenceMsg);
                        return true;
                    } else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                        contentEditText.setFocusableInTouchMode(true);
                        contentEditText.requestFocus();
                    } else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                        contentEditText.clearFocus();
                        contentEditText.setFocusableInTouchMode(false);
                        AlertDialogUtils.createUserHintDialog(activity,
                                activity.getResources().getString(R.string.user_hint_msg02));
                        return true;
                    } else {
                        contentEditText.setFocusableInTouchMode(true);
                        contentEditText.requestFocus();
                    }
                }
                // Returning false lets the EditText run its normal touch handling, so an allowed
                // tap still places the cursor and opens the keyboard.
                return false;
            }
        });
        // The layout must give the field a hint; a null hint would make toString() throw here.
        originalHint = contentEditText.getHint().toString();

        // likeImageView is bound to the iv_show_add_picture view. setIsLike, setLikePicture and
        // the keyboard listener all draw into it.
        likeImageView = (ImageView) findViewById(R.id.iv_show_add_picture);

        topLayout = (LinearLayout) findViewById(R.id.rl_comment_top);

        remainNumberText = (TextView) findViewById(R.id.tv_show_remain_number);
        // Seeds the counter with the full limit, which matches an empty field. The watcher and
        // setContentMaxLength later subtract the typed length.
        remainNumberText.setText(String.valueOf(maxLength));

        shareCheckBox = (CheckBox) findViewById(R.id.cbx_share_circle);

        addImageLayout = (RelativeLayout) findViewById(R.id.rl_add_img);

        addPictureFlagImage = (ImageView) findViewById(R.id.iv_show_add_pictrue_flag);

        /**设置显示图片图标按钮是否可见
         */
        addImageLayout.setVisibility(showAddPicture ? VISIBLE : GONE);

        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);
        // Checks run in this order: token present, mobile bound, not silenced, then role.
        // Special-role users skip the level check; other users with Tools.isLevelAbove2 true get
        // the hint dialog. Both paths then need at least 3 characters and a false
        // Tools.isSameChars before the click reaches activity.btnClickEvent. For example, "ab"
        // stops at the comment_max toast, while "abc" goes on to the same-chars check.
        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    if (UserConfig.getInstance().isMobileValid()) {
                        if (!UserConfig.getInstance().isSilence) {
                            if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                                if (getContentText().length() >= 3) {
                                    if (Tools.isSameChars(getContentText())) {
                                        ToastUtils.showShort(activity.getResources().getString(R.string.comment_samechars));
                                    } else {
                                        if (activity != null) {
                                            activity.btnClickEvent(v);
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(activity.getResources().getString(R.string.comment_max));
                                }
                            } else {
                                if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                    AlertDialogUtils.createUserHintDialog(activity,
                                            activity.getResources().getString(R.string.user_hint_msg02));
                                } else {
                                    if (getContentText().length() >= 3) {
                                        if (Tools.isSameChars(getContentText())) {
                                            ToastUtils.showShort(activity.getResources().getString(R.string.comment_samechars));
                                        } else {
                                            if (activity != null) {
                                                activity.btnClickEvent(v);
                                            }
                                        }
                                    } else {
                                        ToastUtils
                                                .showShort(activity.getResources().getString(R.string.comment_max));
                                    }
                                }
                            }
                        } else {
                            // Silenced users see the shutup dialog with silenceMsg from
                            // UserConfig.
                            if (UserConfig.getInstance().isSilence) {
                                AlertDialogUtils.createShutupDialog(activity, UserConfig.getInstance().silenceMsg);
                            } else if (UserConfig.getInstance().signinNum < 2) {
                                showHintDialog();
                            }
                        }
                    } else {
                        // Without a valid mobile binding, a toast is shown and the register screen
                        // opens with type 6 and the current token.
                        ToastUtils.showShort(activity, "账号未绑定手机，无法操作");
                        ActivityUtils.goRegisterActivityAndTypeAndToken(activity,
                                6, UserConfig.getInstance().token);
                    }
                } else {
                    // An empty token is treated as logged out, so the login screen opens instead.
                    ActivityUtils.goLoginActivity(activity);
                }
            }
        });


        // Looks up the same et_input_content id as contentEditText. Both fields therefore refer to
        // one EditText, and this click listener joins the touch, focus and text listeners already
        // on it.
        inputEditText = (EditText) findViewById(R.id.et_input_content);
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for a logged-in, silenced user, and then only shows the sign-in hint
                // dialog when signinNum is below 2.
                if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    //登录后才能进行点击操作
                    if (UserConfig.getInstance().isSilence) {
                        if (UserConfig.getInstance().signinNum < 2) {
                            showHintDialog();
                        }
                    }
                }
            }
        });
    }

    public void setBaseActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置是否“赞” 直接与setLikePicture一起使用走起来
     *
     * @param isLike
     */
    public void setIsLike(boolean isLike) {
        // Stores the state, then picks the highlighted thumb drawable for true and the plain one
        // for false.
        this.like = isLike;
        this.setLikePicture(like ? R.drawable.ic_thumb_up_h : R.drawable.ic_thumb_up);
    }


    /**
     * 给外部调用的  like或者unlike 的设定(不单独使用)
     *
     * @param resourceId
     */
    public void setLikePicture(int resourceId) {
        likeImageView.setImageResource(resourceId);
    }

    /**
     * Runs on every global layout pass of the host's content view and treats a height gap above
     * 250 px between the window root and the content as an open soft keyboard. For example, a 1920
     * px root and 1100 px content give a gap of 820. The photo icon then replaces the thumb, the
     * host's relative_show and mRecyclerView appear, and the add-image layout stops taking clicks.
     * A smaller gap reverses all of this.
     */
    public void setKeyboardListener(Window window) {
        final View activityRootView = window.getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver viewTreeObserver = activityRootView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 250) { // if more than 250 pixels, its probably a keyboard...
                    CommentLayoutViewLight.this.likeImageView.setImageResource(R.drawable.ic_tabbar_photo);
                    ((CommunityArticleDetailsActivity) activity).relative_show.setVisibility(View.VISIBLE);

                    ((CommunityArticleDetailsActivity) activity).mRecyclerView.setVisibility(View.VISIBLE);

                    CommentLayoutViewLight.this.addImageLayout.setClickable(false);

                } else {
                    // Item 0 of the static mAdapter must be a ReplyParcel; its isLike() picks the
                    // highlighted or plain thumb.
                    if (((ReplyParcel) CommunityArticleDetailsActivity.mAdapter.getItem(0)).isLike())
                        CommentLayoutViewLight.this.likeImageView.setImageResource(R.drawable.ic_thumb_up_h);
                    else
                        CommentLayoutViewLight.this.likeImageView.setImageResource(R.drawable.ic_thumb_up);

                    ((CommunityArticleDetailsActivity) activity).relative_show.setVisibility(View.GONE);
                    ((CommunityArticleDetailsActivity) activity).mRecyclerView.setVisibility(View.GONE);
                    CommentLayoutViewLight.this.addImageLayout.setClickable(true);

                }
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Builds a one-button dialog on the host activity; the button only dismisses it.
     */
    public void showHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 获取内容最大长度
     */
    public int getContentMaxLength() {
        return maxLength;
    }

    /**
     * 设置内容最大长度，必须在setContentHint之后使用
     */
    public void setContentMaxLength(int maxLength) {
        // Recomputes the remaining count as the new limit minus the current length, e.g. limit 100
        // with 30 chars shows 70. It then replaces every input filter on the field with a single
        // LengthFilter, so further typing stops at the new limit.
        this.maxLength = maxLength;
        int length = TextUtils.isEmpty(contentEditText.getText()) ? 0 : contentEditText.getText().length();
        remainNumberText.setText(String.valueOf(maxLength - length));
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public EditText getEditTextContent() {
        return contentEditText;
    }

    /**
     * 获取内容文字，没有内容返回空，长度到达maxLength时，没有内容提示
     */
    public String getContentText() {
        // Never returns null: an empty field yields "", otherwise the field's current text.
        return TextUtils.isEmpty(contentEditText.getText().toString()) ? "" : contentEditText.getText().toString();
    }

    /**
     * 设置内容文字，传空串则清空输入框
     *
     * @param contentText
     */
    public void setContentText(String contentText) {
        contentEditText.setText(contentText);
    }

    /**
     * 设置提示文字
     *
     * @param contentHint
     */
    public void setContentHint(String contentHint) {
        contentEditText.setHint(contentHint);
    }

    /**
     * 获取是否分享到圈子，如果有此功能
     */
    public int getCheckValues() {
        // Returns 1 when the share box is checked and 0 otherwise.
        return (shareCheckBox.isChecked() ? 1 : 0);
    }

    /**
     * Shows the top row on focus, or after focus is lost while text remains, and hides it for an
     * empty field that lost focus, but only when showShare is set. Losing focus also hides the
     * soft keyboard, and an empty field gets the pen icon on its left edge.
     */
    private final class FocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            String contentString = editText.getText().toString();
            int length = TextUtils.isEmpty(contentString) ? 0 : contentString.length();
            if (hasFocus) {
                remainNumberText.setText(String.valueOf(maxLength - length));
                if (showShare) {
                    topLayout.setVisibility(VISIBLE);
                }
                contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (length == 0) {
                    if (showShare) {
                        topLayout.setVisibility(GONE);
                    }
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                            R.drawable.icon_list_pen), null, null, null);
                } else {
                    if (showShare) {
                        topLayout.setVisibility(VISIBLE);
                    }
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    // 输入文字后，剩余数实时更新
    private final class ContentWatcher implements TextWatcher {
        /**
         * Latest text passed to onTextChanged. Android calls onTextChanged before afterTextChanged
         * in each edit, so the label reads the updated text.
         */
        private CharSequence text;
        private View targetView;

        public ContentWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.text = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (targetView.getId()) {
                case R.id.et_input_content:
                    // Example: with maxLength 200 and 12 characters typed, the label shows 188.
                    remainNumberText.setText(String.valueOf(maxLength - text.length()));
                    break;
            }
        }
    }

    /**
     * Only stored. It takes effect at the next focus change, because FocusChangeListener is what
     * sets the top row's visibility.
     */
    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setShowLike(boolean showLike) {
        this.showLike = showLike;
    }

    public void setHint(String hint) {
        contentEditText.setHint(hint);
    }

    /**
     * Changes the visible hint and the stored originalHint together.
     */
    public void setOriginalHint(String hint) {
        contentEditText.setHint(hint);
        this.originalHint = hint;
    }
}
