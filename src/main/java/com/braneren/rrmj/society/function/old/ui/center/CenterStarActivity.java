/*
 * Shows one actor's home page: a header with background, avatar, names, profession line, intro, a
 * horizontal strip of seasons and one of posters, then a list of the actor's latest activity
 * posts. The list runs through an MVCHelper whose data source sends a single actor-index request;
 * that one response fills the header, is kept in actorIndexParcel and hands its activity list to
 * the adapter. A scroll listener fades in the top bar and its title as the avatar moves up. Follow
 * and like buttons send their own requests and patch local state only on success, and onDestroy
 * cancels the requests queued under this class's tags.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.ActorIndexParcel;
import com.braneren.rrmj.society.common.bean.SeriesView4ActorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.event.RefreshLikeEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SimpleStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.ExpandableTextView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicListAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 明星中心页
 */
public class CenterStarActivity extends BaseActivity {
    public static final int REQ_CODE_LOCAL_PICTURE = 170;
    private static final String TAG = "CenterStarActivity";
    /**
     * Tag for the actor-index request; the same string is passed to cancelPendingRequests in
     * onDestroy so a reply cannot arrive after the page is gone.
     */
    private static final String VOLLEY_GET_STAR_INFO = "StarCenterActivity_VOLLEY_GET_STAR_INFO";
    /**
     * Tag for the follow request; cancelled by tag in onDestroy.
     */
    private static final String VOLLEY_ADD_STAR_FOCUS = "StarCenterActivity_VOLLEY_ADD_STAR_FOCUS";
    /**
     * Tag for the unfollow request; cancelled by tag in onDestroy.
     */
    private static final String VOLLEY_CANCEL_STAR_FOCUS = "StarCenterActivity_VOLLEY_CANCEL_STAR_FOCUS";
    /**
     * 下拉刷新布局
     */
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    /**
     * ListView的头部局
     */
    private View mHeaderView;
    private LinearLayout ll_srat_center_pic;
    /**
     * 剧照
     */
    private RecyclerView mRecyclerView_pic;
    private TextView tv_starcenter_pic;
    private RecycleViewPlayHorizontalAdapter rvPHAdapter_pic;

    private LinearLayout ll_srat_center_play;
    /**
     * 播出剧集
     */
    private RecyclerView mRecyclerView;
    private RecycleViewPlayHorizontalAdapter rvPHAdapter;
    /**
     * 头部信息-昵称
     */
    private TextView tvnick;
    private TextView tvMessage;
    private ImageView ivavatar;
    private ImageView ivtopbg;
    private ExpandableTextView expand_text_view;
    /**
     * 头部信息-英文名
     */
    private TextView tvNameEn;
    /**
     * 播出剧集
     */
    private TextView tvPlayTv;
    /**
     * 剧照更多
     */
    private TextView tvPicMore;
    /**
     * 播出剧集更多
     */
    private TextView tvPlayMore;
    /**
     * 加关注
     */
    private LinearLayout llyt_add_focus;
    private TextView tvAddFoucs;
    private ImageView igAddFoucs;

    private RelativeLayout rlyttopbar;
    private TextView tvHeader;
    /**
     * Mutated copy of the top-bar background whose alpha, 0 to 255, is recomputed on every scroll
     * and reapplied to ll_header.
     */
    private Drawable bgHeader;
    private LinearLayout ll_header;

    /**
     * Shown only when the actor has at least one activity post, together with mFooterView.
     */
    private View mZuixindongtaiHeaderView;//最新动态header view

    private ArrayList<String> mDatas;
    private List<String> names;

    protected MVCHelper<List<ActiveParcel>> mMVCHelper;
    private DynamicListAdapter mAdapter;
    private View mFooterView;
    private Button btn_starcenter_more;

    private long mActorId;//请求参数演职人员id
    private long mUserId;//用户id

    /**
     * List position of the last row the user acted on, set by either click listener; the
     * like-success handler reads it to find the row to update, and it stays -1 until the first
     * click.
     */
    private int iClickPostion = -1;//点击列表的位置

    /**
     * Screen y of the avatar before any scrolling; stays 0 until the avatar has been laid out, and
     * onScroll then takes its first real reading as the baseline.
     */
    private int ivAvatarMarginTop = 0;

    /**
     * Reused on every scroll callback as the output array of getLocationOnScreen, where index 1
     * holds the y coordinate.
     */
    private int[] ivAvatarLocation = new int[2];

    /**
     * Null until the first successful load; the follow button does nothing while it is null and
     * flips its focus flag after each follow or unfollow succeeds.
     */
    private ActorIndexParcel actorIndexParcel = null;//明星、演职人员主页解析对象

    /**
     * 数据层
     */
    public PagedLoader<List<ActiveParcel>> mDataSource = new PagedLoader<List<ActiveParcel>>() {

        // Sends one POST with the current user id and mActorId, whatever page is asked for. On
        // success the reply fills the header and its activity list goes to callback; a failure
        // reported in the body or at the network level goes to sendError. The returned handle is
        // the application object, which the return type requires to be a RequestHandle.
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<ActiveParcel>> callback,
                                int page) {
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean ok, String msg, JsonObject response) {
                    if (ok) {
                        // The actor object sits under "actorIndex", while "seasons" and
                        // "seasonCount" are siblings at the top level of the reply, so they are
                        // parsed apart and copied onto the same parcel.
                        ActorIndexParcel data =
                                new Gson().fromJson(response.get("actorIndex").getAsJsonObject(),
                                        new TypeToken<ActorIndexParcel>() {
                                        }.getType());
                        data.setSeasons((ArrayList<SeriesView4ActorParcel>)
                                new Gson().fromJson(response.get("seasons").getAsJsonArray(),
                                        new TypeToken<ArrayList<SeriesView4ActorParcel>>() {
                                        }.getType()));
                        data.setSeasonCount(response.get("seasonCount").getAsInt());
                        // Passes 1, 1 and the size of the activity list, with 0 standing in when
                        // the list is null.
                        updateCounts(1, 1,
                                data.getActiveList() == null ? 0 : data.getActiveList().size());
                        // Stored before the header is drawn and the list is delivered, so the
                        // follow button reads the focus flag from this same reply.
                        actorIndexParcel = data;
                        setHeaderView(actorIndexParcel);
                        callback.sendData(data.getActiveList());
                    } else {
                        // The message from a reply that is not ok becomes the exception text, so
                        // the MVC layer can show its error state.
                        callback.sendError(new Exception(msg));
                    }
                }
            };

            // Transport errors such as timeouts arrive here rather than in getResult and are
            // forwarded the same way, so a load always ends in either sendData or sendError.
            VolleyErrorListener errorListener =
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError volleyError) {
                            callback.sendError(volleyError);
                        }
                    };

            //根据用户id和演职人员id获取演职人员主页信息
            MyVolleyRequest httpRequest =
                    new MyVolleyRequest(mActivity, Request.Method.POST,
                            RrmjApiURLConstant.getActorIndexURL(),
                            RrmjApiParams.getActorIndexParam(String.valueOf(
                                    UserConfig.getInstance().id), String.valueOf(mActorId)), listener,
                            errorListener);
            CApplication.getInstance().addToRequestQueue(httpRequest, VOLLEY_GET_STAR_INFO);

            return CApplication.getInstance();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_center);
        // The actor to show comes from the "key_long" extra; if the extra is absent the id is 0
        // and the request is still sent with it.
        mActorId = getIntent().getLongExtra("key_long", 0L);
        mUserId = UserConfig.getInstance().id;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        ll_header = (LinearLayout) findViewById(R.id.i_header);
        tvHeader = (TextView) findViewById(R.id.tv_header_title);
        tvAddFoucs = (TextView) findViewById(R.id.tv_add_focus);
        igAddFoucs = (ImageView) findViewById(R.id.im_add_focus);

        // mutate() gives this drawable its own state, so setAlpha does not change other views that
        // load the same resource. The starting alpha of 4 out of 255 leaves the bar almost fully
        // clear until the user scrolls.
        bgHeader = getResources().getDrawable(R.drawable.bg_community_top_indicator);
        if (bgHeader != null) {
            bgHeader.mutate();
            bgHeader.setAlpha(4);
        }
        if (ll_header != null) {
            ll_header.setBackgroundDrawable(bgHeader);
        }

        llyt_add_focus = (LinearLayout) findViewById(R.id.llyt_add_focus);
        // Both headers are inflated with no parent, because ListView.addHeaderView attaches them
        // further down.
        mHeaderView =
                LayoutInflater.from(this).inflate(R.layout.layout_header_dynamic_star_center, null);
        mZuixindongtaiHeaderView =
                LayoutInflater.from(this).inflate(
                        R.layout.activity_layout_header_center_star_active_used, null);
        ll_srat_center_pic = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_pic);
        ll_srat_center_play = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_play);
        rlyttopbar = (RelativeLayout) mHeaderView.findViewById(R.id.rlyt_top_bar);
        ivavatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar);
        tvnick = (TextView) mHeaderView.findViewById(R.id.tv_nick);
        tvMessage = (TextView) mHeaderView.findViewById(R.id.tv_star_center_message);
        ivtopbg = (ImageView) mHeaderView.findViewById(R.id.sdv_top_bg);
        expand_text_view = (ExpandableTextView) mHeaderView.findViewById(R.id.expand_text_view);
        tvNameEn = (TextView) mHeaderView.findViewById(R.id.tv_name_en);
        tvPlayTv = (TextView) mHeaderView.findViewById(R.id.tv_play_tv);
        tvPicMore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_pic);
        tvPlayMore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_paly);
        tv_starcenter_pic = (TextView) mHeaderView.findViewById(R.id.tv_starcenter_pic);
        mRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_play);
        mRecyclerView_pic = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_pic);

        // Each RecyclerView needs its own LayoutManager, since one manager can be attached to only
        // one RecyclerView, so two horizontal managers are built.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);//设置rcv水平滚动

        LinearLayoutManager linearLayoutManager_pic = new LinearLayoutManager(this);
        linearLayoutManager_pic.setOrientation(OrientationHelper.HORIZONTAL);//设置rcv水平滚动

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView_pic.setLayoutManager(linearLayoutManager_pic);

        // The avatar's screen y read here is 0 before layout; onScroll takes the first laid-out
        // value as the baseline and measures how far the avatar has moved up from it.
        ivavatar.getLocationOnScreen(ivAvatarLocation);
        ivAvatarMarginTop = ivAvatarLocation[1];

        mFooterView =
                LayoutInflater.from(this).inflate(R.layout.layout_footer_dynamic_star_center, null);

        btn_starcenter_more = (Button) mFooterView.findViewById(R.id.btn_starcenter_more);// 点击更多
        // Opens the full activity list for the same actor by passing mActorId under the same
        // "key_long" key this page reads.
        btn_starcenter_more.setOnClickListener(new View.OnClickListener() {//点击更多事件
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("key_long", mActorId);
                intent.setClass(CenterStarActivity.this, CenterAllDynamicListActivity.class);
                startActivity(intent);
            }
        });

        if (mListView != null) {
            mListView.setOnItemClickListener(mOnClickItemListener);//动态列表项的点击事件
            // Headers are added as not selectable, so tapping the actor info or the "latest" label
            // fires no item click; list positions still count both headers, and the footer comes
            // after the last post.
            mListView.addHeaderView(mHeaderView, null, false);//顶部的明星信息
            mListView.addHeaderView(mZuixindongtaiHeaderView, null, false);//最新动态
            mListView.addFooterView(mFooterView);
        }


        // The helper gets the refresh layout, state views, data source and adapter; nothing loads
        // until refresh() is called at the end of this method.
        mMVCHelper = new SwipeRefreshAdapter<List<ActiveParcel>>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
        mMVCHelper.setDataSource(mDataSource);

        DynamicListAdapter adapter = new DynamicListAdapter(mActivity);
        adapter.customEmpty = true;
        mAdapter = adapter;
        // Receives taps on the comment and like controls inside each row, as opposed to taps on
        // the row itself.
        mAdapter.setItemClickListener(mClickCallBack);
        mMVCHelper.setAdapter(mAdapter);


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // Alpha is the avatar's upward travel from the baseline, clamped to the range 0 to
            // all, then scaled to 255. Example: baseline 400, now 250, so travel 150; with a
            // background 600 high and a bar 120 high, all is 480, and 150/480*255 gives 79.
            // Pulling down makes travel negative and clamps it to 0. If either view is missing,
            // all is 0, so 0f/0 is NaN and the int cast turns it into 0.
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                ivavatar.getLocationOnScreen(ivAvatarLocation);
                // The first reading after layout becomes the baseline, because the one taken in
                // initView came before layout and was 0.
                if (ivAvatarMarginTop == 0) {
                    ivAvatarMarginTop = ivAvatarLocation[1];
                }
                // 头部背景可滚动的高度
                int all = 0;
                if (findViewById(R.id.sdv_top_bg) != null
                        && findViewById(R.id.rlyt_top_bar) != null) {
                    all =
                            findViewById(R.id.sdv_top_bg).getHeight()
                                    - findViewById(R.id.rlyt_top_bar).getHeight();
                }
                int alpha = (int) ((float) Math.min(Math.max(ivAvatarMarginTop - ivAvatarLocation[1], 0), all)
                        / all * 255);
                bgHeader.setAlpha(alpha);
                // The background is set again after its alpha changes, and the title text gets the
                // same alpha, so the bar and its title fade in together.
                ll_header.setBackgroundDrawable(bgHeader);
                tvHeader.setTextColor(tvHeader.getTextColors().withAlpha(alpha));

            }
        });


        // First load; it fills both the header and the activity list.
        mMVCHelper.refresh();

    }


    /**
     * Only refresh events of type 1 with the refresh flag set reload the page, and each reload
     * redraws the header from a new request.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.getRefreshType() == 1 && event.isRefresh()) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Updates the row in place instead of reloading: it adds 1 to the like count, marks the post
     * as liked and pushes the item back to the adapter at iClickPostion.
     */
    public void onEventMainThread(RefreshLikeEvent event) {
        if (event.isAddLikeSuccess()) {
            ActiveParcel item = (ActiveParcel) mAdapter.getItem(iClickPostion);
            item.setLikeCount(item.getLikeCount() + 1);
            item.setLike(true);
            mAdapter.updateItem(iClickPostion, item);
        }
    }

    /**
     * 点击回调
     */
    protected View.OnClickListener mClickCallBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The row adapter tags each clickable view with its position and its post; the
            // position is kept so the like-success path can find the same row later.
            iClickPostion = (Integer) v.getTag(R.id.id_target_position);
            final ActiveParcel activeParcel = (ActiveParcel) v.getTag(R.id.id_target_parcel);
            switch (v.getId()) {
                case R.id.tv_item_show_comment_number://评论列表
                    ActivityUtils.goDynamicDetailActivity(mActivity, activeParcel, 0);
                    break;
                case R.id.llyt_item_show_like:

                    if (isLogin()) {
                        // A post already marked as liked sends no request, so this control only
                        // ever adds likes.
                        if (!activeParcel.isLike()) {
                            // 点赞task
                            LikeTask like =
                                    new LikeTask(mActivity, mHandler, "CenterStarActivityVOLLEY_TAG_ONE",
                                            new IVolleyCallBackImp() {
                                        @Override
                                        public void onResponseSuccess(Object obj) {
                                            // The like flag is checked again when the reply
                                            // arrives, and the event is then delivered straight to
                                            // this activity's handler rather than through a bus.
                                            if (!activeParcel.isLike()) {
                                                onEventMainThread(new RefreshLikeEvent(true));
                                            }
                                        }

                                        @Override
                                        public void onResponseFail(String errorMsg) {

                                        }


                                    }, RrmjApiParams.getActiveLikeParam(
                                            UserConfig.getInstance().token,
                                            String.valueOf(activeParcel.getId())));
                            like.exceute();
                        }
                    } else {
                        // A user who is not logged in is sent to the login screen, and no like is
                        // sent.
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 点击事件
     */
    public AdapterView.OnItemClickListener mOnClickItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This position counts the two header views. parent.getAdapter() is the list's
            // wrapping adapter, which maps the position past the headers before it looks up the
            // post.
            iClickPostion = position;
            ActiveParcel activeParcel =
                    (ActiveParcel) parent.getAdapter().getItem(iClickPostion);
            ActivityUtils.goDynamicDetailActivity(mActivity, activeParcel, 0);

        }
    };

    /**
     * 赋值
     */
    private void setHeaderView(final ActorIndexParcel parcel) {
        // A null parcel leaves the header exactly as it was.
        if (parcel == null) {
            return;
        }
        //背景
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(this, parcel.getBgImgUrl(),
                ivtopbg);
        //头像
        ImageLoadUtils.showPictureWithAvatar(this, parcel.getHeadUrl(),
                ivavatar);
        // When nobody is logged in, the button always shows the unfollowed text and icon, whatever
        // isFocus holds.
        if (isLogin()) {//判断用户是否登录
            if (parcel.isFocus()) {
                tvAddFoucs.setText(R.string.discovery_tv_add_focus2);
                igAddFoucs.setImageResource(R.drawable.ic_attention_p);

            } else {
                tvAddFoucs.setText(R.string.discovery_tv_add_focus);
                igAddFoucs.setImageResource(R.drawable.ic_attention_n);
            }
        } else {
            tvAddFoucs.setText(R.string.discovery_tv_add_focus);
            igAddFoucs.setImageResource(R.drawable.ic_attention_n);
        }
        // 姓名
        tvnick.setText(parcel.getName());
        //英文名字
        tvNameEn.setText(parcel.getEnName());
        // 职业 生日 国家
        tvMessage.setText(parcel.getProfession() + " "
                + CalendarUtils.getStrTime(parcel.getBirthday(), null, "yyyy-MM-dd")
                + " " + parcel.getCountry());

        //简介
        if (TextUtils.isEmpty(parcel.getDesc())) {
            expand_text_view.setText("暂无简介");
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            TextAppearanceSpan span = new TextAppearanceSpan(
                    this,
                    R.style.Star_Center_Info_First_Text_Style);
            builder.setSpan(span, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(parcel.getDesc());
            expand_text_view.setText(builder);

        }

        tvHeader.setText(parcel.getName());

        // The seasons strip is hidden when there are no seasons. Otherwise a fresh adapter is
        // built on every header update, and its click handler captures this parcel, so a tap opens
        // the season from the data currently shown.
        if (parcel.getSeasons() == null || parcel.getSeasons().size() == 0) {
            ll_srat_center_play.setVisibility(View.GONE);
        } else {
            ll_srat_center_play.setVisibility(View.VISIBLE);
            rvPHAdapter = new RecycleViewPlayHorizontalAdapter(this, 3);//美剧
            rvPHAdapter.setmSeriesView4ActorParcelList(parcel.getSeasons());
            rvPHAdapter.setOnItemClickLitener(new RecycleViewPlayHorizontalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ActivityUtils.goTVDetailActivity(mActivity, parcel.getSeasons().get(position)
                            .getId(), false);
                }
            });
            mRecyclerView.setAdapter(rvPHAdapter);
            // The label shows the count reported in the reply's seasonCount field, not the size of
            // the list in the strip.
            tvPlayMore.setText("共" + parcel.getSeasonCount() + "部");

        }
        if (parcel.getPosterList() == null || parcel.getPosterList().size() == 0) {
            ll_srat_center_pic.setVisibility(View.GONE);
        } else {
            ll_srat_center_pic.setVisibility(View.VISIBLE);
            // Like the seasons strip, the poster strip is hidden when the list is null or empty;
            // the label uses the parcel's poster count.
            tv_starcenter_pic.setText(parcel.getPosterCount() + "张图片");
            rvPHAdapter_pic = new RecycleViewPlayHorizontalAdapter(this, 4);//主页剧照
            rvPHAdapter_pic.setPicList(parcel.getPosterList());
            rvPHAdapter_pic.setOnItemClickLitener(new RecycleViewPlayHorizontalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a poster opens the gallery at that index, over the poster list from
                    // this same parcel.
                    ActivityUtils.goPictureGalleryActivity(mActivity, position, (ArrayList<String>) parcel.getPosterList());
                }
            });
            mRecyclerView_pic.setAdapter(rvPHAdapter_pic);
            tvPicMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" button passes the poster-list URL and the actor parameters, and
                    // the gallery page loads the full list itself.
                    ActivityUtils.goShowNetWorkGalleryActivity(mActivity, RrmjApiURLConstant.getActorPosterListURL(), (HashMap) RrmjApiParams.getActorPosterListParam(
                            String.valueOf(mActorId)));
                }
            });
        }

        // The "latest" header and the "more" footer are shown or hidden together, according to
        // whether this reply held any activity posts.
        if (parcel.getActiveList() == null || parcel.getActiveList().size() == 0) {
            mFooterView.setVisibility(View.GONE);
            mZuixindongtaiHeaderView.setVisibility(View.GONE);
        } else {
            mFooterView.setVisibility(View.VISIBLE);
            mZuixindongtaiHeaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {


            case R.id.llyt_add_focus://加关注
                if (isLogin()) {
                    if (actorIndexParcel != null) {
                        showProgress(true);
                        System.out.println("CenterStar-" + actorIndexParcel.isFocus());

                        // The current focus flag picks between the follow URL and the unfollow
                        // URL; both requests are built with the same parameter helper, from the
                        // actor id and the user's token.
                        if (!actorIndexParcel.isFocus()) {
                            MyVolleyRequest request =
                                    new MyVolleyRequest(mActivity, Request.Method.POST,
                                            RrmjApiURLConstant.getUserAaddFocusActorURL(),
                                            RrmjApiParams.getUserAddFocusActorParam(
                                                    String.valueOf(mActorId),
                                                    UserConfig.getInstance().token),
                                            new VolleyResponseListener(mActivity) {
                                                @Override
                                                public void getResult(boolean ok, String msg,
                                                                      JsonObject response) {
                                                    showProgress(false);
                                                    // The button and the stored flag change only when
                                                    // the reply is ok, so a failed request leaves the
                                                    // old state shown.
                                                    if (ok) {
                                                        tvAddFoucs.setText(R.string.discovery_tv_add_focus2);
                                                        igAddFoucs.setImageResource(R.drawable.ic_attention_p);
                                                        actorIndexParcel.setFocus(true);
                                                    }
                                                }
                                            }, new VolleyErrorListener(mActivity, mHandler));
                            CApplication.getInstance().addToRequestQueue(request, VOLLEY_ADD_STAR_FOCUS);

                        } else {
                            MyVolleyRequest request =
                                    new MyVolleyRequest(mActivity, Request.Method.POST,
                                            RrmjApiURLConstant.getUserDelFocusActorURL(),
                                            RrmjApiParams.getUserAddFocusActorParam(
                                                    String.valueOf(mActorId),
                                                    UserConfig.getInstance().token),
                                            new VolleyResponseListener(mActivity) {
                                                @Override
                                                public void getResult(boolean ok, String msg,
                                                                      JsonObject response) {
                                                    showProgress(false);
                                                    // On a successful unfollow the button goes back to
                                                    // its unfollowed text and icon, and the flag is
                                                    // cleared so the next tap sends a follow.
                                                    if (ok) {
                                                        tvAddFoucs.setText(R.string.discovery_tv_add_focus);
                                                        igAddFoucs.setImageResource(R.drawable.ic_attention_n);
                                                        actorIndexParcel.setFocus(false);
                                                    }
                                                }
                                            }, new VolleyErrorListener(mActivity, mHandler));
                            CApplication.getInstance().addToRequestQueue(request, VOLLEY_CANCEL_STAR_FOCUS);

                        }
                    }
                } else {
                    ActivityUtils.goLoginActivityAndToast(mActivity);//跳转并发土司
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void refreshUI(Message msg) {
        //刷新ui方法
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is torn down first, and then the three tags are cancelled, so Volley delivers
        // none of those replies to views of a destroyed activity.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_ADD_STAR_FOCUS);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_CANCEL_STAR_FOCUS);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_GET_STAR_INFO);
    }

}
