/*
 * Displays one community: a header with its banner, poster, name, member and post counts and a
 * follow button, an optional block of pinned posts, and a paged list of posts that the user can
 * re-sort, refresh and open. The paging helper calls loadPage, which chains network requests: for
 * page 1 an optional community-detail fetch, then the pinned-post fetch, then the post list; later
 * pages fetch only the list. The int passed under "key_integer" selects the header layout and
 * which steps run, and the ForumParcel under "key_parcel" supplies the community ids. Scrolling
 * fades in the title bar and hides or shows the publish button, and follow/unfollow requests keep
 * the parcel's focus flag and both follow labels in step. Every request carries a tag so that
 * onDestroy can cancel it.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.melnykov.fab.FloatingActionButton;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ArticleView4ListParcel;
import com.braneren.rrmj.society.common.bean.ArticleView4TopParcel;
import com.braneren.rrmj.society.common.bean.ForumParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区内圈子界面
 */
public class CommunityDetailActivity extends BaseActivity {
    /**
     * Reused two-slot buffer that getLocationOnScreen fills with the poster's screen x and y; only
     * index 1, the y, is read.
     */
    private int[]               ivPosterLocation    = new int[2];
    /**
     * Screen y of the header poster before any scrolling; onScroll subtracts the current y from it
     * to get how far the header has moved, and replaces it while it is still 0.
     */
    private int                 ivPosterMarginTop   = 0;
    /**
     * 当前顶部title的bgColor
     */
    private Drawable    bgDrawable;
    /**
     * Follow-state icons, created only in the non-recommended branch of initView; setFocusStatus
     * puts them on the left of both follow labels.
     */
    private Drawable    drFocused;
    /**
     * Sort-button icons, given bounds in initView because setCompoundDrawables draws nothing
     * without bounds.
     */
    private Drawable    drSortByCreateTime;
    private Drawable    drSortByLastReply;
    private Drawable    drUnFocus;
    /**
     * 视图定义
     */
    private TextView    tvChangeSortType, tvFocusStatus1, tvForumName1,
            tvForumPeopleArticles1, tvFocusStatus2, tvForumName2,
            tvForumPeopleArticles2;
    /**
     * Community being shown; read from the intent in onCreate and, for TYPE_FROM_CENTER_TV,
     * replaced by the server's copy when page 1 loads. initView reads its icon URL, so it must be
     * non-null before initView runs.
     */
    private ForumParcel mForumParcel;
    private ImageView   ivForumBanner, ivForumBannerDrame, ivForumPoster1,
            ivForumPoster2;
    /**
     * 圈子内动态列表adapter
     */
    private PostListAdapter   adapter;
    /**
     * 置顶文章列表
     */
    private LinearLayout      llytTopArticle;
    private ListView          mListView;
    /**
     * actionBar
     */
    private RelativeLayout    rlytActionBar;
    // 下拉刷新view
    private SwipeRefreshLayout srl_refresh;
    /**
     * 来源类型，见 TYPE_FROM_* 常量
     */
    private int               fromType;
    /**
     * 数据异步加载
     */
    public PagedLoader<List<ArticleView4ListParcel>> mDataSource              = new PagedLoader<List<ArticleView4ListParcel>>() {
        // Page 1 from the Center TV entry runs detail, then pinned posts, then list; page 1 from
        // other entries runs pinned posts, then list; later pages run the list only. Each chain
        // ends in getArticleArticle, which sends data or an error to callback, and a failure at an
        // earlier step sends an error and stops the chain.
        @Override
        public RequestHandle loadPage(ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
            if (fromType == TYPE_FROM_CENTER_TV && page == 1) {
                getCommunityInfo(String.valueOf(UserConfig.getInstance().id),
                        String.valueOf(mForumParcel.getId()), callback, page);
            } else if (page == 1) {
                getTopArticle(String.valueOf(mForumParcel.getId()), callback, page);
            } else {
                getArticleArticle(String.valueOf(mForumParcel.getId()), callback, page);
            }
            // The returned handle is the application object for every page rather than one per
            // request; the requests themselves are cancelled by tag in onDestroy.
            return CApplication.getInstance();
        }
    };
    private FloatingActionButton fab;
    private MVCHelper<List<ArticleView4ListParcel>> listViewHelper;
    /**
     * Sort key sent with each list request and used by the adapter to pick the time column;
     * btnClickEvent toggles it between "lastReplyTime" and "createTime".
     */
    private String               currentListSortType = "lastReplyTime";
    /**
     * First visible row index from the previous onScroll call, compared with the new one to decide
     * whether the floating button hides or shows.
     */
    private int                  prevVisibleItem;
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position counts the header row; getting the item through the parent's adapter,
            // which wraps the header, maps it to the right post.
            ArticleView4ListParcel item = (ArticleView4ListParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goCommunityArticleDetailActivity(mActivity, item);
        }
    };
    private final String VOLLEY_TAG_USER_GO_SIGN = "user_center_fragment_go_sign";

    /**
     * 根据进入社区的类型设置头部视图
     */
    private void setTypeHeaderView(ForumParcel mForumParcel, int typeHeaderView) {
        // The recommended entry hides the banner and skips filling the header fields, whose views
        // initView only looks up in its other branch; every other entry shows the banner, fills
        // both copies of poster, name and counts, and syncs the follow labels.
        if (typeHeaderView == TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            // 版块顶部展示
            ivForumBanner.setVisibility(View.GONE);
            ivForumBannerDrame.setVisibility(View.GONE);

        } else {
            // Common展示
            ivForumBanner.setVisibility(View.VISIBLE);
            ivForumBannerDrame.setVisibility(View.VISIBLE);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity,
                    mForumParcel.getIconUrl(), ivForumPoster1);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity,
                    mForumParcel.getIconUrl(), ivForumPoster2);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity,
                    mForumParcel.getIconUrl(), ivForumBanner);
            // With 12 members and 340 posts this reads "成员12 帖子340"; suffix 1 views come from the
            // activity layout, suffix 2 views from the list header.
            tvForumPeopleArticles1.setText("成员" + mForumParcel.getUserCount()
                    + " 帖子" + mForumParcel.getArticleCount());
            tvForumPeopleArticles2.setText("成员" + mForumParcel.getUserCount()
                    + " 帖子" + mForumParcel.getArticleCount());

            tvForumName1.setText(mForumParcel.getName());
            tvForumName2.setText(mForumParcel.getName());

            setFocusStatus(mForumParcel.isFocus());
        }
    }

    private void initView() {
        /**
         * 顶部actionBar title bar
         */
        rlytActionBar = (RelativeLayout) findViewById(R.id.rlyt_action_bar);
        bgDrawable = getResources()
                .getDrawable(R.drawable.bg_titlebar_blue);
        // 透明度为0
        if (bgDrawable != null) {
            // mutate gives this drawable its own state, so the alpha changes made here and in
            // onScroll do not alter other users of the same drawable resource.
            bgDrawable.mutate();
            bgDrawable.setAlpha(0);
            if (rlytActionBar != null)
                rlytActionBar.setBackgroundDrawable(bgDrawable);
        }
        /**
         * 排序的icon
         */
        drSortByCreateTime = getResources().getDrawable(
                R.drawable.ic_forum_detail_change_sort_by_create_time);
        drSortByLastReply = getResources().getDrawable(
                R.drawable.ic_forum_detail_change_sort_by_last_reply);
        // Bounds are set to the intrinsic minimum size so the icons can be passed to
        // setCompoundDrawables when the sort changes.
        drSortByCreateTime.setBounds(0, 0,
                drSortByCreateTime.getMinimumWidth(),
                drSortByCreateTime.getMinimumHeight());
        drSortByLastReply.setBounds(0, 0,
                drSortByLastReply.getMinimumWidth(),
                drSortByLastReply.getMinimumHeight());

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        mListView = (ListView) findViewById(R.id.list_view);
        tvChangeSortType = (TextView) findViewById(R.id.tv_change_sort_type);
        ivForumBanner = (ImageView) findViewById(R.id.iv_forum_banner);
        ivForumBannerDrame = (ImageView) findViewById(R.id.iv_forum_banner_drame);
        // The banner image is loaded for every entry type; the recommended and Center TV entries
        // hide the view later.
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, mForumParcel.getIconUrl(), ivForumBanner);
        // 添加版块头部与普通头部
        View header = null;
        // Recommended entry: the header holds only the pinned-post container, the placeholder is
        // hidden, and the title bar is fully opaque from the start because there is no banner to
        // fade over.
        if (fromType == TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            // 版块顶部展示 处理
            header = LayoutInflater.from(mActivity).inflate(
                    R.layout.layout_header_forum_detail_top_article, null);
            llytTopArticle = (LinearLayout) header
                    .findViewById(R.id.llyt_top_article);
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(
                        View.GONE);
            }
            if (bgDrawable != null){
                bgDrawable.setAlpha(255);
            }
        } else {
            // Common展示
            header = LayoutInflater.from(mActivity).inflate(
                    R.layout.layout_header_forum_detail, null);
            llytTopArticle = (LinearLayout) header
                    .findViewById(R.id.llyt_top_article);
            // Header copies scroll with the list, while the suffix 1 views found below live in the
            // activity layout; setTypeHeaderView and setFocusStatus always update both sets
            // together.
            tvFocusStatus2 = (TextView) header
                    .findViewById(R.id.tv_focus_status);
            tvForumName2 = (TextView) header.findViewById(R.id.tv_forum_name);
            tvForumPeopleArticles2 = (TextView) header
                    .findViewById(R.id.tv_forum_people_topic);
            ivForumPoster2 = (ImageView) header
                    .findViewById(R.id.iv_forum_poster);
            // The follow icons get bounds here so setFocusStatus can pass them to
            // setCompoundDrawables.
            drFocused = getResources().getDrawable(R.drawable.ic_attention_p);
            drUnFocus = getResources().getDrawable(R.drawable.ic_attention_n);
            drFocused.setBounds(0, 0, drFocused.getMinimumWidth(),
                    drFocused.getMinimumHeight());
            drUnFocus.setBounds(0, 0, drUnFocus.getMinimumWidth(),
                    drUnFocus.getMinimumHeight());

            tvFocusStatus1 = (TextView) findViewById(R.id.tv_focus_status);
            tvForumName1 = (TextView) findViewById(R.id.tv_forum_name);
            tvForumPeopleArticles1 = (TextView) findViewById(R.id.tv_forum_people_topic);
            ivForumPoster1 = (ImageView) findViewById(R.id.iv_forum_poster);

            // The poster's screen y read here is 0 before layout; onScroll takes the first laid-out
            // value as the baseline and measures the scroll distance against it to fade in the
            // title bar.
            ivForumPoster2.getLocationOnScreen(ivPosterLocation);
            ivPosterMarginTop = ivPosterLocation[1];
            // A placeholder shown here stays until the first successful list response hides it.
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(
                        View.VISIBLE);
            }
            if (bgDrawable != null) {
                bgDrawable.setAlpha(0);
            }
        }

        // 如果是从 CenterTV 进入，隐藏占位视图和 banner
        if (fromType == TYPE_FROM_CENTER_TV) {
            if (findViewById(R.id.include_first_placehold) != null) {
                findViewById(R.id.include_first_placehold).setVisibility(
                        View.GONE);
            }

            if (ivForumBanner != null) {
                ivForumBanner.setVisibility(View.GONE);
            }
            ivForumBannerDrame.setVisibility(View.GONE);
        }

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The spinner uses one colour for all four scheme slots.
        if (srl_refresh != null)
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null) mListView.setOnItemClickListener(mOnItemClickListener);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The helper drives the swipe-refresh spinner, pulls pages from mDataSource and pushes the
        // results into the adapter.
        listViewHelper = new SwipeRefreshAdapter<List<ArticleView4ListParcel>>(
                srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new PostListAdapter(mActivity);
        // 添加版块顶部的文章 与 普通的文章列表
        mListView.addHeaderView(header, null, false);
        listViewHelper.setAdapter(adapter); // control list view
        // Loads page 1, which is also what fills the pinned posts and, for Center TV, the
        // community detail.
        listViewHelper.refresh();

        /**
         * 添加滚动监听,当已经滚动到最下方自动加载下一页
         */
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        /**
                         * Get 最后一个可见条目的索引
                         */
                        int lastVisiblePosition = view.getLastVisiblePosition();
                        /**
                         * 判断是否滚动到底部
                         */
                        if (lastVisiblePosition == view.getCount() - 1) {

                            /**
                             * 加载更多数据
                             */
                            if (mDataSource.hasMore()){
                                try {
                                    listViewHelper.loadMore();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            /**
                             * Get 第一个可见条目的索引
                             */
                            int firstVisiblePosition = view
                                    .getFirstVisiblePosition();
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only entries with a banner fade the title bar; the recommended entry keeps the
                // alpha of 255 set in initView.
                if (fromType != TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
                    // 非综合推荐进入时，顶部 title bar 的背景透明度随海报的滚动位置变化
                    ivForumPoster2.getLocationOnScreen(ivPosterLocation);
                    // Before layout the poster's y is 0, so the first non-zero y seen while
                    // scrolling becomes the baseline.
                    if (ivPosterMarginTop == 0) {
                        ivPosterMarginTop = ivPosterLocation[1];
                    }
                    // totalHeight is banner height minus action-bar height, the distance the
                    // header must move before the bar is fully opaque; it stays 0 if the banner
                    // view is missing.
                    int totalHeight = 0;
                    if (findViewById(R.id.iv_forum_banner) != null) {
                        totalHeight = findViewById(R.id.iv_forum_banner)
                                .getHeight()
                                - findViewById(R.id.rlyt_action_bar).getHeight();
                    }
                    // Example: banner 400 and bar 100 give totalHeight 300; baseline 500 and
                    // current y 350 give a movement of 150, so 150/300 = 0.5 and alpha 127.
                    // Movement below 0 clamps to 0 and above 300 clamps to 1. A totalHeight of 0
                    // gives 0f/0f, NaN, which the int cast turns into alpha 0.
                    float percentage = (float) Math.min(
                            Math.max(ivPosterMarginTop - ivPosterLocation[1], 0),
                            totalHeight) / (float) totalHeight;
                    /**
                     * 顶部bar变色
                     */
                    bgDrawable.setAlpha((int) (percentage * 255));
                }

                // Scrolling down (first visible index grows) hides the button, scrolling up shows
                // it, and an unchanged index leaves it as it is.
                if (prevVisibleItem != firstVisibleItem) {
                    if (prevVisibleItem < firstVisibleItem) {
                        fab.hide();
                    } else {
                        fab.show();
                    }
                }
                prevVisibleItem = firstVisibleItem;
            }
        });

    }

    /*
     * 获取文章列表
     */
    private void getArticleArticle(String seriesId, final ResponseSender<List<ArticleView4ListParcel>> callback, final int page) {
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(mActivity) {

            @Override
            public void getResult(boolean isSuccess, String message,
                                  JsonObject result) {
                if (isSuccess) {
                    // The "results" array is parsed, and updateCounts receives the server's
                    // current page, its total and this page's size (0 when Gson returns null),
                    // which hasMore then uses to decide whether the scroll listener loads further.
                    List<ArticleView4ListParcel> mList = new Gson().fromJson(result.get("results").getAsJsonArray(), new TypeToken<ArrayList<ArticleView4ListParcel>>() {
                    }.getType());
                    mDataSource.updateCounts(result.get("currentPage")
                                    .getAsInt(), result.get("total").getAsInt(),
                            mList == null ? 0 : mList.size());
                    callback.sendData(mList);
                    // After the data is delivered the empty-state placeholder is hidden and the
                    // header refilled from mForumParcel, which for the Center TV entry is now the
                    // server's copy.
                    if (findViewById(R.id.include_first_placehold) != null) {
                        findViewById(R.id.include_first_placehold)
                                .setVisibility(View.GONE);
                    }
                    setTypeHeaderView(mForumParcel, fromType);
                    // On page 1 with no posts the placeholder is shown again for the shows-forum
                    // and Center TV entries; the recommended entry keeps it hidden.
                    if (page == 1) {
                        if (adapter.isEmpty()) {
                            if (fromType == TYPE_FROM_SHOWS_FORUM
                                    || fromType == TYPE_FROM_CENTER_TV) {
                                findViewById(R.id.include_first_placehold).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Failure path: the error goes to the helper, page 1 also stops the spinner
                    // directly, and only the shows-forum entry shows the placeholder when the list
                    // is empty.
                    callback.sendError(new VolleyError(message));
                    if (page == 1) {
                        srl_refresh.setRefreshing(false);
                        if (adapter.isEmpty()) {
                            if (fromType == TYPE_FROM_SHOWS_FORUM) {
                                findViewById(R.id.include_first_placehold)
                                        .setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

        };
        // The list request carries the community id, the current sort key, the page number as a
        // string, a page size of 10 and the user's token.
        MyVolleyRequest myVolleyRequest = new MyVolleyRequest(
                mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getArticleArticleListURL(),
                RrmjApiParams.getArticleArticleListParam(seriesId,
                        currentListSortType, String.valueOf(page), "10", 0,
                        UserConfig.getInstance().token),
                volleyResponseListener, new VolleyErrorListener(mActivity,
                mHandler) {

            @Override
            public void onErrorCallback(VolleyError volleyError) {
                // Transport errors go to the same callback as failed responses, so the helper sees
                // one error whichever listener fires.
                callback.sendError(volleyError);
            }

        });
        CApplication
                .getInstance()
                .addToRequestQueue(myVolleyRequest, VOLLEY_TAG_FORUM_GET_POST);
    }

    /**
     * 方法描述：获取圈子详情
     */
    private void getCommunityInfo(String userId, String communityId, final ResponseSender<List<ArticleView4ListParcel>> callback, final int page) {

        // First step of the Center TV page-1 chain; the community id comes from the intent's
        // parcel, and the user id from the logged-in user.
        MyVolleyRequest mJsonObjectRequest = new MyVolleyRequest(mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getCommunityDetailURL(),
                RrmjApiParams.getCommunityDetailParam(userId, communityId),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String message, JsonObject result) {
                        if (isSuccess) {
                            try {
                                // The parsed "community" object replaces mForumParcel, so later id
                                // reads, the header fill and follow requests use the server's
                                // data. The try also covers getTopArticle's request setup, and any
                                // exception sends an error without a message.
                                mForumParcel = new Gson()
                                        .fromJson(
                                                result.get(
                                                        "community")
                                                        .getAsJsonObject(),
                                                new TypeToken<ForumParcel>() {
                                                }.getType());
                                getTopArticle(String.valueOf(mForumParcel.getId()), callback, page);
                            } catch (Exception ex) {
                                callback.sendError(new VolleyError());
                            }
                        } else {
                            callback.sendError(new VolleyError(message));
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError volleyError) {
                callback.sendError(volleyError);
            }
        });
        CApplication.getInstance().addToRequestQueue(mJsonObjectRequest, VOLLEY_TAG_FORUM_GET_INFO);
    }

    /*
     * 获取文章列表 文章置顶
     */
    private void getTopArticle(final String communityId, final ResponseSender<List<ArticleView4ListParcel>> callback, final int page) {
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(
                mActivity) {

            @Override
            public void getResult(boolean isSuccess, String message,
                                  JsonObject result) {
                if (isSuccess) {
                    // The "topList" array is parsed into pinned-post items, which are shown as
                    // views in the header rather than as list rows.
                    List<ArticleView4TopParcel> mList = new Gson()
                            .fromJson(
                                    result.get("topList").getAsJsonArray(),
                                    new TypeToken<ArrayList<ArticleView4TopParcel>>() {
                                    }.getType());
                    // The pinned block is cleared before re-adding so refreshes do not duplicate
                    // rows; if Gson returns null the previous rows stay. The list fetch runs in
                    // either case, while a failed pinned-post response ends the chain with an
                    // error.
                    if (mList != null) {
                        // add top list
                        llytTopArticle.removeAllViews();
                        for (int i = 0; i < mList.size(); i++) {
                            addTopArticle(mList.get(i), llytTopArticle);
                        }
                    }
                    getArticleArticle(communityId, callback, page);
                } else {
                    callback.sendError(new VolleyError(message));
                }
            }
        };
        MyVolleyRequest myVolleyRequest = new MyVolleyRequest(mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getArticleTopListURL(),
                RrmjApiParams.getArticleTopListParam(communityId),
                volleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {

            @Override
            public void onErrorCallback(VolleyError volleyError) {
                callback.sendError(volleyError);
            }
        });
        CApplication.getInstance().addToRequestQueue(myVolleyRequest,
                VOLLEY_TAG_FORUM_GET_TOP_POST);
    }

    /**
     * 添加置顶
     */
    private void addTopArticle(final ArticleView4TopParcel mArticle, LinearLayout llytTopPost) {
        // Each pinned post becomes one inflated row showing its title; tapping it opens the post
        // by id, whereas list rows open by passing the whole item.
        LinearLayout llytTopItemView = (LinearLayout) LayoutInflater
                .from(mActivity).inflate(
                        R.layout.layout_post_top, null);
        TextView tvPostTitle = (TextView) llytTopItemView
                .findViewById(R.id.tv_article_top_title);
        tvPostTitle.setText(mArticle.getTitle());
        llytTopItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtils.goCommunityArticleDetailActivity(
                        mActivity,
                        mArticle.getId());

            }
        });
        llytTopPost.addView(llytTopItemView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView looks up views, and fromType and mForumParcel are read
        // first because initView branches on them; a missing type falls back to the recommended
        // entry.
        setContentView(R.layout.activity_forum_detail2);
        /***
         * 获取类型 和 圈子信息
         */
        fromType = getIntent().getIntExtra("key_integer", TYPE_FROM_TOP_ZONGHE_TUIJIAN);
        mForumParcel = getIntent().getParcelableExtra("key_parcel");
        initView();

        // The Center TV header is not filled here because its parcel is replaced during the page-1
        // chain and getArticleArticle fills the header on success.
        if (fromType != TYPE_FROM_CENTER_TV)
            setTypeHeaderView(mForumParcel, fromType);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paging helper is released and every request tag used by this screen is cancelled, so
        // no response callback touches the views after destruction.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(
                VOLLEY_TAG_FORUM_GET_POST);
        CApplication.getInstance().cancelPendingRequests(
                VOLLEY_TAG_FORUM_GET_INFO);
        CApplication.getInstance().cancelPendingRequests(
                VOLLEY_TAG_FORUM_GET_TOP_POST);
        CApplication.getInstance()
                .cancelPendingRequests(VOLLEY_TAG_FORUM_JOIN);
        CApplication.getInstance().cancelPendingRequests(
                VOLLEY_TAG_FORUM_CANCEL_JOIN);
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_forum_detail_back:
                this.finish();
                break;
            case R.id.tv_change_sort_type:
                // Toggling flips the sort key, label and icon, then scrolls to the top and reloads
                // from page 1; the label names the order now in effect.
                if (currentListSortType.equals("createTime")) {
                    currentListSortType = "lastReplyTime";
                    tvChangeSortType.setText("最后回复");
                    tvChangeSortType.setCompoundDrawables(null, null, drSortByLastReply, null);
                } else {
                    currentListSortType = "createTime";
                    tvChangeSortType.setText("最新发表");
                    tvChangeSortType.setCompoundDrawables(null, null, drSortByCreateTime, null);
                }
                mListView.smoothScrollToPosition(0);
                listViewHelper.refresh();
                break;
            case R.id.ibtn_forum_detail_refresh:
                mListView.smoothScrollToPosition(0);
                listViewHelper.refresh();
                break;
            case R.id.tv_focus_status:
                if (isLogin()) {
                    // Follow requests need a login and send the parcel's series id, while list and
                    // pinned-post requests use its community id; the current focus flag picks
                    // follow or unfollow.
                    if (mForumParcel.isFocus()) {
                        // 取消关注
                        doCacnelJoinForum(String.valueOf(mForumParcel.getSeriesId()), UserConfig.getInstance().token);
                    } else {
                        // 立即关注
                        doJoinForum(String.valueOf(mForumParcel.getSeriesId()), UserConfig.getInstance().token);
                    }
                } else {
                    ActivityUtils.goLoginActivity(mActivity);
                }
                break;
            case R.id.fab:
                if (isLogin()) {
                    // A silenced user with fewer than 2 sign-ins gets the sign-in prompt instead
                    // of the publish screen.
                    if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                        dialog();
                    } else {
                        ActivityUtils.goPublishArticleActivity(mActivity);
                    }
                } else {
                    ActivityUtils.goLoginActivity(mActivity);
                }
                break;
            case R.id.tv_go_shows_homepage:
                ActivityUtils.goCenterTVActivity(mActivity, mForumParcel);
                break;
        }
    }

    /**
     * Refresh events of type 5 with isRefresh set reload the list from page 1; every other type is
     * ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        switch (event.getRefreshType()) {
            case 5:
                if (event.isRefresh()) {
                    listViewHelper.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * list子适配器
     *
     */
    private final class PostListAdapter extends QuickListAdapter {

        /**
         * Binds each post row from item_listview_forum_detail; the header is not part of this
         * adapter.
         */
        public PostListAdapter(Activity mActivity) {
            super(mActivity, R.layout.item_listview_forum_detail);

        }

        @Override
        protected void convert(ListViewHolder mListViewHolder,
                         Object mObject) {
            ArticleView4ListParcel mArticleListParcel = (ArticleView4ListParcel) mObject;
            // Only the first post row shows its divider, separating it from the header, except in
            // the recommended entry with no pinned posts, where nothing sits above it.
            if (mListViewHolder.getPosition() == 0) {
                if (fromType == TYPE_FROM_TOP_ZONGHE_TUIJIAN && llytTopArticle.getChildCount() == 0) {
                    // 因为置顶帖为0，看到的第一条是删除分割线
                    mListViewHolder.setVisibility(R.id.view_divider, View.GONE);
                } else {
                    mListViewHolder.setVisibility(R.id.view_divider, View.VISIBLE);
                }
            } else {
                mListViewHolder.setVisibility(R.id.view_divider, View.GONE);
            }
            mListViewHolder.setText(R.id.tv_post_summary, mArticleListParcel
                    .getAuthor().getNickName());
            // The time shown follows the current sort key, so after a sort change the reloaded
            // rows show creation time or last-reply time to match.
            if (currentListSortType.equals("createTime")) {
                mListViewHolder.setText(R.id.tv_post_time,
                        mArticleListParcel.getCreateTimeStr());
            } else {
                mListViewHolder.setText(R.id.tv_post_time, mArticleListParcel.getLastReplyTimeStr());
            }
            // Shows the reply count after a label, e.g. "评论 3" for 3 replies.
            mListViewHolder.setText(R.id.tv_reply_content,
                    "评论 " + String.valueOf(mArticleListParcel.getReplyCount()));
            mListViewHolder.setText(R.id.tv_post_title, mArticleListParcel.getTitle());
            // The picture marker is visible only for posts that have an image.
            mListViewHolder.setVisible(R.id.iv_post_pic, mArticleListParcel.isHasImg());

        }

    }

    @Override
    public void handleNetworkError(Message msg) {
        // Network errors also switch off the progress shown by the follow requests.
        super.handleNetworkError(msg);
        showProgress(false);
    }

    /**
     * 方法描述：设置按钮状态
     */
    private void setFocusStatus(boolean isFocus) {
        // The flag is written back to the parcel so the next tap on the follow label sends the
        // opposite request; the labels and icons used here come from the non-recommended branch of
        // initView.
        mForumParcel.setIsFocus(isFocus);
        if (isFocus) {
            tvFocusStatus1.setCompoundDrawables(drFocused, null, null, null);
            tvFocusStatus2.setCompoundDrawables(drFocused, null, null, null);
            tvFocusStatus1.setText("已关注");
            tvFocusStatus2.setText("已关注");
        } else {
            tvFocusStatus1.setCompoundDrawables(drUnFocus, null, null, null);
            tvFocusStatus2.setCompoundDrawables(drUnFocus, null, null, null);
            tvFocusStatus1.setText("关注");
            tvFocusStatus2.setText("关注");
        }
    }

    /**
     * 加入社区
     */
    private void doJoinForum(String seriesId, String token) {
        // The progress indicator is switched off on any response, and the focus state changes only
        // when the server reports success.
        showProgress(true);
        MyVolleyRequest jsonObjectRequest = new MyVolleyRequest(
                mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getUserAddFocusSeriesURL(),
                RrmjApiParams.getUserAddFocusSeriesParam(seriesId, token),
                new VolleyResponseListener(
                        mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String message,
                                          JsonObject result) {
                        showProgress(false);
                        if (isSuccess) {
                            setFocusStatus(true);
                        }
                    }
                }, new VolleyErrorListener(
                mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(jsonObjectRequest,
                VOLLEY_TAG_FORUM_JOIN);
    }

    /**
     * 取消加入社区
     */
    private void doCacnelJoinForum(String seriesId, String token) {
        // Mirrors doJoinForum with the unfollow endpoint; only a successful response sets the
        // state to not followed.
        showProgress(true);
        MyVolleyRequest jsonObjectRequest = new MyVolleyRequest(
                mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getUserDelFocusSeriesURL(),
                RrmjApiParams.getUserDelFocusSeriesParam(seriesId, token),
                new VolleyResponseListener(
                        mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String message,
                                          JsonObject result) {
                        showProgress(false);
                        if (isSuccess) {
                            setFocusStatus(false);
                        }
                    }
                }, new VolleyErrorListener(
                mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(jsonObjectRequest,
                VOLLEY_TAG_FORUM_CANCEL_JOIN);
    }
    /**
     * Entry types passed under "key_integer": 1 recommended, 2 shows forum, 3 Center TV; onCreate
     * falls back to 1.
     */
    public static final  int      TYPE_FROM_TOP_ZONGHE_TUIJIAN = 1; // 从综合推荐进入的
    public static final  int      TYPE_FROM_SHOWS_FORUM        = 2;
    public static final  int      TYPE_FROM_CENTER_TV          = 3;
    /**
     * Request tags, one per request kind, cancelled together in onDestroy.
     */
    private static final String VOLLEY_TAG_FORUM_GET_INFO       = "forum_detail_activity_get_info";
    private static final String VOLLEY_TAG_FORUM_GET_POST       = "forum_detail_activity_get_post";
    private static final String VOLLEY_TAG_FORUM_GET_TOP_POST   = "forum_detail_activity_get_top_post";
    private static final String VOLLEY_TAG_FORUM_JOIN           = "forum_detail_activity_join";
    private static final String VOLLEY_TAG_FORUM_CANCEL_JOIN    = "forum_detail_activity_cancel_join";

    public void dialog() {
        // Simple prompt with one button that only dismisses it; nothing else happens on close.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
