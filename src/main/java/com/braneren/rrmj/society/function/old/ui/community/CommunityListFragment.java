/*
 * Shows a paged list of community articles, sorted by creation time or by last reply, or limited
 * to featured posts, depending on the integer given to newInstance. onCreate turns that integer
 * into a sort key and a featured flag. initViews connects a swipe-refresh MVCHelper to mDataSource
 * and to an adapter whose like and unlike callbacks send LikeTask requests, and then starts the
 * first load. mDataSource passes each page request to getArticleArticle, which posts a Volley
 * request, puts pinned posts in front of page 1, and returns counts and data through the
 * ResponseSender. The Volley tags let onDestroy cancel pending requests, and RefreshCommunityEvent
 * triggers reloads.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melnykov.fab.FloatingActionButton;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommunityArticleListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.RefreshCommunityEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区文章列表
 */

public class CommunityListFragment extends BaseFragment {

    /**
     * Tag for the page-list request, which onDestroy uses to cancel it if still pending.
     */
    private static final String VOLLEY_TAG_FORUM_GET_POST = "CommunityListFragment_get_post";// 获取帖子

    private static final String VOLLEY_TAG_FORUM_GET_TOP_POST = "CommunityListFragment_get_top_post";// 获取置顶帖子

    private static final String VOLLEY_TAG_TO_LIKE = "CommunityListFragment_to_like";// 在列表通过id 直接点赞

    private static final String VOLLEY_TAG_TO_UNLIKE = "CommunityListFragment_to_unlike";// 在列表通过id 取消点赞

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private MVCHelper<List<CommunityArticleListParcel>> mMVCHelper;
    private CommunityListAdapter adapter;

    /**
     * This string and createTime below are the values sent as the sort key of the list request.
     */
    private final String lastReplyTime = "lastReplyTime";// 评论时间
    private final String createTime = "createTime";// 创建时间

    /**
     * The type this fragment was created with, which onEventMainThread compares with the event's
     * fragment type to decide whether to scroll and reload.
     */
    private int iType;
    /**
     * Sent as the featured flag of the list request; onCreate sets it to 1 only for TYPE_IS_GOOD.
     */
    private int isGood = 0;// 是否为精华帖

    public static final int TYPE_CREATE_TIME = 1;//类型 按创建时间
    public static final int TYPE_LAST_REPLY = 2;//类型 按回复时间
    public static final int TYPE_IS_GOOD = 3;//类型 按精品

    /**
     * Lies outside the three list types, so an event carrying it reloads every instance whatever
     * its iType.
     */
    public static final int AFTER_DEL_REFRESH = 99;// 删除之后 调用刷新

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Keeps lastReplyTime when there are no arguments or the stored type matches no case.
     */
    private String currentListSortType = lastReplyTime;


    /**
     * Example: newInstance(TYPE_IS_GOOD) stores 3 under "key_integer", and onCreate turns that
     * into sort key lastReplyTime with isGood 1.
     */
    public static CommunityListFragment newInstance(int type) {
        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_integer", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_community_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to TYPE_CREATE_TIME. An unknown value goes to default,
            // which leaves the field defaults (lastReplyTime, 0) while iType keeps the unknown
            // number.
            iType = getArguments().getInt("key_integer", TYPE_CREATE_TIME);

            switch (iType) {
                case TYPE_CREATE_TIME:
                    currentListSortType = createTime;
                    isGood = 0;
                    break;
                case TYPE_LAST_REPLY:
                    currentListSortType = lastReplyTime;
                    isGood = 0;
                    break;
                case TYPE_IS_GOOD:
                    currentListSortType = lastReplyTime;
                    isGood = 1;
                    break;
                default:
                    break;
            }
        }
    }

    public void makeListScrollToTop() {
        // recycler is set only once views are bound, so a call before that, or after unbinding,
        // does nothing.
        if (recycler != null) {
            recycler.smoothScrollToPosition(0);
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // The same color is given four times so every stage of the spinner animation uses it.
        srlRefresh.setColorSchemeResources(R.color.color_ff_39_3f_4e, R.color.color_ff_39_3f_4e,
                R.color.color_ff_39_3f_4e, R.color.color_ff_39_3f_4e);
        // The helper drives the refresh spinner and asks mDataSource for each page it needs.
        mMVCHelper = new SwipeRefreshAdapter<>(srlRefresh);
        mMVCHelper.setDataSource(mDataSource);
        adapter = new CommunityListAdapter(mActivity).setEnterTime(getEnterTime()).setEnterTime(getEnterTime());

        // The adapter calls these with an article id. Success, error and failure responses are all
        // ignored here.
        adapter.setLikeCallback(new CommunityListAdapter.LikeCallback() {
            @Override
            public void like(String articleId) {
                new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                    @Override
                    public void onResponseSuccess(Object response) {
                    }

                    @Override
                    public void onResponseError(Exception e) {
                    }

                    @Override
                    public void onResponseFail(String msg) {
                    }
                }, RrmjApiParams.getCommonWithTokenAndArticleIDParam(UserConfig.getInstance().token, articleId)).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
            }

            @Override
            public void unlike(String articleId) {
                new LikeTask(mActivity, mHandler, VOLLEY_TAG_TO_LIKE, new IVolleyCallBack() {
                    @Override
                    public void onResponseSuccess(Object response) {
                    }

                    @Override
                    public void onResponseError(Exception e) {
                    }

                    @Override
                    public void onResponseFail(String msg) {
                    }
                }, RrmjApiParams.getCommonWithTokenAndArticleIDParam(UserConfig.getInstance().token, articleId)).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
            }
        });

        mMVCHelper.setAdapter(adapter);

        // The first load runs only after setAdapter, so the returned data has an adapter to go to.
        mMVCHelper.refresh();


        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向上滑动显示fab，向下滑动隐藏fab
                if (dy <= 0) {
                    fab.show();
                } else {
                    fab.hide();
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshUI(Message msg) {
    }


    /**
     * Reached through the view binder's debouncing listener. The checks run in order: login,
     * silence, special role, level, and only then the publish screen.
     */
    @OnClick({R.id.fab})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                //请登录
                if (!isLogin()) {
                    loginActivity();
                } else {
                    if (UserConfig.getInstance().isSilence) {
                        // A silenced user sees a dialog with the message from UserConfig and never
                        // reaches publishing from this branch.
                        AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                    } else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                        if (isLogin()) {
                            //如果是特殊用户，且当前用户已经被禁言,签到不足2次则提示
                            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                                dialog();
                            } else {
                                ActivityUtils.goPublishArticleActivity(mActivity);
                            }
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }

                    } else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                        // Users for whom isLevelAbove2 returns true get a hint dialog instead of
                        // the publish screen.
                        AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg04));
                    } else {                        // 检查登录
                        if (isLogin()) {
                            //如果普通用户，且当前用户已经被禁言,签到不足2次则提示
                            if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                                dialog();
                            } else {
                                ActivityUtils.goPublishArticleActivity(mActivity);
                            }
                        } else {
                            ActivityUtils.goLoginActivity(mActivity);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows a one-button prompt saying that two sign-ins are needed before posting; the button
     * only dismisses it.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * If the event type matches this fragment's iType, the list scrolls to the top and reloads.
     * AFTER_DEL_REFRESH reloads without scrolling, and any other type is ignored.
     */
    public void onEventMainThread(RefreshCommunityEvent event) {
        if (event.getFragmentType() == iType) {
            recycler.smoothScrollToPosition(0);

            mMVCHelper.refresh();

        } else if (event.getFragmentType() == AFTER_DEL_REFRESH) {
            mMVCHelper.refresh();
        }
    }

    /**
     * For each page the helper asks for, starts the network load and at once returns the
     * application object as the request handle. The data arrives later through the callback.
     */
    public PagedLoader<List<CommunityArticleListParcel>> mDataSource = new PagedLoader<List<CommunityArticleListParcel>>() {
        @Override
        public RequestHandle loadPage(ResponseSender<List<CommunityArticleListParcel>> callback, int targetPage) {
            getArticleArticle(callback, targetPage);
            return CApplication.getInstance();
        }
    };

    /**
     * Example: for curPage 1 with 8 results and a topList of 2, the list becomes 10 items with the
     * pinned ones first, and 10 is passed to updateCounts as the count.
     */
    private void getArticleArticle(final ResponseSender<List<CommunityArticleListParcel>> callback, final int curPage) {
        MyVolleyRequest myRequest;
        myRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                RrmjApiURLConstant.getArticleArticleListURL(),
                RrmjApiParams.getArticleArticleListParam("1", currentListSortType, String.valueOf(curPage), "10", isGood,
                        UserConfig.getInstance().token),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuc, String msg, JsonObject result) {
                        try {
                            if (isSuc) {
                                JsonArray jsonArray = result.get("results").getAsJsonArray();
                                List<CommunityArticleListParcel> parcelList = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<CommunityArticleListParcel>>() {
                                }.getType());
                                // Pinned posts are merged only on page 1, so they show once at the
                                // top and are not repeated on later pages.
                                if ((curPage == 1) && result.has("topList")) {
                                    List<CommunityArticleListParcel> topList = new Gson().fromJson(result.get("topList").getAsJsonArray(), new TypeToken<ArrayList<CommunityArticleListParcel>>() {
                                    }.getType());
                                    parcelList.addAll(0, topList);
                                }
                                // The page number and total come from the server's currentPage and
                                // total fields, and the count is the size of the merged list.
                                mDataSource.updateCounts(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), parcelList == null ? 0 : parcelList.size()); //curPage, total, count
                                callback.sendData(parcelList);
                            } else {
                                callback.sendError(new Exception(msg));
                            }
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, result.toString());
                            callback.sendError(e);
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Network failures go to the same callback, so the helper has a single error path.
                callback.sendError(error);
            }
        });
        // Queued under the page tag so onDestroy can cancel it.
        CApplication.getInstance().addToRequestQueue(myRequest, VOLLEY_TAG_FORUM_GET_POST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by tag, covering both the page-list and the like requests.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_GET_POST);

        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FORUM_GET_TOP_POST);

        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_LIKE);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_TO_UNLIKE);
    }
}
