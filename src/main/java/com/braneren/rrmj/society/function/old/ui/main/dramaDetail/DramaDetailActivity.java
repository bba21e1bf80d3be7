/*
 * Shows one drama season's detail screen and its comments, and handles the favorite, share, play
 * and season-switch actions. onCreate reads the season id from the intent and builds the views,
 * then hands a PagedLoader to an MVCHelper and starts a refresh. For page 1 the loader fetches the
 * season detail, inserts ad placeholders into the recommendation list and then chains into the
 * comment request. Later pages fetch comments only. Every page is merged into the single shared
 * mSeasonDetailParcel, which goes to the adapter. seasonID, mSeasonDetailParcel, ADposMap, bReply
 * and mReplyParcel are shared between callbacks. Switching season means setting seasonID and then
 * refreshing, and onDestroy cancels the queued requests by tag.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.bean.SeasonParcel;
import com.braneren.rrmj.society.common.bean.SiteParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.statistics.StatsManager;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.mvc.ActivityStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.dialog.FocusNoticeDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentNative;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.common.ui.widget.old.view.EadAdView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.userexperience.AppPageProto.AppPage.Builder;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tv详情页
 */
public class DramaDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Also used as the prefix of the play-URL task tag, which appends seasonID so each season gets
     * its own tag.
     */
    private static final String TAG = "DramaDetailActivity";
    /**
     * Both like tags are cancelled in onDestroy; the like and unlike calls in mLikeClick pass the
     * first one.
     */
    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";
    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";
    /**
     * Public item-type codes. The values are not contiguous: they run 1 to 5, then 8 and 16.
     */
    public static final int TYPE_INTRO = 1;
    public static final int TYPE_EPISODE = 2;
    public static final int TYPE_ACTOR = 3;
    public static final int TYPE_RECOMMENT = 4;
    public static final int TYPE_EPISODE_HEAD = 5;
    public static final int TYPE_COMMENT_COUNT = 8;
    public static final int TYPE_COMMENT_LIST = 16;
    private RelativeLayout rlytRoot;// 根节点
    public CommentLayoutView commentLayoutView;
    private ImageButton ibtnBack, ibtn_season_choose;// 返回按钮
    private TextView tvTitle, tv_download, tvCommentCount;
    private SimpleDraweeView sv_show_season_cover;
    private TextView tv_show_season_name, tv_show_season;
    private TextView tv_show_season_enname;
    private TextView tv_show_season_score;
    private TextView tv_show_season_num, tv_show_season_source;
    private SimpleDraweeView sv_poster_big;
    private TextView tv_uper, tv_show_uodate_info;
    private TextView tv_show_status;
    public ImageView ivcollect; // 收藏
    public ImageView image_view_new_download; // 下载
    private boolean isSchedule;
    private RelativeLayout rl_detail;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView tv_collect;
    private ImageView img_comment, img_share;
    /**
     * Created in initViews and shared by the MVCHelper, the sticky-header decoration and the
     * header touch listener, so there is only one adapter instance.
     */
    TVDetailInfoRecycleAdapter mRecyclerAdapter;
    /**
     * Drives refresh and paging. refresh() always restarts at page 1, which reloads the season
     * detail and not only the comments.
     */
    protected MVCHelper<SeasonDetailParcel> mMVCHelper;
    private RecyclerView rv_content;
    private AppBarLayout abl_bar;
    private CoordinatorLayout cl_content;
    private SwipeRefreshLayout srl_refresh;
    /**
     * Null until the first page-1 response parses. Each page-1 load replaces it, and later comment
     * pages mutate this same object and send it again.
     */
    public SeasonDetailParcel mSeasonDetailParcel;
    /**
     * Defaults to 0 when the intent has no extra. The season picker and the adapter's season item
     * click overwrite it before calling refresh, because every request reads it at send time.
     */
    public long seasonID = 0;
    private RelativeLayout rl_bg;
    private Toolbar toolbar;
    private LinearLayout ll_share, ll_comment, ll_download, ll_collect;
    // 应用内统计页面埋点
    private Builder appPageBuilder;

    //HashMap< 在items集合中的位置,广告view> ADposMap 广告集合
    HashMap<Integer, View> ADposMap = new HashMap<Integer, View>();
    private final String FOCUS_TAG = "DramaDetailActivity_volley_focus";
    private final String UNFOCUS_TAG = "DramaDetailActivity_volley_unfocus";
    /**
     * Keeps the most recent play-URL task so onDestroy can cancel it. Each play click replaces it.
     */
    private VideoFindPlayUrlTask videoFindPlayUrlTask;
    /**
     * Sent as the quality argument of the play-URL request. onCreate fills it from AppSettings, or
     * uses "super" when that setting is empty.
     */
    private String quality = "";
    /**
     * True while the input box is replying to mReplyParcel. It makes the send handler add the
     * parent comment's id, content and author id to the create parameters.
     */
    private boolean bReply = false;
    private CommentParcel mReplyParcel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_detail_later_activity);
        if (getIntent() != null) {
            // A missing extra leaves seasonID at 0, and the first request is still sent with "0".
            seasonID = getIntent().getLongExtra("key_long", 0);
            isSchedule = getIntent().getBooleanExtra("key_boolean", false);
        }
        initViews();
        if (!TextUtils.isEmpty(AppSettings.getPlayChose())) {
            quality = AppSettings.getPlayChose();
        } else {
            quality = "super";
        }

        // The SwipeRefreshAdapter wraps srl_refresh to show loading. The refresh at the end of
        // onCreate calls loadPage with page 1.
        mMVCHelper = new SwipeRefreshAdapter<SeasonDetailParcel>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new ActivityStateViewFactory());
        // Lets the helper ask for further pages; loadPage answers those with comments only.
        mMVCHelper.setAutoLoadMore(true);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mRecyclerAdapter);
        mMVCHelper.refresh();
    }

    public PagedLoader<SeasonDetailParcel> mDataSource = new PagedLoader<SeasonDetailParcel>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<SeasonDetailParcel> callback, final int page) {
            if (page == 1) {
                // POST to the season detail endpoint with the user token and the current seasonID,
                // as it is when the request is built.
                MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getSeasonDetailURL(), RrmjApiParams.getSeasonDetailParam(UserConfig.getInstance().token, String.valueOf(seasonID)), new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        // Hides the progress dialog that a season switch shows before refreshing.
                        showProgress(false);
                        if (success) {
                            try {
                                mPage = page;
                                // The "season" object is required. If it is missing or malformed,
                                // an exception is thrown, the catch below reports it with the raw
                                // JSON and the page fails.
                                mSeasonDetailParcel = new Gson().fromJson(result.get("season").getAsJsonObject(), SeasonDetailParcel.class);
                                if (result.has("myFavoSeasonNewEpsiodeNoList")) {
                                    // Optional list of episode-number strings. When the key is
                                    // absent, the parcel keeps whatever the season JSON gave it.
                                    List keys = new Gson().fromJson(result.get("myFavoSeasonNewEpsiodeNoList").getAsJsonArray(), new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                    mSeasonDetailParcel.setMyFavoSeasonNewEpsiodeNoList(keys);
                                }
                                if (result.has("recommendVideoList")) {
                                    List recommendVideoList = new Gson().fromJson(result.get("recommendVideoList").getAsJsonArray(), new TypeToken<ArrayList<RecommentViewParcel>>() {
                                    }.getType());
                                    Gson signGson = new Gson();
                                    // Ad configuration is a JSON array stored on the application.
                                    // Ads are placed only when that string is non-empty and the
                                    // server returned at least one recommendation.
                                    String adViewString = CApplication.getAdViewString();
                                    if (!TextUtils.isEmpty(adViewString) && recommendVideoList != null && recommendVideoList.size() > 0) {/*判空*/
                                        // Set only here and never reset in this file. onResume
                                        // reads it to decide whether to rebuild the ad views.
                                        isHasAd = true;
                                        List<ADListControlParcel> adList = signGson.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
                                        }.getType());


                                        // Keeps only entries whose positionId is 16, the slot
                                        // these ads use in the recommendation list.
                                        List<ADListControlParcel> adViewList = new ArrayList<>();
                                        for (int i = 0; i < adList.size(); i++) {
                                            if (adList.get(i).getPositionId() == 16L) {
                                                adViewList.add(adList.get(i));
                                            }
                                        }
                                        // Sorts ascending by sequence so that inserts in order
                                        // land each ad at index sequence-1 of the final list.
                                        // Example: recommendations [A,B,C] and ads with sequences
                                        // 3 and 1. Inserting 1 at index 0 gives [ad,A,B,C], then
                                        // inserting 3 at index 2 gives [ad,A,ad,B,C].
                                        Collections.sort(adViewList, new Comparator() {
                                            public int compare(Object arg0, Object arg1) {
                                                ADListControlParcel p0 = (ADListControlParcel) arg0;
                                                ADListControlParcel p1 = (ADListControlParcel) arg1;
                                                return p0.getSequence() - p1.getSequence();
                                            }
                                        });
                                        // Runs only if at least one position-16 entry exists. A
                                        // sequence larger than the current list size plus one
                                        // makes add throw, and the outer catch then fails the
                                        // whole page.
                                        if (adViewList.size() > 0 && page == 1) {/*第一页，且判空*/
                                            for (int i = 0; i < adViewList.size(); i++) {
                                                switch (adViewList.get(i).getSdktype()) {
                                                    //添加自有广告
                                                    case "RRMJ": {
                                                        RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                                        // Every supported SDK type adds the same kind of
                                                        // placeholder parcel flagged with
                                                        // setIsGoogleAD(true). The real view is stored in
                                                        // ADposMap under the same index for the adapter to
                                                        // look up.
                                                        recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                                        recommendVideoList.add(adViewList.get(i).getSequence() - 1, recommendVideoParcel);//添加广告位
                                                        ADOwnView ownView = new ADOwnView(mActivity);
                                                        ownView.controlParcel = adViewList.get(i);
                                                        // The key sequence-1 matches the index the
                                                        // placeholder was inserted at just above. The map
                                                        // and the list must stay aligned.
                                                        ADposMap.put(adViewList.get(i).getSequence() - 1, ownView.bindAd());
                                                        break;
                                                    }
                                                    //添加谷歌广告
                                                    case "ADMOB": {
                                                        RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                                        recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                                        recommendVideoList.add(adViewList.get(i).getSequence() - 1, recommendVideoParcel);//添加广告位
                                                        AdViewGoogle googleView = new AdViewGoogle(mActivity);
                                                        // The ad unit id comes from the entry's targetUrl,
                                                        // and the view is built as a fixed banner before
                                                        // loadAd returns it.
                                                        googleView.fixedBanner = true;
                                                        googleView.adUnitId = adViewList.get(i).getTargetUrl();
                                                        ADposMap.put(adViewList.get(i).getSequence() - 1, googleView.loadAd());

                                                        break;
                                                    }
                                                    //添加tencent广告
                                                    case "GDT": {
                                                        RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                                        recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                                        recommendVideoList.add(adViewList.get(i).getSequence() - 1, recommendVideoParcel);//添加广告位
                                                        AdViewTencentNative tencentView = new AdViewTencentNative(mActivity);
                                                        tencentView.appId = "YOUR_GDT_APP_ID";
                                                        // The position id comes from the entry's targetUrl.
                                                        // The view returned by loadAd is stored for the
                                                        // placeholder's index.
                                                        tencentView.posId = adViewList.get(i).getTargetUrl();
                                                        ADposMap.put(adViewList.get(i).getSequence() - 1, tencentView.loadAd());
                                                        break;
                                                    }
                                                    //添加自定义广告
                                                    case "EAD": {
                                                        RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                                        recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                                        recommendVideoList.add(adViewList.get(i).getSequence() - 1, recommendVideoParcel);//添加广告位
                                                        EadAdView eadView = new EadAdView(mActivity);
                                                        // This type builds its view from the whole control
                                                        // parcel through init(), not from a URL field.
                                                        eadView.parcel = adViewList.get(i);
                                                        ADposMap.put(adViewList.get(i).getSequence() - 1, eadView.init());

                                                        break;
                                                    }
                                                    // "WYYD" and any unrecognised SDK type insert
                                                    // neither a placeholder nor a view, so they take no
                                                    // slot in the list.
                                                    case "WYYD":
                                                    default:
                                                        break;
                                                }
                                            }
                                            // The adapter gets the map only when at least one view
                                            // was created. Otherwise it keeps any map it was given
                                            // before.
                                            if (ADposMap.size() > 0 && mRecyclerAdapter != null) {
                                                mRecyclerAdapter.setADposMap(ADposMap);
                                            }
                                        }
                                    }
                                    // The list is stored even when no ads were added, so the
                                    // recommendations show without ads.
                                    mSeasonDetailParcel.setRecommendVideoList(recommendVideoList);
                                }

                                List<SeasonDetailParcel> result_list = new ArrayList<>();
                                result_list.add(mSeasonDetailParcel);
                                // Marks the result as single before comments load. loadComments
                                // then settles this flag from the pagination fields it receives.
                                setSingleResult(true);
                                // Chained after the detail parse so the comments merge into the
                                // parcel just built. Its callbacks are the only place this page's
                                // data is sent.
                                loadComments(callback, page);

                            } catch (Exception e) {
                                ErrorReporter.reportError(e, result.toString());
                                callback.sendError(e);
                            }
                        } else {
                            // A server-level failure is turned into a VolleyError whose message is
                            // the listener's error code.
                            callback.sendError(new VolleyError(String.valueOf(getErrCode())));
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        callback.sendError(error);
                    }
                });
                // Tag ONE is cancelled in onDestroy. The send-comment task uses the same tag.
                CApplication.getInstance().addToRequestQueue(request, "DramaDetailActivityVOLLEY_TAG_ONE");
            } else {
                // Pages after the first skip the detail request and reuse the existing
                // mSeasonDetailParcel.
                loadComments(callback, page);
            }
            return CApplication.getInstance();
        }

        // Requests one page of 10 comments for seasonID. It needs mSeasonDetailParcel to have been
        // set by an earlier page-1 detail response, because every branch writes into it.
        final void loadComments(final ResponseSender<SeasonDetailParcel> callback, final int page) {
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoDetailAllComment(), RrmjApiParams.getCommentListParam(String.valueOf(seasonID), String.valueOf(page), "10", UserConfig.getInstance().token), new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String msg, JsonObject jsonObject) {
                    showProgress(false);
                    // Page number and the "comment" header role are written onto the parcel before
                    // success is checked, so the adapter sees them even when comments fail.
                    mPage = page;
                    mSeasonDetailParcel.setPage(page);
                    mSeasonDetailParcel.setHeaderRole("comment");
                    if (success) {
                        try {
                            // Hot comments are replaced only when the key is present and not JSON
                            // null; otherwise the previous list stays.
                            if (jsonObject.has("hotCommentList") && !jsonObject.get("hotCommentList").isJsonNull()) {
                                List hotCommentList = new Gson().fromJson(jsonObject.get("hotCommentList").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                                }.getType());
                                mSeasonDetailParcel.setHotCommentList(hotCommentList);
                            }
                            // Stays null when "results" is absent, and the count passed to
                            // updateCounts is then 0.
                            List<CommentParcel> commentDetailParcelList = null;
                            if (jsonObject.has("results")) {
                                commentDetailParcelList = (List<CommentParcel>) new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<CommentParcel>>() {
                                }.getType());
                                mSeasonDetailParcel.setCommentList(commentDetailParcelList);
                            }
                            // Header views and the season picker depend only on season data, so
                            // they are rebuilt on page 1 only.
                            if (page == 1) {
                                setDetailValues();
                                getSpinnerData();
                            }

                            // Paging continues only when the user's level reaches the season's
                            // watchLevel and both counters are present. Example: level 1 with
                            // watchLevel 3 sets single result to false and updateCounts is not
                            // called.
                            if (UserConfig.getInstance().level >= mSeasonDetailParcel.getWatchLevel()
                                    && jsonObject.has("currentPage") && jsonObject.has("total")) {
                                int currentPage = jsonObject.get("currentPage").getAsInt();
                                int total = jsonObject.get("total").getAsInt();
                                updateCounts(currentPage, total, commentDetailParcelList == null ? 0 : commentDetailParcelList.size());
                            } else {
                                setSingleResult(false);
                            }
                            // The same parcel object is sent for every page. Its comment list
                            // holds just the page that was fetched.
                            callback.sendData(mSeasonDetailParcel);
                        } catch (Exception e) {
                            mSeasonDetailParcel.setHotCommentList(new ArrayList<CommentParcel>());
                            mSeasonDetailParcel.setCommentList(new ArrayList<CommentParcel>());
                            if (page == 1) {
                                setDetailValues();
                                getSpinnerData();
                            }
                            setSingleResult(true);
                            callback.sendData(mSeasonDetailParcel);
                        }
                    } else {
                        // A failed comment response is handled like a parse failure. The season is
                        // delivered with empty comment lists instead of an error.
                        mSeasonDetailParcel.setHotCommentList(new ArrayList<CommentParcel>());
                        mSeasonDetailParcel.setCommentList(new ArrayList<CommentParcel>());
                        if (page == 1) {
                            setDetailValues();
                            getSpinnerData();
                        }
                        setSingleResult(true);
                        callback.sendData(mSeasonDetailParcel);
                    }
                }
            }, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Only transport-level errors fail the page. The detail already parsed for
                    // page 1 is then not shown by this load.
                    callback.sendError(error);
                }
            });
            // Tag TWO is cancelled in onDestroy. The favorite-removal task shares it.
            CApplication.getInstance().addToRequestQueue(request, "DramaDetailActivityVOLLEY_TAG_TWO");
        }
    };


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved. A recreated activity reads seasonID again from the intent and
        // reloads from page 1.
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }


    /**
     * Most lookups are null-checked, but toolbar, rv_content and the later handlers use their
     * views directly, so the layout must contain them.
     */
    private void initViews() {
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        rlytRoot = (RelativeLayout) findViewById(R.id.rlyt_root);
        commentLayoutView = (CommentLayoutView) findViewById(R.id.v_comment);
        if (commentLayoutView != null) {
            commentLayoutView.setbCommunity(false);
            commentLayoutView.setBaseActivity(mActivity);
            // Every touch on the input box is gated by myTouchListener: login, silence and level
            // checks run before typing can start.
            commentLayoutView.getEditTextContent().setOnTouchListener(myTouchListener);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        tv_download = (TextView) findViewById(R.id.tv_download);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        img_share = (ImageView) findViewById(R.id.img_share);

        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        if (ll_share != null) {
            ll_share.setOnClickListener(this);
        }
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        if (ll_comment != null) {
            ll_comment.setOnClickListener(this);
        }
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        if (ll_download != null) {
            ll_download.setOnClickListener(this);
        }
        ll_collect = (LinearLayout) findViewById(R.id.ll_like);
        if (ll_collect != null) {
            ll_collect.setOnClickListener(this);
        }
        cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // Pull-to-refresh is disabled. The layout is still needed because SwipeRefreshAdapter
            // uses it to show the loading state.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
            srl_refresh.setEnabled(false);
        }
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        ivcollect = (ImageView) findViewById(R.id.iv_collect);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        tv_show_season_source = (TextView) findViewById(R.id.tv_show_season_source);
        sv_poster_big = (SimpleDraweeView) findViewById(R.id.sv_poster_big);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        try {
            // setSupportActionBar is wrapped so a NoClassDefFoundError is only printed and does
            // not stop setup. The toolbar listener below is still attached.
            setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so an open comment box is closed before the
                // activity is left.
                onBackPressed();
            }
        });
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle("");
        }


        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        sv_show_season_cover = (SimpleDraweeView) findViewById(R.id.sv_show_season_cover);
        tv_show_season_name = (TextView) findViewById(R.id.tv_show_season_name);
        tv_show_season = (TextView) findViewById(R.id.tv_show_season);
        tv_show_season_enname = (TextView) findViewById(R.id.tv_show_season_enname);
        tv_show_season_score = (TextView) findViewById(R.id.tv_show_season_score);
        tv_show_season_num = (TextView) findViewById(R.id.tv_show_season_num);
        tv_uper = (TextView) findViewById(R.id.tv_uper);
        tv_show_uodate_info = (TextView) findViewById(R.id.tv_show_uodate_info);
        tv_show_status = (TextView) findViewById(R.id.tv_show_status);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);

        ibtn_season_choose = (ImageButton) findViewById(R.id.btn_season_choose);
        if (ibtn_season_choose != null) {
            ibtn_season_choose.setVisibility(View.VISIBLE);
            ibtn_season_choose.setOnClickListener(this);
        }
        if (tvTitle != null) {
            tvTitle.setText("");
        }


        // The adapter is built with the seasonID known at creation. Its season item click updates
        // seasonID before refreshing, because loadPage reads the field when it builds its
        // requests.
        mRecyclerAdapter = new TVDetailInfoRecycleAdapter(mActivity, seasonID, appPageBuilder).setOnSeasonItemClick(new TVDetailInfoRecycleAdapter.OnSeasonItemClickListener() {
            @Override
            public void onClick(long detailID) {
                showProgress(true);
                seasonID = detailID;
                mMVCHelper.refresh();
            }
        }).setPlayDramaClick(onPlayDramaClick).setOnCommentClickListener(mCommentClick).setOnLikeClickListener(mLikeClick);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rv_content.setLayoutManager(linearLayoutManager);
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(mRecyclerAdapter);
        rv_content.addItemDecoration(decoration);
        rv_content.setAdapter(mRecyclerAdapter);
        // Sticky headers are cached by the decoration. Any full data change invalidates them so
        // headers redraw for the new parcel.
        mRecyclerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rv_content, decoration);
        // Tapping a sticky header opens the comment box with the same gates as the input box.
        // Without a token it goes to login. A silenced user gets a dialog. A special role opens
        // the box. When isLevelAbove2 is true a hint dialog shows. Everyone else opens the box.
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
                if (TextUtils.isEmpty(UserConfig.getInstance().token)) {
                    ActivityUtils.goLoginActivity(mActivity);
                } else {
                    if (UserConfig.getInstance().isSilence) {
                        AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                    } else {
                        if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                            StatsManager.flush();
                            commentLayoutView.setVisibility(View.VISIBLE);
                            commentLayoutView.getEditTextContent().requestFocus();
                            commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                            // A header tap always starts a top-level comment, not a reply,
                            // although mReplyParcel keeps its old value.
                            bReply = false;
                            showKeyboard();
                        } else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                            AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                        } else {
                            StatsManager.flush();
                            commentLayoutView.setVisibility(View.VISIBLE);
                            commentLayoutView.getEditTextContent().requestFocus();
                            commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                            bReply = false;
                            showKeyboard();
                        }
                    }
                }
            }
        });
        rv_content.addOnItemTouchListener(touchListener);

        abl_bar = (AppBarLayout) findViewById(R.id.abl_bar);
        if (abl_bar != null) {
            abl_bar.addOnOffsetChangedListener(mOnOffsetChangedListener);
            // The app bar stays hidden until setDetailValues shows it for the first loaded season.
            abl_bar.setVisibility(View.GONE);
        }
    }

    boolean isHasAd;/*列表中是否有广告*/
    /**
     * Null until getSpinnerData finds a non-empty season list. The season button click checks it,
     * so it does nothing before then.
     */
    private QuickAction mQuickAction;

    @Override
    public void onBackPressed() {
        // While the comment box is visible, back only hides it. A second back press leaves the
        // activity.
        if (commentLayoutView.isShown()) {
            commentLayoutView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set by the page-1 detail response and by every comment response. onResume rebuilds ads only
     * when it is 1, because the ad placeholders live in the page-1 list.
     */
    int mPage = 1;

    /**
     * Switches the toolbar between three states by how far the app bar has collapsed: fully open,
     * nearly collapsed, and in between. Nothing changes before a season has loaded.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (mSeasonDetailParcel != null) {
                    collapsingToolbar.setTitle("");
                    toolbar.setBackgroundResource(R.drawable.bg_trans);
                    ibtn_season_choose.setVisibility(View.VISIBLE);
                    tvTitle.setText("");
                    toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getHeight() - toolbar.getHeight() - 50)) {
                if (mSeasonDetailParcel != null) {
                    if (mSeasonDetailParcel != null && !TextUtils.isEmpty(mSeasonDetailParcel.getTitle())) {
                        collapsingToolbar.setTitle("");
                        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.black));
                        ibtn_season_choose.setVisibility(View.GONE);
                        // The collapsed title is the series name plus a season label built from
                        // ToConvtZH of the season number. It is shown only when the season title
                        // is non-empty.
                        tvTitle.setText(mSeasonDetailParcel.getSeriesName() + "第" + Tools.ToConvtZH(mSeasonDetailParcel.getSeasonNo()) + "季");
                    }
                }
            } else {
                if (mSeasonDetailParcel != null) {
                    collapsingToolbar.setTitle("");
                    toolbar.setBackgroundResource(R.drawable.bg_trans);
                    ibtn_season_choose.setVisibility(View.VISIBLE);
                    tvTitle.setText("");
                    // Only the middle state resets the back icon to its white variant.
                    ibtnBack.setImageResource(R.drawable.ic_topbar_back_white);
                }
            }
        }
    };

    /**
     * Fills the header and the bottom action bar from mSeasonDetailParcel. Callers use it on page
     * 1 only. A special role always gets all four actions enabled. Otherwise isDownloadBlock
     * decides: true plus level below watchLevel greys out and disables all four, true with enough
     * level enables them, and false disables only download.
     */
    final void setDetailValues() {
        if (mSeasonDetailParcel != null) {
            abl_bar.setVisibility(View.VISIBLE);
            collapsingToolbar.setTitle("");
            if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                img_comment.setImageResource(R.drawable.ic_comment_32);
                image_view_new_download.setImageResource(R.drawable.ic_download_32);
                if (mSeasonDetailParcel.isFavorite()) {
                    ivcollect.setImageResource(R.drawable.ic_zhuiju_h);
                    tv_collect.setText("已追");
                    // For special roles the followed state also uses a highlighted text colour.
                    // The other branch keeps the normal colour for both states.
                    tv_collect.setTextColor(Color.parseColor("#F05079"));
                } else {
                    ivcollect.setImageResource(R.drawable.ic_zhuiju_n);
                    tv_collect.setText("追剧");
                    tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                }
                tv_download.setTextColor(getResources().getColor(R.color.color_626262));
                img_share.setImageResource(R.drawable.ic_share_n_32);
                ll_collect.setClickable(true);
                ll_download.setClickable(true);
                ll_comment.setClickable(true);
                ll_share.setClickable(true);


                // A count of 0 shows the plain label. Any other count is formatted by
                // FileSizeUtils and shown in parentheses, e.g. 1500 gives whatever formatNumber
                // returns for 1500.0.
                String commentCount = mSeasonDetailParcel.getCommentCount() == 0 ? "评论" : "评论(" + FileSizeUtils.formatNumber((double) mSeasonDetailParcel.getCommentCount()) + ")";
                tvCommentCount.setText(commentCount);
                double viewCount = mSeasonDetailParcel.getViewCount();
                tv_show_season_num.setText(FileSizeUtils.formatNumber(viewCount) + "次播放");
            } else {
                if (mSeasonDetailParcel.isDownloadBlock()) {
                    if (UserConfig.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        ivcollect.setImageResource(R.drawable.ic_zhuiju_no);
                        image_view_new_download.setImageResource(R.drawable.ic_download_no);
                        img_comment.setImageResource(R.drawable.ic_comment_no);
                        img_share.setImageResource(R.drawable.ic_share_no);
                        tv_collect.setText("追剧");
                        tvCommentCount.setText("评论");
                        tvCommentCount.setTextColor(Color.parseColor("#999999"));
                        // Locked seasons hide the real play count and show zero.
                        tv_show_season_num.setText("0次播放");
                        tv_collect.setTextColor(Color.parseColor("#999999"));
                        tv_download.setTextColor(Color.parseColor("#999999"));
                        tvCommentCount.setTextColor(Color.parseColor("#999999"));
                        ll_collect.setClickable(false);
                        ll_download.setClickable(false);
                        ll_comment.setClickable(false);
                        ll_share.setClickable(false);

                    } else {
                        img_comment.setImageResource(R.drawable.ic_comment_32);
                        image_view_new_download.setImageResource(R.drawable.ic_download_32);
                        if (mSeasonDetailParcel.isFavorite()) {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_h);
                            tv_collect.setText("已追");
                            tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                        } else {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_n);
                            tv_collect.setText("追剧");
                            tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                        }
                        tv_download.setTextColor(getResources().getColor(R.color.color_626262));
                        img_share.setImageResource(R.drawable.ic_share_n_32);
                        ll_collect.setClickable(true);
                        ll_download.setClickable(true);
                        ll_comment.setClickable(true);
                        ll_share.setClickable(true);


                        String commentCount = mSeasonDetailParcel.getCommentCount() == 0 ? "评论" : "评论(" + FileSizeUtils.formatNumber((double) mSeasonDetailParcel.getCommentCount()) + ")";
                        tvCommentCount.setText(commentCount);
                        double viewCount = mSeasonDetailParcel.getViewCount();
                        tv_show_season_num.setText(FileSizeUtils.formatNumber(viewCount) + "次播放");
                    }
                } else {
                    // In this branch only download is changed. Collect, comment and share keep
                    // whatever state the views already had.
                    image_view_new_download.setImageResource(R.drawable.ic_tv_detail_download_gray);
                    tv_download.setTextColor(Color.parseColor("#757983"));
                    ll_download.setClickable(false);
                }
            }
            tv_show_season_name.setText(mSeasonDetailParcel.getSeriesName());
            tv_show_season.setText("第" + Tools.ToConvtZH(mSeasonDetailParcel.getSeasonNo()) + "季");
            tv_show_season_enname.setText(mSeasonDetailParcel.getEnName());
            String site = "";
            // Only the first site's Chinese name is shown. A null or empty site list leaves the
            // source text empty after the label.
            if (mSeasonDetailParcel.getSiteList() != null && mSeasonDetailParcel.getSiteList().size() > 0) {
                site = ((SiteParcel) mSeasonDetailParcel.getSiteList().get(0)).getCnSite();
            }
            tv_show_season_source.setText("来源：" + site);
            // The same cover URL loads into the small poster and the large background cover, with
            // different size arguments.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, mSeasonDetailParcel.getCover(), sv_poster_big, 100, 150);
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, mSeasonDetailParcel.getCover(), sv_show_season_cover, 360, 280);
            if (mSeasonDetailParcel.getAuthor() != null) {
                // The fallback nickname is used both when the author is null and when the nickname
                // is empty.
                String responsiblePersonNick = TextUtils.isEmpty(mSeasonDetailParcel.getAuthor().getNickName()) ? "剧集小助手" : mSeasonDetailParcel.getAuthor().getNickName();
                tv_uper.setText("UP主: " + responsiblePersonNick);
            } else {
                tv_uper.setText("UP主: 剧集小助手");
            }
            // Finished seasons show the total episode count. Ongoing seasons show the latest
            // episode number, or nothing when updateinfo is 0.
            if (mSeasonDetailParcel.isFinish()) {//判断完结
                tv_show_uodate_info.setText("已完结 / 全" + mSeasonDetailParcel.getUpdateinfo() + "集");
            } else {
                if (mSeasonDetailParcel.getUpdateinfo() == 0) {
                    tv_show_uodate_info.setText("");
                } else {
                    tv_show_uodate_info.setText("连载中 / 更新至第" + mSeasonDetailParcel.getUpdateinfo() + "集");
                }
            }
            tvTitle.setText("");
        }
    }

    /**
     * Rebuilds the season picker on each page-1 load. The season list is sorted in place first, so
     * the action ids, which are loop indices, match positions in the sorted list that the click
     * handler reads back.
     */
    public void getSpinnerData() {
        if (mSeasonDetailParcel != null && mSeasonDetailParcel.getSeasonList() != null && mSeasonDetailParcel.getSeasonList().size() > 0) {
            mQuickAction = new QuickAction(mActivity);
            Collections.sort(mSeasonDetailParcel.getSeasonList());
            for (int i = 0; i < mSeasonDetailParcel.getSeasonList().size(); i++) {
                com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem nextItem = new com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem(i, "第" + Tools.ToConvtZH(((SeasonParcel) mSeasonDetailParcel.getSeasonList().get(i)).getSeasonNo()) + "季");
                mQuickAction.addActionItem(nextItem);
            }
            mQuickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
                @Override
                public void onItemClick(int position, int actionId) {
                    showProgress(true);
                    // The clicked position is mapped to that season's id, seasonID is set and the
                    // screen reloads from page 1. The picker is then rebuilt from the new season's
                    // list.
                    seasonID = ((SeasonParcel) mSeasonDetailParcel.getSeasonList().get(position)).getId();
                    mMVCHelper.refresh();
                    new ActionEvent(7000001, seasonID + "");
                }
            };
            mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the ad views on every resume while page 1 is shown and ads were placed, then
        // refreshes the play record marks. This covers returning from the player.
        super.onResume();
        if (mRecyclerAdapter != null) {
            if (isHasAd && mPage == 1 && ADposMap != null/*是否有广告*/) {
                // The map is cleared and filled again from the current config. Placeholders are
                // not inserted again because the list from the load keeps them, so the config must
                // give the same sequences for indices to match.
                ADposMap.clear();
                Gson signGson = new Gson();
                String adViewString = CApplication.getAdViewString();
                if (!TextUtils.isEmpty(adViewString)) {/*判空*/
                    List<ADListControlParcel> adList = signGson.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
                    }.getType());


                    List<ADListControlParcel> adViewList = new ArrayList<>();
                    for (int i = 0; i < adList.size(); i++) {
                        if (adList.get(i).getPositionId() == 16L) {
                            adViewList.add(adList.get(i));
                        }
                    }
                    Collections.sort(adViewList, new Comparator() {
                        public int compare(Object arg0, Object arg1) {
                            ADListControlParcel p0 = (ADListControlParcel) arg0;
                            ADListControlParcel p1 = (ADListControlParcel) arg1;
                            return p0.getSequence() - p1.getSequence();
                        }
                    });
                    // Uses the same filtering, sorting and sequence-1 keys as the page-1 load, so
                    // each new view replaces the one at the same list index.
                    if (adViewList.size() > 0) {
                        for (int i = 0; i < adViewList.size(); i++) {
                            switch (adViewList.get(i).getSdktype()) {
                                //添加自有广告
                                case "RRMJ": {
                                    RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                    recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                    ADOwnView ownView = new ADOwnView(mActivity);
                                    ownView.controlParcel = adViewList.get(i);
                                    ADposMap.put(adViewList.get(i).getSequence() - 1, ownView.bindAd());
                                    break;
                                }
                                //添加谷歌广告
                                case "ADMOB": {
                                    RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                    recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                    AdViewGoogle googleView = new AdViewGoogle(mActivity);
                                    googleView.fixedBanner = true;
                                    googleView.adUnitId = adViewList.get(i).getTargetUrl();
                                    ADposMap.put(adViewList.get(i).getSequence() - 1, googleView.loadAd());

                                    break;
                                }
                                //添加tencent广告
                                case "GDT": {
                                    RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                    recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                    AdViewTencentNative tencentView = new AdViewTencentNative(mActivity);
                                    tencentView.appId = "YOUR_GDT_APP_ID";
                                    tencentView.posId = adViewList.get(i).getTargetUrl();
                                    ADposMap.put(adViewList.get(i).getSequence() - 1, tencentView.loadAd());
                                    break;
                                }
                                //添加自定义广告
                                case "EAD": {
                                    RecommentViewParcel recommendVideoParcel = new RecommentViewParcel();
                                    recommendVideoParcel.setIsGoogleAD(true);//标记为广告位置
                                    EadAdView eadView = new EadAdView(mActivity);
                                    eadView.parcel = adViewList.get(i);
                                    ADposMap.put(adViewList.get(i).getSequence() - 1, eadView.init());

                                    break;
                                }
                                case "WYYD":
                                default:
                                    break;
                            }
                        }
                        // The refreshed map goes to the adapter only when at least one view was
                        // built.
                        if (ADposMap.size() > 0 && mRecyclerAdapter != null) {
                            mRecyclerAdapter.setADposMap(ADposMap);
                        }
                    }
                }
            }

            // Runs on every resume once the adapter exists, whether or not ads were rebuilt.
            mRecyclerAdapter.updatePlayRecord();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the detail and comment tags, which also cover the send-comment and
        // favorite-removal tasks, plus both like tags. The play-URL task is cancelled through its
        // own onCancel.
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests("DramaDetailActivityVOLLEY_TAG_ONE");
        CApplication.getInstance().cancelPendingRequests("DramaDetailActivityVOLLEY_TAG_TWO");
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_UNLIKE);
        if (videoFindPlayUrlTask != null) {
            videoFindPlayUrlTask.onCancel();
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_send:
                if (isLogin()) {
                    if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                        dialog();
                    } else {
                        // Text that is empty, or that replaceBlank turns into an empty string, is
                        // rejected. The toast wording depends on whether a reply is in progress.
                        if (TextUtils.isEmpty(commentLayoutView.getContentText().toString())
                                || CommonUtils.replaceBlank(commentLayoutView.getContentText().toString()).equals(
                                "")) {
                            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
                            return;
                        }
                        // A reply adds the parent comment's id, content and author id. A top-level
                        // comment sends empty strings for those three. The check value is sent as
                        // its string form.
                        Map<String, String> body = RrmjApiParams.getCommentCreateParam(
                                UserConfig.getInstance().token, String.valueOf(seasonID),
                                commentLayoutView.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "",
                                bReply ? mReplyParcel.getContent() : "", bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "", commentLayoutView.getCheckValues() + "");
                        showProgress(true);
                        new SendCommentVolleyTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object obj) {
                                showProgress(false);
                                if (commentLayoutView != null) {
                                    commentLayoutView.setContentHint("我也说一句");
                                    commentLayoutView.setContentText("");
                                    hideKeyboard(commentLayoutView.getEditTextContent());
                                }
                                bReply = false;
                                mReplyParcel = null;
                                // After a successful send the input and reply state are reset and
                                // the whole screen reloads from page 1, which brings in the new
                                // comment.
                                mMVCHelper.refresh();
                            }

                            @Override
                            public void onResponseError(Exception e) {
                                super.onResponseError(e);
                                showProgress(false);
                            }

                            @Override
                            public void onResponseFail(String errorMsg) {
                                super.onResponseFail(errorMsg);
                                showProgress(false);
                            }
                        }, body).exceute();
                    }
                }
                break;

            case R.id.et_input_content:
                // Tapping the input only shows the sign-in dialog under the same silence rule.
                // Other checks happen in myTouchListener.
                if (isLogin() && UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    dialog();
                }
                break;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_season_choose: {
                // Does nothing until a season list has loaded and the picker exists.
                if (ibtn_season_choose != null && mQuickAction != null) {
                    mQuickAction.show(ibtn_season_choose);
                }
                break;
            }
            case R.id.ll_comment: {
                new ActionEvent(7000005, seasonID + "");
                if (mSeasonDetailParcel == null) {
                    break;
                }
                StatsManager.flush();
                ((LinearLayoutManager) rv_content.getLayoutManager()).scrollToPositionWithOffset(3, 0);
                break;
            }
            case R.id.ll_like: {
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                    break;
                }
                if (mSeasonDetailParcel == null) {
                    return;
                }
                // The stored favorite flag picks removal or addition. The icon, text and flag
                // change only on success, so a failed request leaves the next click sending the
                // same call again.
                if (mSeasonDetailParcel.isFavorite()) {
                    new FavoriteVideoDelTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object obj) {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_n);
                            tv_collect.setText("追剧");
                            tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                            mSeasonDetailParcel.setFavorite(false);
                        }

                        @Override
                        public void onResponseFail(String errorMsg) {
                            ToastUtils.showShort(mActivity, "失败");
                        }
                    }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserConfig.getInstance().token, String.valueOf(seasonID))).setUrl(RrmjApiURLConstant.getUserDelFocusSeasonURL()).exceute();
                } else {
                    new ActionEvent(7000002, seasonID + "");
                    new FavoriteVideoTask(mActivity, mHandler, "DramaDetailActivityVOLLEY_TAG_THREE", new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object obj) {
                            ivcollect.setImageResource(R.drawable.ic_zhuiju_h);
                            tv_collect.setText("已追");
                            tv_collect.setTextColor(getResources().getColor(R.color.color_626262));
                            mSeasonDetailParcel.setFavorite(true);
                            // The user setting decides between the notice dialog and a two-line
                            // toast after a successful follow.
                            if (UserSettings.getInstance().focusNoticeDialogShow) {
                                FocusNoticeDialog dialog = new FocusNoticeDialog(mActivity);
                                dialog.showDialog();
                            } else {
                                ToastUtils.createToastTwoLine(mActivity, "追剧成功！", "可到 [影视] 频道下“我的追剧”中查看").show();
                            }
                        }

                        @Override
                        public void onResponseFail(String errorMsg) {
                            ToastUtils.showShort(mActivity, "失败");
                        }
                    }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserConfig.getInstance().token, String.valueOf(seasonID))).setUrl(RrmjApiURLConstant.getUserAddFocusSeasonURL()).exceute();
                }
                break;
            }
            case R.id.ll_download: {
                // Logs the event and flushes stats. No download is started from here.
                new ActionEvent(7000003, seasonID + "");
                StatsManager.flush();
                if (mSeasonDetailParcel == null) {
                    break;
                }
                break;
            }
            case R.id.ll_share: {
                new ActionEvent(7000004, seasonID + "");
                StatsManager.flush();
                if (mSeasonDetailParcel == null) {
                    break;
                }
                // The share text embeds the season title. A null cover is replaced by an empty
                // string. Calling onClick(null) opens the share flow at once, with style 2 and the
                // season id as target.
                ShareClickListener shareListener = new ShareClickListener(mActivity, "我正在星河影视看" + mSeasonDetailParcel.getTitle() + ",你还在四处找资源吗？" + "\n", "追美剧，看国外Youtube短视频，就到星河影视APP", RrmjApiURLConstant.getTVShareURL(mSeasonDetailParcel.getId()), mSeasonDetailParcel.getCover() == null ? "" : mSeasonDetailParcel.getCover());
                shareListener.shareStyle = 2;
                shareListener.targetId = mSeasonDetailParcel.getId() + "";
                shareListener.onClick(null);
            }
        }
    }

    /**
     * Builds a single-button dialog telling silenced users they can speak after signing in twice.
     */
    public void dialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 按下评论输入框时，根据登录、禁言和用户等级决定是否允许输入
    private View.OnTouchListener myTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN is inspected. Returning true consumes it so the box does not take
            // focus or open the keyboard, and returning false lets the normal focus handling run.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!isLogin()) {
                    commentLayoutView.setVisibility(View.GONE);
                    commentLayoutView.setContentHint("我也说一句~~~");
                    commentLayoutView.setContentText("");
                    bReply = false;
                    mReplyParcel = null;
                    hideKeyboard(commentLayoutView.getEditTextContent());
                    loginActivity();
                    return true;
                }
                if (UserConfig.getInstance().isSilence) {
                    commentLayoutView.setVisibility(View.GONE);
                    commentLayoutView.setContentHint("我也说一句~~~");
                    commentLayoutView.setContentText("");
                    bReply = false;
                    mReplyParcel = null;
                    hideKeyboard(commentLayoutView.getEditTextContent());
                    AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                    return true;
                }
                if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    bReply = false;
                    showKeyboard();
                } else {
                    // When isLevelAbove2 is true the box is hidden and a hint dialog shows, the
                    // same outcome as the header click for this check.
                    if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                        commentLayoutView.setVisibility(View.GONE);
                        commentLayoutView.setContentHint("我也说一句~~~");
                        commentLayoutView.setContentText("");
                        bReply = false;
                        mReplyParcel = null;
                        hideKeyboard(commentLayoutView.getEditTextContent());
                        AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                        return true;
                    }
                    commentLayoutView.setVisibility(View.VISIBLE);
                    commentLayoutView.getEditTextContent().requestFocus();
                    commentLayoutView.getEditTextContent().setHint("我也说一句~~~");
                    bReply = false;
                    showKeyboard();
                }
            }
            return false;
        }
    };

    /**
     * Play button handler set on the adapter. The clicked view carries the play parcel, a poster
     * string and the season number as tags. A blacklisted account gets only a dialog.
     */
    public View.OnClickListener onPlayDramaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserConfig.getInstance().isBlack) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("账号被封，暂时无法看剧。");
                builder.setPositiveButton(getResources().getString(R.string.me_btn_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                final PlayUrlParcel playUrlParcel = (PlayUrlParcel) v.getTag(R.id.id_target_parcel);
                String posterURL = (String) v.getTag(R.id.id_target_string);
                String seasonNo = (String) v.getTag(R.id.id_target_position);
                // A missing play parcel shows the dead-video dialog and no request is sent.
                if (playUrlParcel == null) {
                    AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
                    return;
                }
                showProgress(true, "正在获取视频源...");
                new ActionEvent(7000008, seasonID + "," + playUrlParcel.getEpisodeSid());
                final TvPlayParcelUpdate parcel1 = new TvPlayParcelUpdate();
                parcel1.setSeasonId(((DramaDetailActivity) mActivity).seasonID + "");
                parcel1.setTitle(posterURL);
                // The season number tag must be a numeric string; otherwise Integer.valueOf throws
                // before any request is made.
                parcel1.setEpisode(Integer.valueOf(seasonNo));
                parcel1.setFrom(1);
                parcel1.setEpisodeSid(playUrlParcel.getEpisodeSid());
                parcel1.setVideoType("drama");
                // The request tag is TAG plus seasonID. The task is kept in the field so onDestroy
                // can cancel it.
                videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + seasonID,
                        new IVolleyCallBackImp() {
                            @Override
                            public void onResponseError(Exception e) {
                                showProgress(false);
                                String errorMessage = e.getMessage();
                                // One specific error message gets its own parse-failure dialog.
                                // Every other error, including a null message, gets the general
                                // one.
                                if (errorMessage != null && errorMessage.equals("第三方视频解析失败")) {
                                    AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                                } else {
                                    AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                                }
                            }

                            @Override
                            public void onResponseSuccess(Object obj) {
                                TvPlayParcelUpdate playParcel = (TvPlayParcelUpdate) obj;
                                showProgress(false);
                                // Playback starts only with a non-null result whose m3u8 URL is
                                // non-empty. The record is saved and the cover and download flag
                                // are copied over before the player opens.
                                if (playParcel != null && !TextUtils.isEmpty(playParcel.getM3u8ParcelUpdate().getUrl())) {
                                    new StringBuilder(" ----> ").append(playParcel.getM3u8ParcelUpdate().getUrl());
                                    new StringBuilder(" ----> ").append(playParcel.getM3u8ParcelUpdate().isLeCloud())
                                            .append(" , ").append(playParcel.getM3u8ParcelUpdate().isBaiduCloud())
                                            .append(" , ").append(playParcel.getM3u8ParcelUpdate().isPPTV());
                                    PlayRecordUtil.savePlayingRecordFromStart(playParcel, mSeasonDetailParcel.getCover());
                                    playParcel.setHeadurl(mSeasonDetailParcel.getCover());
                                    playParcel.setAllowDownload(mSeasonDetailParcel.isDownloadBlock());
                                    ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, playParcel);
                                } else {
                                    PlayRecordUtil.savePlayingRecordFromStart(playParcel, mSeasonDetailParcel.getCover());
                                    AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
                                }
                                // Runs after both outcomes so the episode list shows the updated
                                // play record.
                                mRecyclerAdapter.updatePlayRecord();
                            }

                            @Override
                            public void onResponseFail(String errorMsg) {
                                showProgress(false);
                                if (errorMsg != null && errorMsg.equals("第三方视频解析失败")) {
                                    AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                                } else {
                                    AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                                }
                            }
                        }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(playUrlParcel.getEpisodeSid(),
                        seasonID + "", quality, UserConfig.getInstance().token));
                // Attaches the episode description built above before the request is sent.
                videoFindPlayUrlTask.setTvPlayParcelUpdate(parcel1).exceute();
            }
        }
    };

    /**
     * Starts a reply to a comment unless the user is silenced with fewer than 2 sign-ins.
     * mReplyParcel must be set before the hint is built, because the hint reads its author's
     * nickname.
     */
    public TVDetailCommentRecycleAdapter.OnCommentClickListener mCommentClick = new TVDetailCommentRecycleAdapter.OnCommentClickListener() {
        @Override
        public void onClick(CommentParcel parcel) {
            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                dialog();
            } else {
                mReplyParcel = parcel;
                commentLayoutView.setVisibility(View.VISIBLE);
                commentLayoutView.getEditTextContent().requestFocus();
                commentLayoutView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
                showKeyboard();
            }

        }
    };

    /**
     * Like and unlike are fire-and-forget. The callbacks are empty, so the adapter's own display
     * is not corrected if the request fails.
     */
    private TVDetailCommentRecycleAdapter.OnLikeClickListener mLikeClick = new TVDetailCommentRecycleAdapter.OnLikeClickListener() {
        @Override
        public void onLike(CommentParcel parcel) {
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object obj) {

                }

                @Override
                public void onResponseFail(String errorMsg) {

                }

                @Override
                public void onResponseError(Exception error) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, parcel.getId() + "")).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        @Override
        public void onUnlike(CommentParcel parcel) {
            // Differs from onLike only in the URL. Both send the same token and comment id
            // parameters.
            new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object obj) {

                }

                @Override
                public void onResponseFail(String errorMsg) {

                }

                @Override
                public void onResponseError(Exception error) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, parcel.getId() + "")).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }
    };

}
