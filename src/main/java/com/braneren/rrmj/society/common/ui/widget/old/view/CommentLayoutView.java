/*
 * Implements a comment input bar: it inflates view_comment_layout into itself, reads its display
 * flags and character limit from XML attributes, and wires a text watcher and a focus listener to
 * the input field. Typing and focus changes keep the remaining-character counter, the top row and
 * the pen icon in step. A tap on the send area runs a chain of account checks and content checks,
 * and only a request that passes every check is forwarded to the host activity's btnClickEvent.
 * setBaseActivity must be called before any tap, because the click handlers use activity without
 * checking it for null. setKeyboardListener casts that activity to
 * CommunityArticleDetailsActivity, so it only works on that screen.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

/**
 * Frame layout that hosts the inflated bar. Its state lives in the fields below and is changed by
 * the public setters and the inner listeners.
 */
public class CommentLayoutView extends FrameLayout {
    private BaseActivity activity;
    private View layoutView;
    private EditText contentEditText;
    private EditText inputEditText;
    public RelativeLayout addImageLayout; //添加图片布局
    private RelativeLayout sendLayout; //发送布局
    private TextView sendTextView;
    private TextView remainNumberView; // 剩余字数视图
    /**
     * Remaining count is this limit minus the current text length, e.g. 140 - 5 = 135.
     */
    private int contentMaxLength; //最大的文字数
    private ImageButton sureButton;
    private ImageView likeImageView; // 进入详情绘制喜欢的视图
    private CheckBox shareCheckBox; //选择分享圈
    private LinearLayout topLayout;//含文字显示剩余数量与同步到圈子部分布局。输入框失去焦点时，如果输入内容为空时隐藏，不为空时显示
    private ImageView addPictureFlagView;//添加图片标志
    /**
     * Overwritten in the constructor by attribute index 0, whose default is false. It controls
     * whether focus changes show or hide topLayout.
     */
    private boolean showShare = true;// 显示同步按钮
    private String originalHint;
    private boolean liked;// 评论是否喜欢
    private boolean showLike = false; //显示喜欢图片
    private boolean showAddImage = false;// 显示添加图片布局
    /**
     * Picks which hint message the send handler shows to users blocked by the level check.
     */
    private boolean community = false;// 圈子

    /**
     * Host activity used for resources, dialogs and forwarding the send click; the send handler
     * dereferences it directly.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public CommentLayoutView(Context context) {
        this(context, null);
    }

    public CommentLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentLayoutView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 控件上获得布局文件中自定义的属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentLayoutView);
        // Flags are read by position in the CommentLayoutView styleable array: share, like, add
        // image.
        showShare = ta.getBoolean(0, false);
        showLike = ta.getBoolean(1, false);
        showAddImage = ta.getBoolean(2, false);
        ta.recycle();
        TypedArray ta2 = context.obtainStyledAttributes(attrs, R.styleable.ReplyLayoutView);
        // Limit comes from index 0 of the ReplyLayoutView styleable, falling back to the
        // comment_content_max_length integer resource.
        contentMaxLength = ta2.getInt(0, getResources().getInteger(R.integer.comment_content_max_length));
        ta2.recycle();
        // With attachToRoot true, inflate returns this view, so layoutView.findViewById and
        // findViewById search the same tree.
        layoutView = LayoutInflater.from(context).inflate(R.layout.view_comment_layout, this, true);
        sureButton = (ImageButton) layoutView.findViewById(R.id.ibtn_sure);
        sendTextView = (TextView) layoutView.findViewById(R.id.tv_show_send);
        contentEditText = (EditText) findViewById(R.id.et_input_content);
        contentEditText.addTextChangedListener(new ContentTextWatcher(contentEditText));
        contentEditText.setOnFocusChangeListener(new ContentFocusListener());//设置监听事件;
        // Requires the layout to define a hint on et_input_content, since getHint() is converted
        // to a string without a check.
        originalHint = contentEditText.getHint().toString();
        likeImageView = (ImageView) findViewById(R.id.iv_show_add_picture);
        topLayout = (LinearLayout) findViewById(R.id.rl_comment_top);
        remainNumberView = (TextView) findViewById(R.id.tv_show_remain_number);
        // The field starts empty, so the counter shows the full limit. No LengthFilter is
        // installed here; only setContentMaxLength adds one.
        remainNumberView.setText(String.valueOf(contentMaxLength));
        shareCheckBox = (CheckBox) findViewById(R.id.cbx_share_circle);
        addImageLayout = (RelativeLayout) findViewById(R.id.rl_add_img);
        addPictureFlagView = (ImageView) findViewById(R.id.iv_show_add_pictrue_flag);
        addImageLayout.setVisibility(showAddImage ? View.VISIBLE : View.GONE);
        sendLayout = (RelativeLayout) findViewById(R.id.rl_send);
        //发送按钮点击事件
        sendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users without a token are sent to the login screen, see the final else branch.
                if(!TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    // A logged-in user without a valid mobile number gets a toast and is routed to
                    // registration with type 6 and the current token.
                    if(UserConfig.getInstance().isMobileValid()) {
                        if(!UserConfig.getInstance().isSilence) {
                            //一般用户
                            if(!Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                                if(Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                    String message = "";
                                    if (community) {
                                        message = activity.getResources().getString(R.string.user_hint_msg02);
                                    } else {
                                        message = activity.getResources().getString(R.string.user_hint_msg01);
                                    }
                                    AlertDialogUtils.createUserHintDialog(activity, message);
                                    return;
                                }
                            }
                            // 3个字点击发送
                            if (getContentText().length() >= 3) {
                                // Text that Tools.isSameChars accepts is refused with a toast
                                // before reaching the activity.
                                if(Tools.isSameChars(getContentText())) {
                                    ToastUtils.showShort(activity.getResources().getString(R.string.comment_samechars));
                                    return;
                                }
                                // The clicked send view is passed on, and the activity performs
                                // the actual submission.
                                if (activity != null) {
                                    activity.btnClickEvent(v);
                                }
                            } else {
                                ToastUtils.showShort(activity.getResources().getString(R.string.comment_max));
                            }
                        } else {
                            // Silenced users see the shut-up dialog carrying the silence message
                            // from UserConfig.
                            if (UserConfig.getInstance().isSilence){
                                AlertDialogUtils.createShutupDialog(activity,  UserConfig.getInstance().silenceMsg);
                            } else {
                                if(UserConfig.getInstance().signinNum < 2) {//签到次数少于2次
                                    showCommentLimitDialog();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(activity, "账号未绑定手机，无法操作");
                        ActivityUtils.goRegisterActivityAndTypeAndToken(activity, 6, UserConfig.getInstance().token);
                    }
                } else {
                    ActivityUtils.goLoginActivity(activity);
                }
            }
        });
        // Same view id as contentEditText, so this is the same field; this click listener runs
        // alongside the focus and text listeners.
        inputEditText = (EditText) findViewById(R.id.et_input_content);
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while logged in and silenced, with fewer than 2 sign-ins,
                // shows the sign-in limit dialog.
                if(!TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    //评论超限提示
                    if(UserConfig.getInstance().isSilence) {//判断是否禁言期
                        if(UserConfig.getInstance().signinNum < 2) {//签到次数少于2次
                            showCommentLimitDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置喜欢绘图
     *
     * @param isLike 是否喜欢
     */
    public void setIsLike(boolean isLike) {
        // Stores the state and swaps between the highlighted and plain thumb icon.
        liked = isLike;
        if (isLike) {
            setLikePicture(R.drawable.ic_thumb_up_h);
        } else {
            setLikePicture(R.drawable.ic_thumb_up);
        }
    }

    /** 设置喜欢图片*/
    public void setLikePicture(int resourceId) {
        likeImageView.setImageResource(resourceId);
    }

    /**
     * 动态加载显示和隐藏,键盘弹出的监听器
     */
    public void setKeyboardListener(final Window window) {
        // Watches the activity's content view; each call registers another global layout listener.
        final View contentView = window.getDecorView().findViewById(android.R.id.content);
        //设置监听
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A gap of more than 250 px between root and content height counts as the keyboard
                // being open, e.g. 1920 - 1100 = 820 means open. The value is not density-scaled.
                if (contentView.getRootView().getHeight() - contentView.getHeight() > 250) { //键盘弹出了
                    // While the keyboard is up, the like icon is replaced by a photo icon, the
                    // picture preview is shown, and the add-image layout stops taking clicks.
                    likeImageView.setImageResource(R.drawable.ic_tabbar_photo);
                    ((CommunityArticleDetailsActivity) activity).relative_show.setVisibility(View.VISIBLE); //显示添加图片的取消按钮
                    ((CommunityArticleDetailsActivity) activity).mRecyclerView.setVisibility(View.VISIBLE); //显示添加的图片
                    addImageLayout.setClickable(false); //禁止点击添加按钮
                } else { //键盘没有弹出
                    // When the keyboard is hidden, the like state comes from item 0 of the
                    // activity's static adapter, not from the liked field. That item must exist
                    // and be a ReplyParcel.
                    if (((ReplyParcel) CommunityArticleDetailsActivity.mAdapter.getItem(0)).isLike()) {
                        likeImageView.setImageResource(R.drawable.ic_thumb_up_h); //已显示喜欢图
                    } else {
                        likeImageView.setImageResource(R.drawable.ic_thumb_up); //显示不喜欢图
                    }
                    ((CommunityArticleDetailsActivity) activity).relative_show.setVisibility(View.GONE); //关闭添加图片的取消按钮
                    ((CommunityArticleDetailsActivity) activity).mRecyclerView.setVisibility(View.GONE); //关闭添加的图片
                    addImageLayout.setClickable(true); //允许点击添加图片按钮
                }
            }
        });
    }

    // 签到次数不足时的发言限制提示弹窗
    public final void showCommentLimitDialog() {
        // Built on the host activity, so setBaseActivity must have been called first. The single
        // button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 获取回复输入的限制文字数
     */
    public int getContentMaxLength() {
        return contentMaxLength;
    }

    /**
     * 设置回复输入的限制文字数
     *
     * @param contentMaxLength 文字数
     */
    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
        // Recomputes the counter for the new limit, e.g. limit 140 with 20 characters shows 120.
        // If existing text is longer than the new limit the counter goes negative, because the
        // filter only limits later edits.
        int currentLength = TextUtils.isEmpty(contentEditText.getText()) ? 0 : contentEditText.getText().length();
        remainNumberView.setText(String.valueOf(contentMaxLength - currentLength));
        // Replaces every filter on the field with one length filter.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentMaxLength)});
    }

    /**
     * 获取回复输入的Editext
     */
    public EditText getEditTextContent() {
        return contentEditText;
    }

    /**
     * 获取回复输入的文字
     *
     * @return 输入的文字
     */
    public String getContentText() {
        // Returns the field's text as a string, or an empty string when the field is empty; never
        // null.
        return TextUtils.isEmpty(contentEditText.getText().toString()) ? ""
                : contentEditText.getText().toString();
    }

    /**
     * 设置回复输入的文字
     *
     * @param contentText 输入的文字
     */
    public void setContentText(String contentText) {
        contentEditText.setText(contentText);
    }

    /**
     * 设置回复输入框的默认文字
     *
     * @param contentHint 默认文字
     */
    public void setContentHint(String contentHint) {
        contentEditText.setHint(contentHint);
    }

    /**
     * Returns 1 when the share-to-circle box is checked, otherwise 0.
     */
    public int getCheckValues() {
        int checked = 0;
        if (shareCheckBox.isChecked()) {
            checked = 1;
        }
        return checked;
    }

    /**
     * 设置显示同步按钮
     *
     * @param show 是否显示
     */
    public void setShowShare(boolean show) {
        // Takes effect on the next focus change only; topLayout visibility is not touched here.
        showShare = show;
    }

    /**
     *  设置是否来自圈子
     */
    public void setbCommunity(boolean isCommunity) {
        community = isCommunity;
    }

    /**
     * 设置显示喜欢图片
     *
     * @param show 是否显示
     */
    public void setShowLike(boolean show) {
        // Only stores the flag; nothing else in this class reads showLike.
        showLike = show;
    }

    /**
     * 设置Hint内容
     *
     */
    public void setHint(String hint) {
        contentEditText.setHint(hint);
    }

    /**
     * Sets the visible hint and also records it in originalHint.
     */
    public void setOriginalHint(String hint) {
        contentEditText.setHint(hint);
        originalHint = hint;
    }

    /**
     * 内容文本监听内部类
     *
     */
    private final class ContentTextWatcher implements TextWatcher {
        private View view;
        private CharSequence lastText;

        public ContentTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps a reference to the whole current text, whose length afterTextChanged uses.
            lastText = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ignores any view other than the content field, so a watcher on another field would
            // not change the counter.
            if (view.getId() != R.id.et_input_content) {
                return;
            }
            // For example, a limit of 140 and "hello" typed gives 135.
            remainNumberView.setText(String.valueOf(contentMaxLength - lastText.length()));
        }
    }

    /**
     * 获取EditText焦点的监听器
     * 当EditText获得焦点时调整
     */
    private final class ContentFocusListener implements
            OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Treats null or empty text as length 0 for both focus directions.
            EditText editText = (EditText) v;
            String contentText = editText.getText().toString();
            int textSize = TextUtils.isEmpty(contentText) ? 0 : contentText.length();
            if (hasFocus) {
                // On gaining focus, the counter is refreshed, topLayout is shown when sharing is
                // enabled, and the pen icon is removed.
                remainNumberView.setText(String.valueOf(contentMaxLength - textSize));
                if (showShare) {
                    topLayout.setVisibility(View.VISIBLE);
                }
                //清除输入框左侧图标
                contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An empty field hides the top row (when sharing is shown) and restores the pen
                // icon; non-empty text keeps the row visible with no icon.
                if (textSize == 0) {//输入为空
                    if (showShare) {
                        topLayout.setVisibility(View.GONE);
                    }
                    //输入框左侧显示笔图标
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.icon_list_pen);
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                } else {
                    if (showShare) {
                        topLayout.setVisibility(View.VISIBLE);
                    }
                    //清除输入框左侧图标
                    contentEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }
}
