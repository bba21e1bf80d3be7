/*
 * Shows one community post as a paged list of replies, with a reply box, a strip of pictures for
 * the next reply and a like toggle for the first floor. Replies come from mDataSource, which posts
 * the article id, page number, page size 10, the author-only flag and the sort order to the reply
 * list API; MVCHelper feeds each page into ArticleDetailReplyAdapter while the like list it shares
 * with that adapter is filled in place. Pictures for the next reply live in the static
 * PhotoPicker.photoList, which GalleryAdapter shows with a trailing add tile and which
 * onActivityResult fills from the album or the camera. Sending hands the text and pictures to
 * MUploadActivity, and a RESULT_OK from it reloads the replies and clears the input and pictures.
 * initIntent must run before initViews, because the author id it reads is handed to the reply
 * adapter there.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ArticleView4ListParcel;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.RefreshCommunityArticleDetailEvent;
import com.braneren.rrmj.society.common.event.RefreshCommunityEvent;
import com.braneren.rrmj.society.common.event.SelectAllImageEvent;
import com.braneren.rrmj.society.common.event.SelectImageEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.DelPostOrReplyTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteArticleDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteArticleTask;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutViewLight;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.community.ArticleDetailReplyAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.function.old.ui.picture.MUploadActivity;
import com.braneren.rrmj.society.function.old.ui.picture.PhotoPicker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 *
 */
public class CommunityArticleDetailsActivity extends BaseColorActivity {

    // variable
    private static final String TAG = "ArticleDetailsAc";

    /**
     * Request code for MUploadActivity; onActivityResult matches it, next to the picture codes 170
     * and 187, to run uploadReplyComplete.
     */
    private static final int REQ_CODE_UPLOAD_REPLY = 3;
    private static final int MSG_DOWNLOAD = 1;

    private static final int ID_FAVORITE = 2;// 收藏
    private static final int ID_REPORT = 3;// 举报

    /**
     * Static, so every instance of this activity shares one field and each run of initViews
     * replaces it; findFirstFloorReply and the like callbacks read it, and MVCHelper fills it with
     * loaded replies.
     */
    public static ArticleDetailReplyAdapter mAdapter;

    // UI object
    private TextView tv_header_title;
    private ImageButton ibtn_add;
    private TextView tv_image_num;

    // 控件
    public RecyclerView mRecyclerView;
    /**
     * Picture strip adapter, a separate object from the reply adapter mAdapter even though the two
     * names differ only in case.
     */
    private GalleryAdapter madapter;

    public RelativeLayout relative_show;

    private QuickAction mQuickAction;

    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected LinearLayout ll_header_main;
    protected LinearLayout ll_header_main2;
    /**
     * Created in initViews and driven by refresh(); reply deletion, the refresh event, the
     * author-only and order toggles and a finished upload all reload the list through it.
     */
    protected MVCHelper<List<ReplyParcel>> mMVCHelper;// 辅助类

    protected CommentLayoutViewLight rlv_reply;

    /**
     * Id of the floor-0 reply taken from the first non-empty load. Both like requests send this
     * id, and it stays 0 when the first loaded item is not floor 0.
     */
    private long replyId;
    /**
     * Object captured at the same moment as replyId; findFirstFloorReply falls back to it when
     * that reply is no longer in the adapter's data.
     */
    private ReplyParcel firstFloorReply;

    private TextView textview_louzhu;
    private ImageView imageview_order;

    // intent data
    private ArticleView4ListParcel mArticleParcel;
    /**
     * Stays 0 when neither the intent nor a parcel supplies an id; it is sent as the article id in
     * list, favorite and reply requests.
     */
    private long mArticleID = 0;
    /**
     * Author id of the post, given to the reply adapter as authorId in initViews; 0 when no parcel
     * arrived.
     */
    private long hostId = 0;
    private boolean isFavorite = false;// 默认为未收藏

    /**
     * The same list object is assigned to mAdapter.likeList. The data source changes it only with
     * clear and addAll, so the adapter keeps seeing the current contents without being handed a
     * new list.
     */
    private ArrayList<AuthorParcel> likeList = new ArrayList<AuthorParcel>();
    /**
     * True until the first load that returns at least one reply, so the floor-0 capture and the
     * keyboard listener run once. An empty first load leaves it true for the next refresh.
     */
    private boolean isFirst = true;

    /**
     * Kept as the literal strings "true" and "false" because it is passed unchanged as a request
     * parameter.
     */
    private String onlyAuthor = "false";
    /**
     * Either "asc" or "desc", sent unchanged as the list order parameter; the order button
     * switches between the two.
     */
    private String order = "asc";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_articel_detail);
        // Order matters: initIntent sets hostId and mArticleID, which initViews and the first page
        // request read.
        initIntent(savedInstanceState);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mTouchListener comes from the base activity; when it is set, it is unregistered every
        // time the activity starts.
        if (mTouchListener != null) {
            unRegisterMyTouchListener(mTouchListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消这个Activity的所有请求
        CApplication.getInstance().cancelPendingRequests(TAG);
        // The first page request and the delete task are queued under TAG, so the cancel call
        // above drops them. The keyboard is then hidden for the reply input.
        hideKeyboard(rlv_reply.getEditTextContent());
        // The picked pictures sit in static PhotoPicker state, so they are cleared here and do not
        // carry over to the next screen that uses the picker.
        PhotoPicker.clearPhotoState();

        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }

        // Resets the paging state of the reply loader so it does not outlive the activity.
        if (mDataSource != null) {
            mDataSource.reset();
        }

    }

    public void initIntent(Bundle savedInstanceState) {
        // The launching intent supplies the post as a parcel under key_parcel and, separately, an
        // id under key_long.
        if (null != getIntent()) {
            mArticleParcel = getIntent().getParcelableExtra(
                    "key_parcel");
            mArticleID = getIntent().getLongExtra(
                    "key_long", 0);
        }
        // After recreation the saved parcel replaces the one from the intent; onSaveInstanceState
        // writes it under the same key.
        if (null != savedInstanceState) {
            mArticleParcel = savedInstanceState
                    .getParcelable("key_parcel");
            mArticleID = getIntent().getLongExtra(
                    "key_long", 0);
        }
        // When a parcel is present, its id wins over key_long and its author's id becomes hostId.
        // With only key_long, hostId stays 0.
        if (mArticleParcel != null) {
            hostId = mArticleParcel.getAuthor().getId();
            mArticleID = mArticleParcel.getId();
        }

        initQuickAciton();
    }

    private void initQuickAciton() {
        // Only the report item is added to the popup, so the menu has a single entry at position
        // 0.
        ActionItem actionItem = new ActionItem(ID_REPORT, "举报");
        mQuickAction = new QuickAction(mActivity);
        mQuickAction.addActionItem(actionItem);

        mQuickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
            @Override
            public void onItemClick(int position, int actionId) {
                mQuickAction.getActionItem(position);
                if (actionId == ID_REPORT) {// 举报
                    // Reporting needs a login; a user who is not logged in is sent to the login
                    // screen instead.
                    if (!isLogin()) {
                        loginActivity();
                    } else {
                        ToastUtils.showShort(mActivity, "举报成功");
                    }

                } else if (actionId == ID_FAVORITE) {// 收藏
                    // isFavorite picks between the add and delete task. Only a success callback
                    // renames the first popup entry and flips the flag, so a failed request leaves
                    // both unchanged.
                    if (!isFavorite) {
                        new FavoriteArticleTask(mActivity, mHandler,
                                "ArticleDetailsAcvVOLLEY_TAG_MAIN_ONE",
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        super.onResponseSuccess(result);
                                        ((TextView) (mQuickAction.tracks
                                                .getChildAt(0)
                                                .findViewById(R.id.tv_title)))
                                                .setText("取消收藏");
                                        isFavorite = true;
                                    }
                                }, RrmjApiParams
                                .getCommonWithTokenAndArticleIDParam(
                                        UserConfig.getInstance().token,
                                        String.valueOf(mArticleID)
                                )).exceute();
                    } else {
                        new FavoriteArticleDelTask(mActivity, mHandler,
                                "ArticleDetailsAcvVOLLEY_TAG_MAIN_ONE",
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        super.onResponseSuccess(result);
                                        ((TextView) (mQuickAction.tracks
                                                .getChildAt(0)
                                                .findViewById(R.id.tv_title)))
                                                .setText("收藏");
                                        isFavorite = false;
                                    }
                                }, RrmjApiParams
                                .getCommonWithTokenAndArticleIDParam(
                                        UserConfig.getInstance().token,
                                        String.valueOf(mArticleID)
                                )).exceute();
                    }

                }
            }
        };

        mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    protected void initViews() {

        tv_header_title = (TextView) findViewById(R.id.tv_header_title2);
        if (null != tv_header_title) {
            tv_header_title.setText("帖子详情");
        }
        // The swipe layout is passed to SwipeRefreshAdapter below; it is null-checked here but
        // handed to the helper either way.
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }

        mListView = (ListView) findViewById(R.id.list_view);
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        ll_header_main2 = (LinearLayout) findViewById(R.id.ll_header_main2);
        rlv_reply = (CommentLayoutViewLight) findViewById(R.id.rlv_reply);
        ibtn_add = (ImageButton) findViewById(R.id.ibtn_add_picture);
        if (ibtn_add != null) {
            ibtn_add.setVisibility(View.GONE);
        }

        imageview_order = (ImageView) findViewById(R.id.imageview_order);
        textview_louzhu = (TextView) findViewById(R.id.textview_louzhu);

        // The first header is hidden and the second, which takes the double-tap gesture, is shown.
        // The like image inside the reply box is hidden, so only its send area is visible.
        ll_header_main.setVisibility(View.GONE);
        ll_header_main2.setVisibility(View.VISIBLE);
        rlv_reply.setVisibility(View.VISIBLE);
        rlv_reply.setLikePicture(R.drawable.ic_thumb_up);
        rlv_reply.sendLayout.setVisibility(View.VISIBLE);
        rlv_reply.likeImageView.setVisibility(View.GONE);
        rlv_reply.setBaseActivity(mActivity);

        // A double tap anywhere on the header bar scrolls the reply list to position 0.
        final GestureDetector gestureDetector = new GestureDetector(mActivity,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        mListView.smoothScrollToPosition(0);
                        return super.onDoubleTap(e);
                    }
                });

        ll_header_main2.setClickable(true);
        /**
         * 双击顶部返回顶部
         */
        ll_header_main2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Whatever the detector returns for the event decides whether the header consumes
                // it.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });


        // 图片显示部分
        tv_image_num = (TextView) findViewById(R.id.tv_image_num);
        relative_show = (RelativeLayout) findViewById(R.id.relative_show);

        // 控件
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_gallery);
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
        }
        // The gallery scrolls horizontally, one tile per picked picture plus the add tile.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        madapter = new GalleryAdapter(mActivity);
        mRecyclerView.setAdapter(madapter);
        // The count includes the add tile while below the limit. With no pictures it is 1, so the
        // strip stays hidden; one picked picture gives 2 and shows it.
        int imagenumber = madapter.getItemCount();// 获取item数量
        mRecyclerView.setVisibility(imagenumber > 1 ? View.VISIBLE : View.GONE);

        // hostId must already be set by initIntent here so the adapter can tell the post author's
        // replies apart.
        mAdapter = new ArticleDetailReplyAdapter(mActivity);
        mAdapter.authorId = hostId;
        mAdapter.likeList = likeList;
        // The adapter reports whether the post itself or one reply is to be deleted; that flag
        // picks both the URL and the parameter builder, and both send the user's token and the id
        // as a string.
        mAdapter.replyDeleteListener = new ArticleDetailReplyAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final boolean isArticle, long id) {
                String mURL = null;
                Map<String, String> map = null;
                if (isArticle) {
                    mURL = RrmjApiURLConstant.getArticleDeleteArticleURL();
                    map = RrmjApiParams.getArticleDeleteArticleParam(
                            UserConfig.getInstance().token, String.valueOf(id));
                } else {
                    mURL = RrmjApiURLConstant.getArticleDeleteReplyURL();
                    map = RrmjApiParams.getArticleDeleteReplyParam(
                            UserConfig.getInstance().token, String.valueOf(id));
                }

                // A progress indicator is shown before the request; success, failure and error all
                // hide it again.
                showProgress(true);
                DelPostOrReplyTask postOrReplyTask = new DelPostOrReplyTask(
                        mActivity, new Handler(),
                        TAG, new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        showProgress(false);
                        // Deleting the post posts RefreshCommunityEvent with 99 so other screens
                        // reload, then closes this screen. Deleting a reply only reloads the list.
                        if (isArticle) {
                            // 刷新其他界面 event
                            RefreshCommunityEvent refreshCommunityEvent = new RefreshCommunityEvent(99);
                            EventBus.getDefault().post(refreshCommunityEvent);
                            finish();
                        } else {
                            mMVCHelper.refresh();
                        }
                    }

                    @Override
                    public void onResponseFail(String message) {
                        showProgress(false);
                    }

                    @Override
                    public void onResponseError(Exception e) {
                        super.onResponseError(e);
                        showProgress(false);
                    }
                });
                // The URL and parameters chosen above are set on the task before exceute sends it.
                postOrReplyTask.setUrl(mURL).setParam(map).exceute();
            }
        };


        // Wires the swipe layout, the paged reply loader and the reply adapter together, then
        // starts the first load.
        mMVCHelper = new SwipeRefreshAdapter<List<ReplyParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();

        // 首次加载完成后记录楼主回复并监听键盘
        mMVCHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object result) {
                List<ReplyParcel> replyParcelList = (List<ReplyParcel>) result;
                if (isFirst) {
                    if (replyParcelList != null) {
                        if (replyParcelList.size() != 0) {
                            // Only a first item with floor index 0 is taken as the like target.
                            // Descending order or the author-only view can put another floor
                            // first, and then replyId stays 0.
                            if (replyParcelList.get(0).getFloorIndex() == 0) {
                                replyId = replyParcelList.get(0).getId();
                                firstFloorReply = replyParcelList.get(0);
                            }
                            // Attached once, on the first non-empty load, together with clearing
                            // isFirst.
                            rlv_reply.setKeyboardListener(mActivity.getWindow());
                            isFirst = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread; any
     * RefreshCommunityArticleDetailEvent reloads the replies.
     */
    public void onEventMainThread(RefreshCommunityArticleDetailEvent event) {
        mMVCHelper.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the parcel and the id under the same keys initIntent reads, before the superclass
        // stores the rest of the state.
        outState.putParcelable("key_parcel", mArticleParcel);
        outState.putLong("key_long", mArticleID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);

    }

    @Override
    public void refreshUI(Message msg) {
        // Code 170 is built through CommonUtils.createMessage by the gallery cancel button and by
        // both picture results. It redraws the strip and then reapplies the same
        // more-than-one-item rule used in initViews.
        switch (msg.what) {
            case 170:
                // 刷新图片列表
                if (madapter != null) {
                    madapter.notifyDataSetChanged();
                }

                if (madapter != null) {
                    int imagenumber = madapter.getItemCount();// 获取item数量
                    mRecyclerView.setVisibility(imagenumber > 1 ? View.VISIBLE : View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View v) {
        // Handles clicks for this screen. A branch that returns early skips the superclass handler
        // at the end; every branch that breaks reaches it.
        switch (v.getId()) {
            case R.id.ibtn_back:// 返回
                hideKeyboard(rlv_reply.getEditTextContent());
                break;

            case R.id.ibtn_add_picture:// 添加图片
                PhotoPicker.showPhotoSourceDialog(mActivity,
                        getResources().getInteger(R.integer.upload_picture_max_number)
                                - PhotoPicker.getPhotoCount());
                break;

            // Tapping the input box runs the same login and sign-in checks as sending, so a
            // blocked user is stopped before typing.
            case R.id.et_input_content:// EditText-输入框点击==》先判断用户是否登录
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                // Only silenced users are held back, and only while signinNum is below 2. For
                // example, isSilence true with signinNum 1 shows the dialog; signinNum 2 lets them
                // through.
                if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    showDialog();
                    return;
                }
                break;
            case R.id.rl_send:// 发送--回复楼主或别人
                if (!isLogin()) {
                    loginActivity();
                    return;
                }
                if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    showDialog();
                    return;
                }
                // Rejects text that trims to nothing or is empty after CommonUtils.replaceBlank;
                // for example "   " fails the first test and nothing is uploaded.
                if (TextUtils.isEmpty(rlv_reply.getContentText().toString().trim())
                        || CommonUtils.replaceBlank(rlv_reply.getContentText().toString()).equals("")) {
                    ToastUtils.showShort(this, "回复内容不能为空");
                    return;
                }
                uploadReply();
                break;

            case R.id.ibtn_back2:// 标题--返回
                finish();
                break;
            case R.id.textview_louzhu:// 仅看楼主
                // Switches the author-only filter and its style, then reloads so the next request
                // sends the new flag.
                if (onlyAuthor.equals("false")) {
                    onlyAuthor = "true";
                    textview_louzhu.setTextColor(getResources().getColor(R.color.color_00a1e7));
                    textview_louzhu.setBackgroundResource(R.drawable.shape_gray_stoke);
                } else {
                    onlyAuthor = "false";
                    textview_louzhu.setTextColor(getResources().getColor(R.color.gray));
                    textview_louzhu.setBackgroundResource(R.drawable.shape_white_stoke);
                }
                mMVCHelper.refresh();
                break;
            case R.id.imageview_order:// 排序
                // Switches the order and its icon, then reloads; the new order also decides which
                // reply comes first and can become the like target.
                if (order.equals("asc")) {
                    order = "desc";
                    imageview_order.setImageResource(R.drawable.ic_inverted_order_h);
                } else {
                    order = "asc";
                    imageview_order.setImageResource(R.drawable.ic_inverted_order_n);
                }
                mMVCHelper.refresh();
                break;

            case R.id.ibtn_header_rigth:// 收藏和举报
                // Opens the popup anchored to the v_top view.
                mQuickAction.show(findViewById(R.id.v_top));
                break;
            // The like flag is read from and written to the loaded reply whose id is replyId, the
            // id the request sends, or to the first floor as first loaded when it is not in the
            // list now. The icon and flag change only on success.
            case R.id.rl_add_img:// 点赞
                // Needs a login. findFirstFloorReply may return null when no floor-0 reply was
                // ever captured, and then the click does nothing.
                if (isLogin()) {
                    ReplyParcel firstFloor = findFirstFloorReply();
                    if (firstFloor != null) {
                        if (firstFloor.isLike()) {
                            delLike(firstFloor);
                        } else {
                            addLike(firstFloor);
                        }
                    }
                } else {
                    loginActivity();
                }
                break;
            default:
                break;
        }
        // Reached after any branch that ends in break.
        super.btnClickEvent(v);
    }


    /**
     * Loads one page of replies per call and reports the result through the callback that
     * MVCHelper supplies.
     */
    public PagedLoader<List<ReplyParcel>> mDataSource = new PagedLoader<List<ReplyParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<ReplyParcel>> callback, final int pageIndex) {
            VolleyResponseListener mResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String message, JsonObject jsonObject) {
                    try {
                        if (success) {
                            // Any missing key, for example no likeList object, throws inside the
                            // try and goes to the catch below as an error for this page.
                            List<ReplyParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<ReplyParcel>>() {
                            }.getType());
                            List<AuthorParcel> likeLists = new Gson().fromJson(jsonObject.get("likeList").getAsJsonObject().getAsJsonArray("results"), new TypeToken<ArrayList<AuthorParcel>>() {
                            }.getType());
                            // 第一页时重置点赞列表
                            if (pageIndex == 1) {
                                // Pages after the first add their likers to the same list, so it
                                // grows as more pages load; changing it in place keeps the
                                // adapter's reference valid.
                                likeList.clear();
                                likeList.addAll(likeLists);
                            } else {
                                likeList.addAll(likeLists);
                            }
                            // Passes the server's current page, total and the size of this page,
                            // with 0 when the list is null, to the paging logic before the data is
                            // sent.
                            updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), list == null ? 0 : list.size());
                            callback.sendData(list);
                        } else {
                            callback.sendError(new Exception(message));
                        }

                    } catch (Exception e) {
                        // The JSON text is reported with the exception and the page still ends as
                        // an error, so the refresh indicator can stop.
                        ErrorReporter.reportError(e, jsonObject.toString());
                        callback.sendError(e);
                    }
                }
            };

            // Network-level failures also end the page as an error through the same callback.
            VolleyErrorListener mErrorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            };
            // POST with the article id, the logged-in user id, the page index, page size 10, and
            // the current author-only and order values, all as strings.
            MyVolleyRequest mRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getArticleReplyListURL(),
                    RrmjApiParams.getArticleReplyListParam(String.valueOf(mArticleID), String.valueOf(UserConfig.getInstance().id), String.valueOf(pageIndex), 10 + "", onlyAuthor, order),
                    mResponseListener, mErrorListener);

            // Queued under TAG so the cancel in onDestroy can drop it.
            CApplication.getInstance().addToRequestQueue(mRequest, TAG);
            // The application object is returned as the request handle.
            return CApplication.getInstance();
        }
    };

    /**
     * ------------------------------------------------------------------------------------
     * gallery
     */
    public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder> {
        private LayoutInflater mInflater;
        private boolean bShowAddPicture = true;// default is show

        public GalleryAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Counts picked pictures (0 when the list is null) plus one add tile while below the
            // configured maximum. For example, 3 pictures under a larger limit give 4 items, with
            // the add tile at position 3.
            int nSize = PhotoPicker.photoList != null ? PhotoPicker.photoList
                    .size() : 0;
            if (nSize >= getResources().getInteger(
                    R.integer.upload_picture_max_number)) {
                bShowAddPicture = false;
            } else {
                bShowAddPicture = true;
                nSize++;
            }

            return nSize;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_recycle_reply, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.iv_show_add_pictrue = (ImageButton) view
                    .findViewById(R.id.iv_show_add_pictrue);
            viewHolder.ibtn_cancle_pictrue = (ImageButton) view
                    .findViewById(R.id.ibtn_cancle_pictrue);
            return viewHolder;
        }

        // 刷新图片列表
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position equal to the picture count is the add tile; it hides the cancel button
            // and stays clickable.
            if (position == PhotoPicker.photoList.size()) {
                holder.iv_show_add_pictrue.setImageResource(R.drawable.ic_add_img);
                holder.ibtn_cancle_pictrue.setVisibility(View.INVISIBLE);
                holder.iv_show_add_pictrue.setClickable(true);
                holder.iv_show_add_pictrue.setEnabled(true);

            } else {
                // Picture tiles show the image, show the cancel button and disable their own
                // click, so only the add tile opens the picker.
                ImageLoadUtils.showPicture(getApplicationContext(), PhotoPicker.photoList.get(position), holder.iv_show_add_pictrue);

                // 通知更新图片数量
                SelectAllImageEvent selectAllImageEvent = new SelectAllImageEvent();
                // Each bound picture tile posts the current picture count so the counter text
                // stays in step.
                selectAllImageEvent.setId(PhotoPicker.photoList.size());
                EventBus.getDefault().post(selectAllImageEvent);


                holder.ibtn_cancle_pictrue.setVisibility(View.VISIBLE);
                holder.iv_show_add_pictrue.setClickable(false);
                holder.iv_show_add_pictrue.setEnabled(false);
            }

            //取消图片
            holder.ibtn_cancle_pictrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the list size read before the removal, and the listener
                    // removes the position captured when this tile was bound.
                    if (mRecyclerView != null) {

                        // 通知更新图片数量
                        SelectImageEvent selectImageEvent = new SelectImageEvent();
                        selectImageEvent.setId(PhotoPicker.photoList.size());
                        EventBus.getDefault().post(selectImageEvent);

                        PhotoPicker.photoList.remove(position);
                        // Code 170 redraws the strip and may hide it, for example when the last
                        // picture is removed and only the add tile remains.
                        refreshUI(CommonUtils.createMessage(170));
                    }
                }
            });

            //选择图片
            holder.iv_show_add_pictrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes how many more pictures may be picked: the configured maximum minus
                    // PhotoPicker.getPhotoCount.
                    PhotoPicker.showPhotoSourceDialog(
                            mActivity,
                            getResources().getInteger(
                                    R.integer.upload_picture_max_number)
                                    - PhotoPicker.getPhotoCount());
                }
            });
        }
    }

    /**
     * Its two buttons are looked up and set by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton iv_show_add_pictrue;
        public ImageButton ibtn_cancle_pictrue;

        public ViewHolder(View view) {
            super(view);
        }
    }

    //监听==》显示gallery
    public void onEventMainThread(SelectImageEvent event) {
        // Shows the count carried by the event over the configured maximum, for example 3 followed
        // by a slash and the limit.
        tv_image_num.setText(event.getId() + "/" + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    //监听==》显示gallery
    public void onEventMainThread(SelectAllImageEvent event) {
        tv_image_num.setText(event.getId() + "/" + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    /**
     * Prefers the live reply with id replyId from the adapter's data, so its like flag matches
     * what the list shows; falls back to the first-load snapshot, which may be null.
     */
    private ReplyParcel findFirstFloorReply() {
        List<ReplyParcel> data = mAdapter.getData();
        if (data != null) {
            for (ReplyParcel reply : data) {
                if (reply != null && reply.getId() == replyId) {
                    return reply;
                }
            }
        }
        return firstFloorReply;
    }

    /**
     * Sends replyId to the like-delete URL. On success the icon returns to the plain thumb and the
     * list redraws; a failure leaves the state unchanged.
     */
    private void delLike(final ReplyParcel item) {
        new LikeTask(mActivity, mHandler,
                TAG + "VOLLEY_TAG_TWO",
                new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        rlv_reply.setLikePicture(R.drawable.ic_thumb_up);
                        item.setLike(false);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFail(String message) {

                    }
                }, RrmjApiParams
                .getReplyLikeParam(
                        UserConfig.getInstance().token,
                        String.valueOf(replyId)
                )).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
    }

    /**
     * Sends replyId to the like-add URL. On success the icon switches to the highlighted thumb,
     * the reply is marked liked and the list redraws.
     */
    private void addLike(final ReplyParcel item) {
        new LikeTask(mActivity, mHandler,
                TAG + "VOLLEY_TAG_TWO",
                new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        rlv_reply.setLikePicture(R.drawable.ic_thumb_up_h);
                        item.setLike(true);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFail(String message) {

                    }
                }, RrmjApiParams
                .getReplyLikeParam(
                        UserConfig.getInstance().token,
                        String.valueOf(replyId)
                )).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
    }

    /**
     * 发送回复
     */
    private void uploadReply() {
        // Packs the article id, the typed text and the current picture list into a parcel for
        // MUploadActivity; the result returns under REQ_CODE_UPLOAD_REPLY.
        UploadParcel pasrel = new UploadParcel();
        pasrel.setArticleId(mArticleID);
        pasrel.setContent(rlv_reply.getContentText());
        pasrel.setImgs(PhotoPicker.photoList);

        Intent intent = new Intent(this, MUploadActivity.class);
        intent.putExtra("key_parcel", pasrel);
        intent.putExtra("key_integer", 2);
        startActivityForResult(intent, REQ_CODE_UPLOAD_REPLY);
    }

    /**
     * Runs only after MUploadActivity returns RESULT_OK: it reloads the replies, empties the input
     * and hides the picture flag.
     */
    private void uploadReplyComplete() {

        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
        rlv_reply.setContentText("");
        rlv_reply.addPictureFlagImage.setVisibility(View.GONE);
        // Clears the shared picture list and camera path so the next reply starts without
        // pictures, then redraws the strip.
        PhotoPicker.photoList.clear();
        PhotoPicker.photoPath = "";
        if (madapter != null) {
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Album results add the returned paths after any pictures already picked. When data is
            // null nothing is added, but the strip still redraws.
            case 170:// 从相册里面选择
                if (resultCode == RESULT_OK) {
                    if (PhotoPicker.photoList == null) {
                        PhotoPicker.photoList = new ArrayList<String>();
                    }
                    if (data != null) {
                        List<String> pList = data
                                .getStringArrayListExtra("key_string_array");
                        PhotoPicker.photoList.addAll(pList);
                    }

                    // Shows the keyboard again so the user can go on typing the reply, then
                    // redraws the strip.
                    showKeyboard();
                    refreshUI(CommonUtils.createMessage(170));
                }
                break;
            case 187:// 启动照相Intent返回
                if (resultCode == RESULT_OK) {
                    if (PhotoPicker.photoList == null) {
                        PhotoPicker.photoList = new ArrayList<String>();
                    }
                    // A camera result replaces the whole list with the single photoPath, dropping
                    // earlier picks.
                    PhotoPicker.photoList.clear();
                    PhotoPicker.photoList.add(PhotoPicker.photoPath);
                    showKeyboard();
                    refreshUI(CommonUtils.createMessage(170));
                }
                break;
            case REQ_CODE_UPLOAD_REPLY:
                if (resultCode == RESULT_OK) {
                    uploadReplyComplete();
                }
                break;
        }
    }

    /**
     * Shown to silenced users with fewer than two sign-ins; its one button just closes it.
     */
    public void showDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

}
