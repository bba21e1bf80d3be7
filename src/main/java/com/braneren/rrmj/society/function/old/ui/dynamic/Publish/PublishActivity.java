/*
 * Composes a new dynamic, a new article or a reply to a topic, with the mode taken from the
 * "key_integer" intent extra. The matching input fields, a horizontal photo gallery and a
 * character counter are shown for that mode. The chosen photo paths live in PhotoPicker's static
 * photoList and photoPath, which the gallery adapter, the EventBus handlers, onActivityResult and
 * the saved-state bundle all read or write. Pressing send checks login, phone binding, the silence
 * flag and per-mode input rules, then publish() packs an UploadParcel and starts an upload
 * activity for a result. On RESULT_OK the screen finishes and posts a RefreshEvent.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.Publish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TopicParcel;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.PublishEvent;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.event.SelectAllImageEvent;
import com.braneren.rrmj.society.common.event.SelectImageEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.EditTextCursorWatcher;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.picture.PhotoPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties the publish screen's widgets, photo gallery and upload hand-off to the three publish modes
 * declared below.
 */
public class PublishActivity extends BaseActivity {
    // --------------------------------------
    // Members
    // --------------------------------------
    private static final String TAG = "PublishActivity";
    /** 发表动态 */
    public static final int TYPE_PUBLISH_DYNAMIC = 4;
    /** 发表文章 */
    public static final int TYPE_PUBLISH_ARTICLE = 5;
    /** 评论话题 */
    public static final int TYPE_REPLY_TOPIC = 6;
    /** 发表类型 */
    private int currentPublishType = TYPE_PUBLISH_DYNAMIC;
    /** 文字内容字数消息 */
    private TextView tv_message_number;
    /** 图片数量 */
    private TextView tv_image_num;
    /**
     * Text field for the dynamic mode; its counter listeners are attached in init() and its text
     * is checked and sent by btnClickEvent() and publish().
     */
    private EditText et_publish_dynamic_content;
    private EditText et_publish_article_content;
    /**
     * Title field for the article mode; publish() sends its text without turning line breaks into
     * markup, unlike the content fields.
     */
    private EditText et_publish_article_title;
    /**
     * Reply field for the topic-reply mode; init() attaches no counter or focus listener to it.
     */
    private EditTextCursorWatcher et_reply_topic;
    /**
     * Small add-picture button whose visibility each gallery and event handler recomputes with its
     * own rule.
     */
    private ImageButton ibtn_add;
    private GalleryAdapter mAdapter;
    private ImageButton ibtn_add_default;
    private RecyclerView mRecyclerView;
    /**
     * Image send button, hidden in init(); it is disabled and re-enabled together with tvOk, and
     * both reach the same branch of btnClickEvent().
     */
    private ImageButton ibtn_sure;
    // 回复话题的标题
    private String mTopicTitle;

    /**
     * Text send button, the visible one; publish() makes it unclickable until a PublishEvent with
     * a completed flag arrives.
     */
    private TextView tvOk;
    /**
     * These limits appear only in the counter text in this class; nothing here truncates or blocks
     * longer input.
     */
    private final int TEXT_LIMIT_DYNAMIC = 140;
    private final int TEXT_LIMIT_ARTICLE_TITLE = 35;
    private final int TEXT_LIMIT_ARTICLE_CONTENT = 1000;
    /**
     * Gallery visibility flag that showRecycleView() flips on each call; it is restored from
     * "key_boolean" after recreation.
     */
    private boolean bShowRecycleView = false;
    private static final int MSG_DOWNLOAD_COMPLETE = 1;
    /**
     * Set only in topic-reply mode; publish() reads its id, so that mode can't publish without the
     * "key_parcel" extra.
     */
    private TopicParcel mTopicParcel;
    /**
     * new dynamic request
     */
    private static final int REQ_CODE_PUBLISH_DYNAMIC = 3;
    /**
     * Request codes handed to the upload activities; onActivityResult() maps each of them back to
     * uploadReplyComplete() on RESULT_OK.
     */
    private static final int REQ_CODE_PUBLISH_ARTICLE = 2;
    private static final int REQ_CODE_REPLY_TOPIC = 4;

    // --------------------------------------
    // Override in business-self Methods
    // --------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The publish mode must be known before init(), which picks the title, visible layout and
        // counter from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        Intent intent = getIntent();
        // A missing or unrecognised extra falls back to dynamic mode only when absent; an unknown
        // value like 7 matches no branch in init(), so no layout is switched.
        currentPublishType = intent.getIntExtra("key_integer",
                TYPE_PUBLISH_DYNAMIC);

        if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            // TYPE_REPLY_TOPIC needs a "key_parcel" extra. Its title is read here; the reply field
            // never holds it, so validation and counting leave it out.
            mTopicParcel = intent.getParcelableExtra("key_parcel");
            mTopicTitle = mTopicParcel.getTitle();
        }
        // init() must run before the restore block, since showRecycleView() touches ibtn_add and
        // mRecyclerView that init() looks up.
        init();
        // On recreation the static photo state is replaced with the saved values, overriding the
        // clear done inside init().
        if (savedInstanceState != null) {
            PhotoPicker.photoList = savedInstanceState.getStringArrayList("key_string_array");
            PhotoPicker.photoPath = savedInstanceState.getString("key_string");
            bShowRecycleView = savedInstanceState.getBoolean("key_boolean");
            showRecycleView();
        }
    }

    /**
     * Looks up the views, shows the layout for the current mode, wires the gallery and counters,
     * and sets the first add-button and gallery visibility from the adapter's item count.
     */
    private void init() {
        Intent intent = getIntent();
        tv_image_num = (TextView) findViewById(R.id.tv_image_num);
        ibtn_sure = (ImageButton) findViewById(R.id.ibtn_sure);
        // Only the text button tvOk is shown; the image button stays reachable through code but is
        // hidden.
        ibtn_sure.setVisibility(View.GONE);
        tvOk = (TextView) findViewById(R.id.ibtn_ok);
        tvOk.setVisibility(View.VISIBLE);

        // Exactly one of the three content layouts is made visible for a known mode.
        if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
            setContentTitle("发表动态");
            findViewById(R.id.llyt_dynamic_content).setVisibility(View.VISIBLE);
            findViewById(R.id.llyt_article_content).setVisibility(View.GONE);
            findViewById(R.id.ll_reply_topic).setVisibility(View.GONE);
        } else if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
            setContentTitle("发表新帖");
            findViewById(R.id.llyt_dynamic_content).setVisibility(View.GONE);
            findViewById(R.id.llyt_article_content).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_reply_topic).setVisibility(View.GONE);
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            setContentTitle("评论话题");
            findViewById(R.id.llyt_dynamic_content).setVisibility(View.GONE);
            findViewById(R.id.llyt_article_content).setVisibility(View.GONE);
            findViewById(R.id.ll_reply_topic).setVisibility(View.VISIBLE);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_gallery);
        // The gallery scrolls horizontally, one cell per photo plus an optional add cell.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads PhotoPicker.photoList directly, so it has no list of its own to keep
        // in step.
        mAdapter = new GalleryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        ibtn_add = (ImageButton) findViewById(R.id.ibtn_add_picture);
        ibtn_add_default = (ImageButton) findViewById(R.id.ibtn_add_default);

        tv_message_number = (TextView) findViewById(R.id.tv_show_remain_number);
        // Topic replies show the dynamic limit, so the reply counter reads "0/140".
        if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
            tv_message_number.setText("0/" + TEXT_LIMIT_ARTICLE_TITLE);
        } else if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
            tv_message_number.setText("0/" + TEXT_LIMIT_DYNAMIC);
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            tv_message_number.setText("0/" + TEXT_LIMIT_DYNAMIC);
        }

        et_publish_dynamic_content = (EditText) findViewById(R.id.et_publish_dynamic_content);
        // Each field gets its own CountTextWatcher holding that field, so afterTextChanged can
        // tell which limit to show.
        et_publish_dynamic_content
                .addTextChangedListener(new CountTextWatcher(
                        et_publish_dynamic_content));
        et_publish_dynamic_content
                .setOnFocusChangeListener(new FocusCountListener());
        et_publish_dynamic_content.setOnClickListener(new EmptyClickListener());

        et_publish_article_content = (EditText) findViewById(R.id.et_publish_article_content);
        et_publish_article_content
                .addTextChangedListener(new CountTextWatcher(
                        et_publish_article_content));
        et_publish_article_content
                .setOnFocusChangeListener(new FocusCountListener());
        et_publish_article_content.setOnClickListener(new EmptyClickListener());

        et_publish_article_title = (EditText) findViewById(R.id.et_publish_article_title);
        et_publish_article_title
                .addTextChangedListener(new CountTextWatcher(
                        et_publish_article_title));
        et_publish_article_title
                .setOnFocusChangeListener(new FocusCountListener());
        et_publish_article_title.setOnClickListener(new EmptyClickListener());

        // The reply field gets no counter listeners, so typing in it leaves tv_message_number
        // unchanged.
        et_reply_topic = (EditTextCursorWatcher) findViewById(R.id.et_reply_topic);
        // 默认没图片
        PhotoPicker.clearPhotoState();
        // With the adapter's add cell, an item count of 2 or more means at least one photo (when
        // the maximum is above zero), so the small add button shows then.
        ibtn_add.setVisibility(mAdapter.getItemCount() >= 2 ? View.VISIBLE
                : View.GONE);

        new StringBuilder("ibtn_add-setVisibility-1-")
                .append(ibtn_add.getVisibility() == View.VISIBLE ? "true" : "false");
        // The gallery shows only when it holds more than the lone add cell.
        mRecyclerView.setVisibility(mAdapter.getItemCount() > 1 ? View.VISIBLE
                : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The photo list and camera path are static on PhotoPicker and do not survive a process
        // restart, so they are written to the bundle for onCreate to put back.
        outState.putStringArrayList("key_string_array",
                PhotoPicker.photoList);
        outState.putString("key_string", PhotoPicker.photoPath);
        // Stores the negation of the gallery's visibility on purpose: onCreate passes the restored
        // value to showRecycleView(), which flips it again, so the gallery comes back in the state
        // it was saved in. Change both places together or neither.
        outState.putBoolean("key_boolean", mRecyclerView.getVisibility() != View.VISIBLE);
        super.onSaveInstanceState(outState);
    }

    /**
     * 选择图片的事件
     *
     * @param event（图片的数量：）
     */
    public void onEventMainThread(SelectImageEvent event) {
        // Delivered through EventBus's onEventMainThread convention; the small add button shows
        // when the reported count is 2 or more.
        ibtn_add.setVisibility(event.getId() >= 2 ? View.VISIBLE : View.GONE);
        new StringBuilder("ibtn_add-setVisibility-2-")
                .append(ibtn_add.getVisibility() == View.VISIBLE ? "true" : "false");
        // The count label reads the event count over the configured maximum, such as "3/9" if the
        // maximum resource were 9.
        tv_image_num.setText(event.getId() + "/"
                + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    /**
     * 已选图片数量的消息
     *
     * @param event（已选图片的数量：）
     */
    public void onEventMainThread(SelectAllImageEvent event) {
        // Here the rule is reversed: any positive count hides the small add button, and zero shows
        // it.
        ibtn_add.setVisibility(event.getId() > 0 ? View.GONE : View.VISIBLE);
        new StringBuilder("ibtn_add-setVisibility-3-")
                .append(ibtn_add.getVisibility() == View.VISIBLE ? "true" : "false");
        tv_image_num.setText(event.getId() + "/"
                + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    /**
     * Reacts only to message 170; it redraws the gallery after photos are added or removed, then
     * recomputes both visibilities.
     */
    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 170:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // After a change the small add button shows only while the adapter holds at most
                // the add cell, that is when no photos remain.
                ibtn_add.setVisibility(mAdapter.getItemCount() <= 1 ? View.VISIBLE
                        : View.GONE);
                new StringBuilder("ibtn_add-setVisibility-4-")
                        .append(ibtn_add.getVisibility() == View.VISIBLE ? "true"
                        : "false");
                mRecyclerView.setVisibility(mAdapter.getItemCount() > 1 ? View.VISIBLE
                        : View.GONE);
                break;
        }
    }

    /**
     * Routes the back, send and add-picture buttons; send runs its gates in order (fast double
     * click, login, bound phone, silence) before any input check.
     */
    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                hideKeyboard();
                // Leaving asks for confirmation; the positive button is labelled cancel and only
                // dismisses, while the negative button is labelled confirm and finishes.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("发帖");
                builder.setMessage("是否确定退出？");
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.show();
                break;
            case R.id.ibtn_sure:
            case R.id.ibtn_ok:
                // A second tap within Tools' double-click window is dropped, so one press starts
                // at most one upload screen.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                // With no token the user is sent to login and nothing else happens on this tap.
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivity(mActivity);
                } else if (UserConfig.getInstance().isMobileValid()) {
                    // A silenced account never reaches publish(); the sign-in count only decides
                    // whether the sign-in prompt is shown.
                    if (UserConfig.getInstance().isSilence) {//禁言
                        if (UserConfig.getInstance().signinNum < 2) {
                            dialog();
                        }
                    } else {
                        if (mActivity != null) {
                            if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
                                // Dynamic text must have at least 15 characters after trimming the
                                // ends; for example "  hello world  " trims to 11 and is refused.
                                if (TextUtils.isEmpty(et_publish_dynamic_content.getText().toString())
                                        || CommonUtils.replaceBlank(et_publish_dynamic_content.getText().toString()).equals("")
                                        || et_publish_dynamic_content.getText().toString().trim().length() < 15) {
                                    ToastUtils.showShort(this, "文章内容字数不能少于15个");
                                    return;
                                }
                            } else if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
                                // Title and content are each rejected when empty or blank after
                                // replaceBlank; there is no minimum length for articles.
                                if (TextUtils.isEmpty(et_publish_article_title.getText().toString())
                                        || CommonUtils.replaceBlank(et_publish_article_title.getText().toString()).equals("")) {
                                    ToastUtils.showShort(this, "文章标题不能为空");
                                    return;
                                }
                                if (TextUtils.isEmpty(et_publish_article_content.getText().toString())
                                        || CommonUtils.replaceBlank(et_publish_article_content.getText().toString()).equals("")) {
                                    ToastUtils.showShort(this, "文章内容不能为空");
                                    return;
                                }
                            } else if (currentPublishType == TYPE_REPLY_TOPIC) {
                                // Checks the reply's blank-stripped length. A length of 0 gives
                                // the empty message; 1 to 5 gives the minimum message.
                                if (CommonUtils.replaceBlank(et_reply_topic.getText().toString()).length() == 0) {
                                    ToastUtils.showShort(this, "评论话题内容不能为空");
                                    return;
                                } else if (CommonUtils.replaceBlank(et_reply_topic.getText().toString()).length()
                                        < 6) {
                                    ToastUtils.showShort(this, "评论话题内容不能少于6字");
                                    return;
                                }
                            }
                            // Reached only after the mode's checks pass; an unknown mode skips all
                            // checks and publish() then does nothing.
                            publish();
                        }
                    }
                } else {
                    ToastUtils.showShort(mActivity, "账号未绑定手机，无法操作");
                    // Users with no bound phone get a toast and are sent to registration with the
                    // current token.
                    ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, UserConfig.getInstance().token);
                }
                break;
            case R.id.ibtn_add_picture:
                // The picker is offered only the remaining slots: the configured maximum minus the
                // photos already chosen, such as 9 − 3 = 6.
                PhotoPicker.showPhotoSourceDialog(this,
                        getResources().getInteger(R.integer.upload_picture_max_number)
                                - PhotoPicker.getPhotoCount());
                break;
            case R.id.ibtn_add_default:
                PhotoPicker.showPhotoSourceDialog(this,
                        getResources().getInteger(R.integer.upload_picture_max_number)
                                - PhotoPicker.getPhotoCount());
                break;
            default:
                break;
        }
    }

    /**
     * 发表动态与话题之后的消息
     *
     * @param event（是否已上传成功回复出去了）
     */
    public void onEventMainThread(PublishEvent event) {
        // Re-enables both send buttons and swaps in the active icon when the upload reports
        // completion; otherwise keeps them disabled with the inactive icon.
        if (event.isPublisComplete()) {
            ibtn_sure.setClickable(true);
            ibtn_sure.setImageResource(R.drawable.ic_topbar_send_h);
            tvOk.setClickable(true);
        } else {
            ibtn_sure.setClickable(false);
            ibtn_sure.setImageResource(R.drawable.ic_tabbar_send_n);
            tvOk.setClickable(false);
        }
    }

    /**
     * Hides the soft keyboard from whichever field or fields the current mode shows, using
     * BaseActivity's per-view hideKeyboard.
     */
    private void hideKeyboard() {
        if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
            hideKeyboard(et_publish_dynamic_content);
        } else if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
            hideKeyboard(et_publish_article_title);
            hideKeyboard(et_publish_article_content);
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            hideKeyboard(et_reply_topic);
        }
    }

    /**
     * 判断回复的类型并调用相应的回复接口
     */
    private void publish() {
        // Each mode builds a fresh UploadParcel with the shared photo list, starts its upload
        // screen with its own request code and disables both send buttons.
        if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
            // 发表动态
            hideKeyboard(et_publish_dynamic_content);
            // 去往发表界面
            UploadParcel mUploadTopicParcel = new UploadParcel();
            // Line breaks become "<br/>" so the content keeps its breaks as markup; the dynamic
            // text goes in cnText, the other modes use content.
            mUploadTopicParcel.setCnText(et_publish_dynamic_content.getText()
                    .toString().replace("\n", "<br/>"));
            mUploadTopicParcel.setImgs(PhotoPicker.photoList);
            ActivityUtils.goUploadActivityFromDyanmic(this, mUploadTopicParcel, REQ_CODE_PUBLISH_DYNAMIC);
            ibtn_sure.setClickable(false);
            ibtn_sure.setImageResource(R.drawable.ic_tabbar_send_n);
            tvOk.setClickable(false);
        } else if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
            // 发表文章
            hideKeyboard(et_publish_article_title);
            hideKeyboard(et_publish_article_content);
            UploadParcel mUploadDiscussionParcel = new UploadParcel();
            // The article parcel always carries the fixed id 1.
            mUploadDiscussionParcel.setId(1L);
            mUploadDiscussionParcel.setTitle(et_publish_article_title.getText()
                    .toString());
            mUploadDiscussionParcel.setContent(et_publish_article_content
                    .getText().toString().replace("\n", "<br/>"));
            mUploadDiscussionParcel.setImgs(PhotoPicker.photoList);
            ActivityUtils.goUploadActivityFromAriticle(this, mUploadDiscussionParcel, REQ_CODE_PUBLISH_ARTICLE);
            ibtn_sure.setClickable(false);
            ibtn_sure.setImageResource(R.drawable.ic_tabbar_send_n);
            tvOk.setClickable(false);
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            // 回复话题
            hideKeyboard(et_reply_topic);
            UploadParcel mUploadTopicReplyParcel = new UploadParcel();
            mUploadTopicReplyParcel.setContent(et_reply_topic.getText().toString()
                    .replace("\n", "<br/>"));
            mUploadTopicReplyParcel.setImgs(PhotoPicker.photoList);
            // The reply parcel carries the topic's id, which links the reply to its topic.
            mUploadTopicReplyParcel.setId(mTopicParcel.getId());
            ActivityUtils.goUploadActivityFromReplyTopic(this, mUploadTopicReplyParcel, REQ_CODE_REPLY_TOPIC);
            ibtn_sure.setClickable(false);
            ibtn_sure.setImageResource(R.drawable.ic_tabbar_send_n);
            tvOk.setClickable(false);
        }
    }

    /**
     * Holds the image cell and the cancel button of one gallery item; the adapter fills both
     * fields after inflating.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton iv_show_add_pictrue;
        public ImageButton ibtn_cancle_pictrue;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Shows each chosen photo with a cancel button, and one trailing add cell while the list is
     * below the configured maximum.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater mInflater;
        // 是否加载选择图的按钮
        private boolean bShowAddPicture = true;

        public GalleryAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {

            // A null list counts as zero photos; e.g. with a maximum of 9, three photos give 4
            // items and nine photos give 9 with no add cell.
            int nCount = PhotoPicker.photoList != null ? PhotoPicker.photoList.size() : 0;
            if (nCount >= getResources().getInteger(
                    R.integer.upload_picture_max_number)) {
                bShowAddPicture = false;
            } else {
                bShowAddPicture = true;
                nCount++;
            }
            return nCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_recycle_reply,
                    viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            holder.iv_show_add_pictrue = (ImageButton) view
                    .findViewById(R.id.iv_show_add_pictrue);
            holder.ibtn_cancle_pictrue = (ImageButton) view
                    .findViewById(R.id.ibtn_cancle_pictrue);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            // The position equal to the photo count is the trailing add cell; it shows the add
            // icon, hides cancel and accepts clicks.
            if (position == PhotoPicker.photoList.size()) {
                viewHolder.iv_show_add_pictrue
                        .setImageResource(R.drawable.ic_add_img);
                viewHolder.ibtn_cancle_pictrue.setVisibility(View.INVISIBLE);
                viewHolder.iv_show_add_pictrue.setClickable(true);
                viewHolder.iv_show_add_pictrue.setEnabled(true);
            } else {
                ImageLoadUtils
                        .showPicture(getApplicationContext(),
                                PhotoPicker.photoList.get(position),
                                viewHolder.iv_show_add_pictrue);
                // Every bound photo cell posts the current photo count, which hides the small add
                // button through the SelectAllImageEvent handler.
                SelectAllImageEvent event = new SelectAllImageEvent();
                event.setId(PhotoPicker.photoList.size());
                EventBus.getDefault().post(event);

                viewHolder.ibtn_cancle_pictrue.setVisibility(View.VISIBLE);
                viewHolder.iv_show_add_pictrue.setClickable(false);
                viewHolder.iv_show_add_pictrue.setEnabled(false);
            }

            // The cancel button posts the count taken before removal, removes the photo at this
            // bound position and redraws through refreshUI.
            viewHolder.ibtn_cancle_pictrue
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (mRecyclerView != null) {
                                SelectImageEvent event = new SelectImageEvent();
                                event.setId(PhotoPicker.photoList.size());
                                EventBus.getDefault().post(event);
                                PhotoPicker.photoList.remove(position);
                                refreshUI(CommonUtils.createMessage(170));
                            }
                        }
                    });
            // Tapping a cell opens the photo source dialog with the remaining slot count; photo
            // cells are disabled, so in practice only the add cell responds.
            viewHolder.iv_show_add_pictrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPicker.showPhotoSourceDialog(PublishActivity.this,
                            getResources().getInteger(
                                    R.integer.upload_picture_max_number)
                                    - PhotoPicker.getPhotoCount());
                }
            });
        }

    }

    /**
     * Flips bShowRecycleView and shows either the gallery or the small add button, never both; the
     * keyboard is hidden whenever the gallery opens.
     */
    public void showRecycleView() {
        bShowRecycleView = !bShowRecycleView;
        ibtn_add.setVisibility(bShowRecycleView ? View.GONE : View.VISIBLE);
        new StringBuilder("ibtn_add-setVisibility-5-")
                .append(ibtn_add.getVisibility() == View.VISIBLE ? "true" : "false");
        mRecyclerView.setVisibility(bShowRecycleView ? View.VISIBLE : View.GONE);
        if (bShowRecycleView) {
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        // PhotoPicker's state is static and outlives this activity, so it is passed to
        // clearPhotoState() on exit as well as in init().
        super.onDestroy();
        hideKeyboard();
        PhotoPicker.clearPhotoState();
    }

    /**
     * 结束发布
     */
    private void uploadReplyComplete() {
        // finish() only schedules the close, so the RefreshEvent below is still posted; its id
        // depends on the publish mode.
        hideKeyboard();
        setResult(RESULT_OK);
        finish();
        //更新界面
        if (currentPublishType == TYPE_PUBLISH_DYNAMIC) {
            EventBus.getDefault().post(new RefreshEvent(1, true));
        } else if (currentPublishType == TYPE_PUBLISH_ARTICLE) {
            EventBus.getDefault().post(new RefreshEvent(5, true));
        } else if (currentPublishType == TYPE_REPLY_TOPIC) {
            EventBus.getDefault().post(new RefreshEvent(6, true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three upload request codes end the screen on success; 187 and 170 add photos to the
        // shared list and redraw the gallery.
        switch (requestCode) {
            case REQ_CODE_PUBLISH_ARTICLE:
                if (resultCode == RESULT_OK) {
                    System.out.println("upload---success");
                    uploadReplyComplete();
                }
                break;
            case REQ_CODE_PUBLISH_DYNAMIC:
                if (resultCode == RESULT_OK) {
                    uploadReplyComplete();
                }
                break;
            case REQ_CODE_REPLY_TOPIC:
                if (resultCode == RESULT_OK) {
                    uploadReplyComplete();
                }
                break;
            case 187:
                // 拍照返回
                if (resultCode == RESULT_OK) {
                    if (PhotoPicker.photoList == null) {
                        PhotoPicker.photoList = new ArrayList<String>();
                    }
                    // A camera return appends the single path PhotoPicker stored before capture,
                    // creating the list first if needed.
                    PhotoPicker.photoList.add(PhotoPicker.photoPath);
                    refreshUI(CommonUtils.createMessage(170));
                }
                break;
            case 170:
                // 相册选图返回
                if (resultCode == RESULT_OK) {
                    if (PhotoPicker.photoList == null) {
                        PhotoPicker.photoList = new ArrayList<String>();
                    }

                    // Album results are merged without duplicates: with [a, b] chosen and [b, c]
                    // returned, the list becomes [a, b, c].
                    if (data != null) {
                        List<String> photoList = data.getStringArrayListExtra("key_string_array");
                        if (photoList != null && photoList.size() > 0) {
                            for (int i = 0; i < photoList.size(); i++) {
                                if (!PhotoPicker.photoList.contains(photoList
                                        .get(i))) {
                                    PhotoPicker.photoList.add(photoList.get(i));
                                }

                            }
                        }
                    }
                    refreshUI(CommonUtils.createMessage(170));
                }
                break;
        }
    }

    /**
     * When a field gains focus, the counter switches to that field's current length and limit.
     */
    private final class FocusCountListener implements
            View.OnFocusChangeListener {

        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                String text = ((EditText) view).getText().toString();
                // A field's text on gaining focus is counted with no trimming, so three spaces
                // count as 3.
                int counter = TextUtils.isEmpty(text) ? 0 : text.length();

                if (view.getId() == R.id.et_publish_dynamic_content) {
                    // 发表动态
                    tv_message_number.setText(counter + "/" + TEXT_LIMIT_DYNAMIC);
                } else if (view.getId() == R.id.et_publish_article_content) {
                    // 发表文章
                    tv_message_number.setText(counter + "/"
                            + TEXT_LIMIT_ARTICLE_CONTENT);
                } else if (view.getId() == R.id.et_reply_topic) {
                    // 回复话题评论
                    tv_message_number.setText(counter + "/"
                            + TEXT_LIMIT_DYNAMIC);
                }
            }
        }
    }

    /**
     * Updates the shared counter after every edit of the field it was built for, using that
     * field's limit.
     */
    private final class CountTextWatcher implements TextWatcher {
        private CharSequence currentText;
        private View view;

        public CountTextWatcher(View view) {
            this.view = view;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            currentText = s;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * The count is the raw length, spaces included, while the send checks trim or strip
         * blanks, so the counter can read 15 for text that still fails.
         */
        public void afterTextChanged(Editable s) {
            if (view.getId() == R.id.et_publish_dynamic_content) {
                // 发表动态
                tv_message_number.setText(s.length() + "/" + TEXT_LIMIT_DYNAMIC);
            } else if (view.getId() == R.id.et_publish_article_content) {
                // 发表文章
                tv_message_number.setText(s.length() + "/"
                        + TEXT_LIMIT_ARTICLE_CONTENT);
            } else if (view.getId() == R.id.et_publish_article_title) {
                // 发表文章
                tv_message_number.setText(s.length() + "/"
                        + TEXT_LIMIT_ARTICLE_TITLE);
            }

        }
    }

    /**
     * A click listener with an empty body, attached to the three counted text fields.
     */
    private final class EmptyClickListener implements View.OnClickListener {

        public void onClick(View v) {
        }
    }

    // 签到次数不足提示
    public void dialog() {
        // Tells a silenced user who has signed in fewer than two times that two sign-ins unlock
        // posting; its only button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
