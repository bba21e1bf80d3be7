/*
 * Shows one drama season: its detail header, an episode list and a paged comment list, with
 * posting, replying, liking, season switching and episode playback. Loading goes through a
 * MoviePresenter that calls back onShowProgress, onLoadSuccess or onLoadFailure, and
 * onHideProgress. Request code 1024 fetches the season detail and 1025 fetches one comment page. A
 * successful 1024 load replaces the single DramaDetailBean in dataList, rebuilds the season dialog
 * and at once requests comments. Each non-empty 1025 page is merged into that same bean and
 * advances page. seasonID is read by the detail, comment and play requests, so setting it and
 * calling onSwifeLayoutRefresh reloads the whole screen for another season.
 */
package com.braneren.rrmj.society.function.movie.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.bean.SeasonParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.VideoCommentView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.movie.adapter.DramaDetailAdapter;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.detail.DramaDetailLoader;
import com.braneren.rrmj.society.function.movie.dialog.DramaSeasonDialog;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.movie.presenter.MoviePresenter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnRecyclerScrollListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.OnScrollLocationListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.helper.LoadMoreFooter;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * @Title:剧集详情
 */
public class DramaDetailActivity extends BaseActivity implements DataLoadView, FooterStateListener.OnLoadingViewClickListener {
    /**
     * TAG plus seasonID is the string passed to VideoFindPlayUrlTask when an episode is clicked.
     */
    private static final String TAG = DramaDetailActivity.class.getName();
    private ImageButton ibtnBack;
    private Toolbar toolbar;
    private ImageButton ibtn_season_choose;
    private TextView tvTitle;
    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;
    private DramaDetailAdapter adapter;
    protected BasePresenter presenter;
    /**
     * True from onShowProgress until onHideProgress; the bottom-of-list handler checks it, so
     * scrolling to the end cannot start a second comment request while one is pending.
     */
    private boolean isLoadingData = false;
    /**
     * One-based comment page for the next 1025 request. It is reset to 1 by a detail refresh and
     * after posting a comment, and it is incremented only when a page actually returns comments.
     */
    private int page = 1;

    /**
     * Covers the refresh layout with loading and failure states for the detail request; its retry
     * click reruns onSwifeLayoutRefresh.
     */
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView; // 数据加载view

    /**
     * 标题栏滑动参数
     */
    private int disY = 0;

    private VideoCommentView videoCommentView;

    /**
     * True while the comment box is answering mReplyParcel. commentSend then fills in the reply
     * id, content and author id. A successful post, or pressing back on an emptied box, sets it
     * back to false.
     */
    private boolean bReply = false;
    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_detail);
        if (getIntent() != null) {
            // Falls back to season 0 when the extra "key_long" is absent.
            seasonID = getIntent().getLongExtra("key_long", 0);
        }
        // The presenter reports results back through this activity's DataLoadView callbacks,
        // tagged with the request code given to loadData.
        presenter = new MoviePresenter(this, new DramaDetailLoader());
        initCommentView();
        initRecycleView();
        initView();
        // initRefresh goes last because it starts the first detail request, whose callbacks touch
        // the comment view, the adapter and the toolbar, so those must already be set up.
        initRefresh();
    }

    private void initCommentView() {
        videoCommentView = (VideoCommentView) findViewById(R.id.v_comment);
        videoCommentView.setBaseActivity(mActivity);
        videoCommentView.setVisibility(View.GONE);
        // The edit and comment listeners only record analytics events; any exception is passed to
        // ErrorReporter instead of propagating, so a failing event call never stops the click
        // handling.
        videoCommentView.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MovieDetailAction.addDramaDetailCommentEditEvent("" + seasonID);
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
            }
        });
        videoCommentView.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MovieDetailAction.addDramaDetailCommentBottomEvent("" + seasonID);
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ((LinearLayoutManager) (adapter.getLayoutManager())).scrollToPositionWithOffset(5, 0);
                videoCommentView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initRecycleView() {
        recycler = (RecyclerView) findViewById(R.id.rv_content);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this, CApplication.displayWidth, this);
        // dataList is created by its field initializer before onCreate runs, so it is non-null
        // here. The activity later changes it in place and then calls notifyDataSetChanged on this
        // adapter.
        adapter = new DramaDetailAdapter(this, dataList, loadMoreFooter, new BRVLinearLayoutManager(this), null, commentClick, episodeClick, likeClick);
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                //到底事件
                if (!isLoadingData) {
                    // Loads the next comment page only when no request is in flight; isLoadingData
                    // is cleared in onHideProgress.
                    loadMore();
                }
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        adapter.addScrollListener(recycler, new OnRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                //RecyclerView的LayoutManager是LinearLayoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                //可见的第一项是第一项的时候
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    tvTitle.setText("");
                    ibtn_season_choose.setVisibility(View.VISIBLE);
                    View child = rv.getLayoutManager().getChildAt(0);
                    int cH = child.getHeight();
                    // newState is added to disY exactly as it is received.
                    disY += newState;
                    float fx = (float) disY / cH;
                    // toolbar 透明度变化
                    toolbar.getBackground().setAlpha((int) (fx * 255));
                    // Clamping keeps disY within 0..cH for the next call; at 0 the background is
                    // forced fully transparent.
                    if (disY >= cH) {
                        disY = cH;
                    }
                    if (disY <= 0) {
                        disY = 0;
                        toolbar.getBackground().setAlpha(0);
                    }
                } else {
                    // Past the first item the toolbar turns opaque and shows the season title in
                    // place of the season button; the guard skips this until a detail has been
                    // loaded.
                    if (dataList != null && dataList.size() > 0) {
                        toolbar.getBackground().setAlpha(255);
                        tvTitle.setText(dataList.get(0).getTitle());
                        ibtn_season_choose.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void initRefresh() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });

        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwifeLayoutRefresh();
            }
        });

        // Starts the first detail load as soon as the screen is built, with both the pull spinner
        // and the load view's loading state showing.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }

    private void initView() {
        initHeadView();
        resetToolbar();
    }

    private void initHeadView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ibtn_season_choose = (ImageButton) findViewById(R.id.btn_season_choose);
    }
    private void resetToolbar() {
        if (toolbar != null) {
            // Alpha 0 keeps the toolbar's buttons visible over the header while its background is
            // transparent; the season button is shown again and the title cleared.
            toolbar.getBackground().setAlpha(0);
            toolbar.setVisibility(View.VISIBLE);
        }
        if (ibtn_season_choose != null) {
            ibtn_season_choose.setVisibility(View.VISIBLE);
        }
        if (tvTitle != null) {
            tvTitle.setText("");
        }
    }

    private DramaSeasonDialog dramaSeasonDialog;

    public void getSpinnerData() {
        // Builds the dialog only when the loaded bean has at least one season; otherwise
        // dramaSeasonDialog keeps its previous value, and the season button does nothing until one
        // exists.
        if (dataList != null && dataList.size() >= 0 && dataList.get(0).getSeasonList() != null && dataList.get(0).getSeasonList().size() > 0) {
            DramaDetailBean data = dataList.get(0);
            dramaSeasonDialog = new DramaSeasonDialog(mActivity, new DramaSeasonDialog.SeasonClickListener() {
                @Override
                public void onClick(long seasonId) {
                    // Picking a season switches seasonID and reloads the detail and then the
                    // comments before the dialog is dismissed.
                    DramaDetailActivity.this.seasonID =seasonId;
                    onSwifeLayoutRefresh();
                    if (dramaSeasonDialog.dialog != null) {
                        dramaSeasonDialog.dialog.dismiss();
                    }
                }
            });
            List<SeasonParcel> seasonList = data.getSeasonList();
            // The season list is cleared and refilled so it matches the latest bean; the dialog
            // adapter is notified only if it exists.
            dramaSeasonDialog.seasons.clear();
            dramaSeasonDialog.seasons.addAll(seasonList);
            if (dramaSeasonDialog.adapter != null) {
                dramaSeasonDialog.adapter.notifyDataSetChanged();
            }
            toolbar.getBackground().setAlpha(0);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public long seasonID = 0;

    public List<DramaDetailBean> dataList = new ArrayList<DramaDetailBean>();

    private void onSwifeLayoutRefresh() {
        // Resetting page here means the comment load chained after a successful detail load always
        // starts from page 1.
        page = 1;
        if (presenter != null) {
            // Request code 1024 routes the result to the detail branch of onLoadSuccess and to the
            // full-screen load view in the progress and failure callbacks.
            presenter.loadData(DramaDetailActivity.this, RrmjApiURLConstant.getSeasonDetailURL(),
                    RrmjApiParams.getSeasonDetailParam(UserConfig.getInstance().token, String.valueOf(seasonID)), 1024);
        }
    }

    private void loadMore() {
        if (presenter != null) {
            // Requests page `page` with a page size of "10" under code 1025, and switches the
            // footer to loading at once.
            presenter.loadData(DramaDetailActivity.this, RrmjApiURLConstant.getVideoDetailAllComment(),
                    RrmjApiParams.getCommentListParam(String.valueOf(seasonID), String.valueOf(page), "10", UserConfig.getInstance().token), 1025);
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void onLoadSuccess(List<?> list, int requestCode) {
        // Both request codes deliver a DramaDetailBean as the first element; any other result type
        // is ignored.
        if (list != null && list.get(0) != null && list.get(0) instanceof DramaDetailBean) {
            switch (requestCode) {
                case 1024://番剧详情
                    if (mLoadView != null) {
                        mLoadView.restore();
                    }
                    videoCommentView.setVisibility(View.VISIBLE);
                    // After this, dataList holds exactly one bean, the newly loaded season.
                    dataList.clear();
                    dataList.add(((DramaDetailBean) list.get(0)));

                    if (dataList.get(0).getPlayUrlList().size() > 0) {
                        // Sorts episodes in descending order: episodes 1, 3, 2 become 3, 2, 1.
                        Collections.sort(dataList.get(0).getPlayUrlList(), new Comparator() {

                            @Override
                            public int compare(Object o1, Object o2) {
                                PlayUrlParcel top1 = (PlayUrlParcel) o1;
                                PlayUrlParcel top2 = (PlayUrlParcel) o2;
                                return top2.getEpisode() - top1.getEpisode();
                            }

                        });
                    }
                    adapter.notifyDataSetChanged();
                    getSpinnerData();
                    // The comment total is narrowed from the bean's value with an int cast.
                    videoCommentView.setCommentCount((int) dataList.get(0).getCommentCount());
                    // Chains the first comment request using page, which onSwifeLayoutRefresh has
                    // already set to 1.
                    loadMore();
                    resetToolbar();
                    break;
                case 1025://评论列表
                    if (((DramaDetailBean) list.get(0)).getMainCommentList() != null && ((DramaDetailBean) list.get(0)).getMainCommentList().size() > 0) {
                        if (dataList != null && dataList.size() > 0) {
                            // The bean is taken out, merged and then added back, so dataList still
                            // holds that single element afterwards.
                            DramaDetailBean data = dataList.get(0);
                            dataList.clear();
                            // On the first page, old hot and main comments are dropped and the hot
                            // list is replaced by the response's when it has any; later pages
                            // leave the hot list unchanged.
                            if (page == 1) {
                                data.getHotCommentList().clear();
                                data.getMainCommentList().clear();
                                if (((DramaDetailBean) list.get(0)).getHotCommentList() != null && ((DramaDetailBean) list.get(0)).getHotCommentList().size() > 0) {
                                    data.setHotCommentList(((DramaDetailBean) list.get(0)).getHotCommentList());
                                }
                            }
                            if (((DramaDetailBean) list.get(0)).getMainCommentList() != null && ((DramaDetailBean) list.get(0)).getMainCommentList().size() > 0) {
                                data.getMainCommentList().addAll(((DramaDetailBean) list.get(0)).getMainCommentList());
                                // page advances only after comments are appended. A first page of
                                // 10 comments sets page to 2, so the next loadMore asks for page
                                // 2.
                                page++;
                            }
                            dataList.add(data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty response on page 1 empties both comment lists, for example
                        // after switching to a season with no comments. On a later page it only
                        // marks the footer as finished.
                        if (page == 1) {
                            dataList.get(0).setMainCommentList(new ArrayList<CommentParcel>());
                            dataList.get(0).setHotCommentList(new ArrayList<CommentParcel>());
                            adapter.commentNotifyDataSetChanged();
                        } else {
                            adapter.getFooterView().onOver();
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onLoadFailure(String failure, int failCode, int requestCode, Exception e) {
        // A detail failure shows the load view's fail state, whose retry reloads the detail. A
        // comment failure marks the footer as failed, and clicking it reaches onLoadingViewClick,
        // which retries loadMore.
        if (requestCode == 1024) {
            if (mLoadView != null) {
                mLoadView.showFail(e);
            }
        } else {
            adapter.getFooterView().onFail();
        }
    }

    @Override
    public void onHideProgress(int requestCode) {
        // Runs after either request: it clears the busy flag so the next bottom scroll can load,
        // stops the pull spinner and restores the load view.
        isLoadingData = false;
        if (srl_refresh != null) {
            srl_refresh.setRefreshing(false);
        }
        if(mLoadView != null){
            mLoadView.restore();
        }
        // The footer is hidden and marked finished after every request; onShowProgress shows it
        // again for the next comment request.
        adapter.footerViewVisibility(View.INVISIBLE);
        adapter.getFooterView().onOver();
    }

    @Override
    public void onShowProgress(int requestCode) {
        isLoadingData = true;
        // A detail request always arrives with page 1, because onSwifeLayoutRefresh resets page
        // before loading.
        if (page == 1 && requestCode == 1024) {
            mLoadView.showLoading();
        } else if (requestCode == 1025) {
            adapter.footerViewVisibility(View.VISIBLE);
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void onLoadingViewClick(View view) {
        // The footer retry asks again for the current page, which did not advance after the
        // failure.
        loadMore();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the comment view if it is on screen, and only then leaves the
        // activity.
        if (videoCommentView.isShown()) {
            videoCommentView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private CommentParcel mReplyParcel;
    /**
     * 评论回复监听器
     */
    public VideoDetailCommentRender.CommentReplyListener commentClick = new VideoDetailCommentRender.CommentReplyListener() {

        @Override
        public void onClick(CommentParcel currentCommentParcel) {
            // A null parcel is ignored. Otherwise the parcel is kept for commentSend, and the
            // input switches to reply mode with the hint "回复" plus the author's nickname and the
            // keyboard open.
            if (currentCommentParcel != null) {
                mReplyParcel = currentCommentParcel;
                videoCommentView.switchInputMode(true);
                videoCommentView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
                showKeyboard();
            }
        }
    };

    /**
     * show comment
     */
    public void showCommentView() {
        if (videoCommentView != null) {
            videoCommentView.setVisibility(View.VISIBLE);
            // Makes the comment box visible but hides the keyboard, unlike the reply path.
            hideKeyboard(videoCommentView.getEditTextContent());
        }
    }

    /**
     * hide comment
     */
    public void hideCommentView() {
        if (videoCommentView != null) {
            videoCommentView.setVisibility(View.GONE);
        }
    }

    /**
     * like comment  listener
     */
    public VideoDetailCommentRender.CommentLikeListener likeClick = new VideoDetailCommentRender.CommentLikeListener() {
        @Override
        public void onLike(final CommentParcel currentCommentParcel) {
            addLikeCommentTaskQueue(currentCommentParcel);
        }

        @Override
        public void onUnlike(CommentParcel currentCommentParcel) {
            delLikeCommentTaskQueue(currentCommentParcel);
        }

        private void addLikeCommentTaskQueue(final CommentParcel currentCommentParcel) {
            // The third argument is the like-delete URL plus enterTime, which is the same string
            // onDestroy passes to cancelPendingRequests; setUrl then points this request at the
            // like-add URL. All callbacks are empty, so a like's result never changes the screen
            // here.
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL() + enterTime,
                    new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object object) {
                        }

                        @Override
                        public void onResponseFail(String errorCode) {
                        }

                        @Override
                        public void onResponseError(Exception error) {
                        }
                    },
                    RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, "" + currentCommentParcel.getId()))
                    .setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        private void delLikeCommentTaskQueue(final CommentParcel currentCommentParcel) {
            // Same pending-request key as the like path, but setUrl sends this request to the
            // like-delete URL.
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL() + enterTime,
                    new IVolleyCallBack() {

                        @Override
                        public void onResponseSuccess(Object object) {
                        }

                        @Override
                        public void onResponseFail(String errorCode) {
                        }

                        @Override
                        public void onResponseError(Exception error) {
                        }
                    },
                    RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, "" + currentCommentParcel.getId()))
                    .setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }

    };

    /**
     * 播放Click事件-
     */
    private VideoFindPlayUrlTask videoFindPlayUrlTask;// 获取M3U8播放源
    public View.OnClickListener episodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A blocked account gets an explanatory dialog and returns before any play request is
            // made.
            if (UserConfig.getInstance().isBlack) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("账号被封，暂时无法看剧。");
                builder.setPositiveButton(getResources().getString(R.string.me_btn_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                return;
            }
            PlayUrlParcel item = (PlayUrlParcel) v.getTag(R.id.id_target_parcel);
            // The episode parcel and its position come from tags on the clicked view. Because
            // Integer.valueOf parses the position below, it must be a numeric string.
            String position = (String) v.getTag(R.id.id_target_position);
            if (item == null) {
                // A view without a parcel is treated as a dead video.
                AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
            } else {
                showProgress(true, "正在获取视频源...");
                try {
                    MovieDetailAction.addDramaDetailPlayEvent(item.getEpisodeSid(),seasonID+"");
                }catch (Exception e){
                    ErrorReporter.reportError(e,"");
                }
                // Describes the chosen episode; it is attached to the play-url task through
                // setTvPlayParcelUpdate just before the task runs.
                TvPlayParcelUpdate downloadUrlParcel = new TvPlayParcelUpdate();
                // The cast requires mActivity to be this DramaDetailActivity.
                downloadUrlParcel.setSeasonId(((DramaDetailActivity) mActivity).seasonID + "");
                downloadUrlParcel.setTitle(dataList.get(0).getTitle());
                downloadUrlParcel.setEpisode(Integer.valueOf(position));
                downloadUrlParcel.setFrom(1);
                downloadUrlParcel.setEpisodeSid(item.getEpisodeSid());
                // fall back to "super" when no quality is set
                AppSettings.getInstance();
                String quality;
                // Uses the stored download quality, and "super" when that setting is empty.
                if (TextUtils.isEmpty(AppSettings.getDownloadChose())) {
                    quality = "super";
                } else {
                    AppSettings.getInstance();
                    quality = AppSettings.getDownloadChose();
                }
                videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler, TAG + seasonID, new IVolleyCallBackImp<TvPlayParcelUpdate>() {
                    @Override
                    public void onResponseSuccess(TvPlayParcelUpdate data) {
                        showProgress(false);
                        // The player opens only when a non-empty m3u8 URL comes back. The play
                        // record is saved from the start on both paths, and the adapter's play
                        // record is refreshed afterwards in either case.
                        if (data != null && !TextUtils.isEmpty(data.getM3u8ParcelUpdate().getUrl())) {
                            PlayRecordUtil.savePlayingRecordFromStart(data, dataList.get(0).getCover());
                            data.setHeadurl(dataList.get(0).getCover());
                            data.setAllowDownload(dataList.get(0).isDownloadBlock());
                            ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, data);
                        } else {
                            PlayRecordUtil.savePlayingRecordFromStart(data, dataList.get(0).getCover());
                            AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
                        }
                        adapter.updatePlayRecord();
                    }

                    @Override
                    public void onResponseError(Exception e) {
                        showProgress(false);
                        String message = e.getMessage();
                        // An exact match on this message selects the third-party parse error
                        // dialog; any other message, or null, gets the general parser error
                        // dialog. onResponseFail applies the same rule to errorCode.
                        if (message != null && message.equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                        }
                    }

                    @Override
                    public void onResponseFail(String errorCode) {
                        showProgress(false);
                        if (errorCode != null && errorCode.equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                        }
                    }

                }, RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(item.getEpisodeSid(), seasonID + "", quality,
                        UserConfig.getInstance().token));
                videoFindPlayUrlTask.setTvPlayParcelUpdate(downloadUrlParcel).exceute();

            }

        }
    };

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_season_choose://季选择
                // Works only once a detail load with seasons has created dramaSeasonDialog, and
                // never reopens a dialog that is already showing.
                if (ibtn_season_choose != null && dramaSeasonDialog != null) {
                    try {
                        MovieDetailAction.addDramaDetailSeasonEvent(seasonID+"");
                    }catch (Exception e){
                        ErrorReporter.reportError(e,"");
                    }
                    if (dramaSeasonDialog.dialog != null && !dramaSeasonDialog.dialog.isShowing()) {
                        dramaSeasonDialog.dialog.setContentView(dramaSeasonDialog.contentView);
                        Window window = dramaSeasonDialog.dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        window.setGravity(Gravity.BOTTOM);
                        attributes.width = dramaSeasonDialog.screenWidth;
                        // one 60dp row per season
                        attributes.height = (int) (dramaSeasonDialog.seasons.size()
                                * DisplayUtils.dip2px(dramaSeasonDialog.context, 60.0F));
                        window.setAttributes(attributes);
                        dramaSeasonDialog.dialog.show();
                    }
                }
                break;
            case R.id.rl_send:
                // Posting requires a login; isLogin decides what happens otherwise.
                if (isLogin()) {
                    commentSend();
                }
                break;
            case R.id.et_input_content:
                boolean isLogin = isLogin();//第一步判断是否登陆
                if (isLogin) {
                    // A silenced user with fewer than 2 sign-ins is shown the sign-in dialog; this
                    // branch does not block typing itself.
                    if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                        dialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void commentSend() {
        // Rejects text that is empty or becomes empty after replaceBlank; the toast wording
        // depends on whether a reply is in progress.
        if (!TextUtils.isEmpty(videoCommentView.getContentText().toString()) && !CommonUtils.replaceBlank(videoCommentView.getContentText().toString()).equals("")) {
            // When not replying, the reply id, reply content and reply author id are sent as empty
            // strings.
            Map<String, String> params = RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token, String.valueOf(seasonID),
                    videoCommentView.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "",
                    bReply ? mReplyParcel.getContent() : "", bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "", "0");
            showProgress(true);
            try {
                MovieDetailAction.addDramaDetailCommentSendEvent(seasonID+"");
            }catch (Exception e){
                ErrorReporter.reportError(e,"");
            }
            // Keyed by the comment-create URL plus enterTime, which onDestroy cancels.
            SendCommentVolleyTask task = new SendCommentVolleyTask(mActivity, mHandler, RrmjApiURLConstant.getCommentCreateURL() + enterTime, new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object object) {

                    showProgress(false);
                    // A successful post clears the reply target, reloads comments from page 1,
                    // empties the box and scrolls back to the comment area.
                    bReply = false;
                    mReplyParcel = null;
                    page = 1;
                    loadMore();
                    hideKeyboard(videoCommentView.getEditTextContent());

                    videoCommentView.resetCommentBox();

                    ((LinearLayoutManager) (adapter.getLayoutManager())).scrollToPositionWithOffset(5, 0);
                }

                @Override
                public void onResponseError(Exception error) {
                    super.onResponseError(error);
                    showProgress(false);
                }

                @Override
                public void onResponseFail(String message) {
                    super.onResponseFail(message);
                    showProgress(false);
                }
            }, params);
            task.exceute();

        } else {
            ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the bottom bar returned by getLLbottom() is GONE, back hides the keyboard and
            // resets the box. If no text remains, the reply target is dropped and the default hint
            // restored. The method then returns false without handing the key to the base class.
            if (videoCommentView != null && videoCommentView.getLLbottom().getVisibility() == View.GONE) {
                mActivity.hideKeyboard(videoCommentView.getEditTextContent());
                videoCommentView.resetIfEmpty();
                if (TextUtils.isEmpty(videoCommentView.getContentText())) {
                    bReply = false;
                    mReplyParcel = null;
                    videoCommentView.getEditTextContent().setHint(R.string.video_detail_comment_default);
                }
                return handled;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Tells the user that two sign-ins are needed before they can post.
     */
    public void dialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                mActivity);
        builder.setMessage("只要签到2次就可以发言了").setNegativeButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter and cancels any play-url lookup still running when the screen
        // closes.
        if (presenter != null) {
            presenter.detach();
        }

        if (videoFindPlayUrlTask != null) {
            videoFindPlayUrlTask.onCancel();
        }

        // Cancels pending requests by their URL-plus-enterTime keys; the like-delete key also
        // covers like-add requests, since both like tasks are built with it.
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getCommentCreateURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getUserAddFocusSeasonURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getUserDelFocusSeasonURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getLikeDelURL() + enterTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to Umeng's UMShareAPI after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
