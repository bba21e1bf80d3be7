/*
 * Shows one movie's detail page with a pull-to-refresh list, a paged comment section, comment and
 * reply sending, comment likes and playback start. onCreate reads the movie id and builds a
 * MoviePresenter, and initRefresh then starts the first load. The presenter reports back through
 * onShowProgress, onLoadSuccess and onHideProgress, each tagged with request code 1024 for the
 * detail or 1025 for a comment page. A successful detail load replaces dataList with a single bean
 * and chains the first comment page, and later pages are merged into that same bean while page
 * counts upward. Comment, like and play requests run as Volley tasks keyed by URL plus enterTime,
 * and onDestroy cancels them by those same strings.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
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
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.movie.adapter.FilmDetailAdapter;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.movie.detail.MovieDetailLoader;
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
import java.util.List;
import java.util.Map;

public class FilmDetailActivity extends BaseActivity implements DataLoadView, FooterStateListener.OnLoadingViewClickListener {

    private static final String TAG = FilmDetailActivity.class.getName();

    private FilmDetailAdapter adapter;
    protected BasePresenter presenter;
    private RecyclerView recycler;
    private SwipeRefreshLayout srl_refresh;

    private VideoCommentView videoCommentView;
    private VideoFindPlayUrlTask videoFindPlayUrlTask;
    private boolean isLoadingData = false;
    private boolean isEnd = false;
    /**
     * Next comment page to request; reset to 1 by a refresh or after a sent comment, and advanced
     * only when a page returns main comments.
     */
    private int page = 1;
    /**
     * Accumulated scroll offset used to fade the toolbar over the first list item; kept between 0
     * and that item's height.
     */
    private int disY = 0;

    /**
     * True while a reply to a specific comment is being composed; set together with mReplyParcel
     * and cleared together with it.
     */
    private boolean bReply = false;
    private Toolbar toolbar;
    private ImageButton ibtnBack;
    private TextView tvTitle;
    private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;

    /**
     * Holds at most one MovieDetailBean in the shown code: every add is preceded by clear(), and
     * comment pages are merged into that bean rather than added as new entries.
     */
    public List<MovieDetailBean> dataList = new ArrayList<>();

    //电影id
    public long movieID = 0;

    /**
     * 在尝试评论某个评论的时候，需要赋值为该评论，否则发布的时候视为发布长评论
     */
    private CommentParcel mReplyParcel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie_detail);
        if (getIntent() !=  null) {
            movieID = getIntent().getLongExtra("key_long", 0);
        }

        presenter = new MoviePresenter(this, new MovieDetailLoader());

        // Adapter and views are built before initRefresh because the load it starts reports back
        // through callbacks that use adapter, toolbar and videoCommentView.
        initCommentView();
        initRecycleView();
        initView();
        initRefresh();
    }
    /**
     * The comment bar starts hidden and is shown only once the movie detail has loaded (request
     * code 1024).
     */
    private void initCommentView(){
        videoCommentView = (VideoCommentView) findViewById(R.id.v_comment);
        videoCommentView.setBaseActivity(mActivity);
        videoCommentView.setVisibility(View.GONE);
        videoCommentView.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LinearLayoutManager) adapter.getLayoutManager()).scrollToPositionWithOffset(5, 0);
            }
        });
    }
    private void initRecycleView() {
        recycler = (RecyclerView) findViewById(R.id.rv_content);

        // Passing this as the footer's click listener routes footer taps to onLoadingViewClick,
        // which retries loadMore.
        final LoadMoreFooter footer = new LoadMoreFooter(this, CApplication.displayWidth, this);
        // commentClick, episodeClick and likeClick are field initializers, so they are already set
        // when onCreate reaches this constructor call.
        adapter = new FilmDetailAdapter(this, dataList, footer, new BRVLinearLayoutManager(this), null, commentClick,
                 episodeClick, likeClick);

        adapter.setOnRecyclerViewScrollLocationListener(recycler, new OnScrollLocationListener() {
            @Override
            public void onTop() {
            }

            @Override
            public void onBottom() {
                // isLoadingData is true between onShowProgress and onHideProgress, so reaching the
                // bottom during a running request does not start a second one.
                if (!isEnd && !isLoadingData) {
                    loadMore();
                }
            }
        });
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);

        adapter.addScrollListener(recycler, new OnRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int isScrolling) {
                // Fades the toolbar while the first item (the movie header) is at the top and
                // makes it opaque with the movie title once that item scrolls away.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (position == 0) {
                    tvTitle.setText("");
                    View child = recyclerView.getLayoutManager().getChildAt(position);
                    int height = child.getHeight();
                    // disY accumulates the value passed in, and the alpha is its share of the
                    // header height: with height 400 and disY 100, percent is 0.25 and alpha is
                    // 63.
                    disY = disY + isScrolling;
                    float percent = disY / (float) height;
                    int alpha = (int) (percent * 255);
                    toolbar.getBackground().setAlpha(alpha);
                    // The clamp runs after the alpha is applied, so it only limits the offset
                    // carried into the next event.
                    if (disY >= height) {
                        disY = height;
                    }
                    if (disY <= 0) {
                        disY = 0;
                        toolbar.getBackground().setAlpha(0);
                    }
                } else {
                    if (dataList != null && dataList.size() > 0) {
                        toolbar.getBackground().setAlpha(255);
                        // The title comes from the single detail bean, so it is only shown after
                        // the detail load has filled dataList.
                        tvTitle.setText(dataList.get(0).getTitle());
                    }
                }
            }
        });
    }

    private void initRefresh() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff
                , R.color.color_ff_00_a2_ff
                , R.color.color_ff_00_a2_ff
                , R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwifeLayoutRefresh();
            }
        });

        // The load view wraps the refresh layout to show loading and failure states, and its retry
        // click starts a full refresh.
        mLoadView = new TypedStateViewFactory(6).createLoadView();
        mLoadView.init(srl_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSwifeLayoutRefresh();
            }
        });

        // On a freshly created layout isRefreshing is false, so this branch starts the first
        // detail load and shows both the spinner and the loading state.
        if (!srl_refresh.isRefreshing()) {
            onSwifeLayoutRefresh();
            srl_refresh.setRefreshing(true);
            mLoadView.showLoading();
        }
    }


    private void initView() {
        initHeadView();
        initDetailView();
    }

    private void initHeadView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void initDetailView() {
        if (tvTitle != null) {
            tvTitle.setText("");
        }
    }

    private void onSwifeLayoutRefresh() {
        // A refresh restarts paging, so the comment load chained from the detail success asks for
        // page 1 and replaces the old comment lists.
        page = 1;
        if (presenter != null) {
            presenter.loadData(this, RrmjApiURLConstant.getMovieDetailURL(),
                    RrmjApiParams.getMovieDetailParam(String.valueOf(movieID), UserConfig.getInstance().token),
                    1024);
        }
    }

    private void loadMore() {
        if (presenter != null) {
            // Requests one page of 10 comments for the current page number, tagged 1025 so
            // onLoadSuccess merges it into the detail bean.
            presenter.loadData(this,  RrmjApiURLConstant.getVideoDetailAllComment(),
                    RrmjApiParams.getCommentListMovieParam( String.valueOf(movieID), String.valueOf(page), "10", UserConfig.getInstance().token),
                    1025);
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void onLoadSuccess(List<?> list, int position) {
        // Both request codes are expected to return a MovieDetailBean as the first element; other
        // results are ignored.
        if (list != null && list.get(0) != null && list.get(0) instanceof MovieDetailBean) {
            switch (position) {
                case 1024:
                    if (mLoadView != null) {
                        mLoadView.restore();
                    }
                    videoCommentView.setVisibility(View.VISIBLE);
                    dataList.clear();
                    // Detail load: the list is reset to this one bean, the toolbar is made visible
                    // but fully transparent, and the first comment page is requested right away.
                    dataList.add(((MovieDetailBean) list.get(0)));
                    adapter.notifyDataSetChanged();
                    toolbar.getBackground().setAlpha(0);
                    toolbar.setVisibility(View.VISIBLE);

                    loadMore();
                    break;
                case 1025:
                    // Comment page: a response whose main comment list is null or empty takes the
                    // else branch below, whatever its hot comments hold.
                    if (((MovieDetailBean) list.get(0)).getMainCommentList() != null && ((MovieDetailBean) list.get(0)).getMainCommentList().size() > 0) {
                        if (dataList != null && dataList.size() > 0) {
                            // The existing bean is kept and updated in place, so the movie fields
                            // from the detail load survive every comment page.
                            MovieDetailBean bean = dataList.get(0);
                            dataList.clear();
                            // On page 1 both lists are emptied first, so a refresh or a post-send
                            // reload replaces the comments instead of appending duplicates; the
                            // hot list is replaced only when the response carries hot comments.
                            if (page == 1) {
                                bean.getHotCommentList().clear();
                                bean.getMainCommentList().clear();
                                if(((MovieDetailBean) list.get(0)).getHotCommentList() != null && ((MovieDetailBean) list.get(0)).getHotCommentList().size() > 0){
                                    bean.setHotCommentList(((MovieDetailBean) list.get(0)).getHotCommentList());
                                }
                            }
                            if (((MovieDetailBean) list.get(0)).getMainCommentList() != null && ((MovieDetailBean) list.get(0)).getMainCommentList().size() > 0) {
                                // Later pages append: after page 1 returns 10 comments the bean
                                // holds 10 and page becomes 2; after page 2 returns 10 more it
                                // holds 20 and page becomes 3.
                                bean.getMainCommentList().addAll(((MovieDetailBean) list.get(0)).getMainCommentList());
                                page++;
                            }
                            dataList.add(bean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty first page resets both lists to empty for the no-comments
                        // display; an empty later page just marks the footer as finished.
                        if (page == 1) {
                            //暂无评论
                            dataList.get(0).setMainCommentList(new ArrayList<CommentParcel>());
                            dataList.get(0).setHotCommentList(new ArrayList<CommentParcel>());
                            adapter.commentNotifyDataSetChanged();
                        } else {
                            //不再加载阿..加载尾部为空了
                            adapter.getFooterView().onOver();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onLoadFailure(String message, int position, int errorCode, Exception e) {
        if (mLoadView != null) {
            // Both request codes share this handler, so a failed comment page also switches the
            // load view to its failure state.
            mLoadView.showFail(e);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onHideProgress(int position) {
        // Runs after every request, clearing the loading guard, stopping the refresh spinner and
        // hiding the footer, so the footer is visible only while a comment page is in flight.
        isLoadingData = false;
        if (srl_refresh != null) {
            srl_refresh.setRefreshing(false);
        }
        if(mLoadView !=null){
            mLoadView.restore();
        }
        adapter.footerViewVisibility(View.INVISIBLE);
        adapter.getFooterView().onOver();
    }

    @Override
    public void onShowProgress(int position) {
        isLoadingData = true;
        // Only the first detail load shows the full loading state; comment pages show progress in
        // the footer instead.
        if (page == 1 && position == 1024) {
            mLoadView.showLoading();
        } else if (position == 1025) {
            adapter.footerViewVisibility(View.VISIBLE);
            adapter.getFooterView().onLoading();
        }
    }

    @Override
    public void onLoadingViewClick(View view) {
        loadMore();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the comment bar if it is showing and only finishes the activity when
        // it is already hidden.
        if (videoCommentView.isShown()) {
            videoCommentView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_send:
                // Sending requires login and text that is not blank after
                // CommonUtils.replaceBlank; the warning text depends on whether a reply is being
                // composed.
                if (isLogin()) {
                    if (TextUtils.isEmpty(videoCommentView.getContentText().toString()) || CommonUtils.replaceBlank(videoCommentView.getContentText().toString()).equals("")) {
                        String actionHint = bReply ? "回复内容不能为空" : "评论内容不能为空";
                        ToastUtils.showShort(mActivity, actionHint);
                        return;
                    }
                    // When not replying, the reply id, quoted content and author id are sent as
                    // empty strings, so the server receives a top-level comment.
                    Map<String, String> param = RrmjApiParams.getCommentVideoCreateParam(
                            UserConfig.getInstance().token,
                            String.valueOf(movieID),
                            videoCommentView.getContentText(),
                            bReply ? String.valueOf(mReplyParcel.getId()) : "",
                            bReply ? mReplyParcel.getContent() : "",
                            bReply ? String.valueOf(mReplyParcel.getAuthor().getId()) : "",
                            "0");

                    showProgress(true);
                    // The task tag is the create URL plus enterTime, the same string onDestroy
                    // cancels.
                    new SendCommentVolleyTask(mActivity, mHandler, RrmjApiURLConstant.getCommentCreateURL() + enterTime, new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object data) {
                            showProgress(false);
                            // After a successful send the reply target is cleared and comment
                            // paging restarts at 1, so loadMore reloads the first page including
                            // the new comment.
                            bReply = false;
                            mReplyParcel = null;
                            page = 1;
                            loadMore();
                            hideKeyboard(videoCommentView.getEditTextContent());
                            videoCommentView.resetCommentBox();
                            LinearLayoutManager manager = (LinearLayoutManager) adapter.getLayoutManager();
                            manager.scrollToPositionWithOffset(6, 0);
                        }

                        @Override
                        public void onResponseError(Exception e) {
                            super.onResponseError(e);
                            showProgress(false);
                        }

                        @Override
                        public void onResponseFail(String message) {
                            super.onResponseFail(message);
                            showProgress(false);
                        }
                    }, param).exceute();
                }
                break;
            case R.id.et_input_content:
                //填写评论内容直接判断是否能发言
                if (isLogin()) {
                    // Silenced users with fewer than 2 sign-ins get the sign-in dialog when they
                    // tap the input field; other logged-in users fall through.
                    if (UserConfig.getInstance().isSilence) {
                        if (UserConfig.getInstance().signinNum < 2) {
                            dialog();
                            return;
                        }
                    }
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Tapping a comment makes it the reply target: the input switches mode, the hint names the
     * author's nickname and the keyboard opens, and the next send carries that comment's id and
     * author.
     */
    public VideoDetailCommentRender.CommentReplyListener commentClick = new VideoDetailCommentRender.CommentReplyListener() {

        @Override
        public void onClick(CommentParcel parcel) {
            if (parcel != null) {
                mReplyParcel = parcel;
                videoCommentView.switchInputMode(true);
                videoCommentView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
                showKeyboard();
            }
        }
    };

    public VideoDetailCommentRender.CommentLikeListener likeClick = new VideoDetailCommentRender.CommentLikeListener() {

        @Override
        public void onLike(CommentParcel parcel) {
            // The constructor gets the delete URL plus enterTime, the string onDestroy cancels,
            // while setUrl is given the add URL; the callbacks ignore every outcome.
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL() + enterTime, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object data) {

                }

                @Override
                public void onResponseFail(String message) {

                }

                @Override
                public void onResponseError(Exception e) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, "" + parcel.getId())).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        @Override
        public void onUnlike(CommentParcel parcel) {
            // Same construction as onLike, with setUrl given the delete URL, so both like and
            // unlike requests share one cancel tag.
            new LikeTask(mActivity, mHandler, RrmjApiURLConstant.getLikeDelURL() + enterTime, new IVolleyCallBack() {
                @Override
                public void onResponseSuccess(Object data) {

                }

                @Override
                public void onResponseFail(String message) {

                }

                @Override
                public void onResponseError(Exception e) {

                }
            }, RrmjApiParams.getLikeCommentParam(UserConfig.getInstance().token, "" + parcel.getId())).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }
    };

    public View.OnClickListener episodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Blocked accounts get a message dialog and no playback request is made.
            if (UserConfig.getInstance().isBlack) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("账号被封，暂时无法看剧。");
                builder.setPositiveButton(getResources().getString(R.string.me_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return;
            }

            String title = dataList.get(0).getTitle();
            // An empty play link in the detail bean shows the dead-video dialog instead of
            // querying for a stream.
            if (TextUtils.isEmpty(dataList.get(0).getPlayLink())) {
                AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
            } else {
                showProgress(true, "正在获取视频源...");

                // A movie is treated as a single-episode season: the movie id serves as both
                // season id and episode id, and the episode number is 1.
                TvPlayParcelUpdate tvPlayParcelUpdate = new TvPlayParcelUpdate();
                tvPlayParcelUpdate.setSeasonId("" + movieID);
                tvPlayParcelUpdate.setTitle(title);

                tvPlayParcelUpdate.setEpisode(1);
                tvPlayParcelUpdate.setFrom(1);
                tvPlayParcelUpdate.setEpisodeSid("" + movieID);
                tvPlayParcelUpdate.setVideoType("movie");

                videoFindPlayUrlTask = new VideoFindPlayUrlTask(mActivity, mHandler,
                        TAG + movieID,
                        new IVolleyCallBackImp() {

                            @Override
                            public void onResponseSuccess(Object data) {
                                TvPlayParcelUpdate update = (TvPlayParcelUpdate) data;
                                showProgress(false);
                                // Playback starts only when the response carries a non-empty m3u8
                                // URL; the cover is attached as the head URL and a play record is
                                // saved before the player activity opens.
                                if (update != null && !TextUtils.isEmpty(update.getM3u8ParcelUpdate().getUrl())) {
                                    update.setHeadurl(dataList.get(0).getCover());
                                    PlayRecordUtil.savePlayingRecordFromStart(update, dataList.get(0).getCover());
                                    ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, update);
                                } else {
                                    AlertDialogUtils.createVideoDeadErrorDialog(mActivity);
                                }
                            }

                            @Override
                            public void onResponseError(Exception e) {
                                showProgress(false);
                                // Error and failure handlers both compare against the same server
                                // message to choose the third-party parser dialog over the generic
                                // parser error.
                                if ("第三方视频解析失败".equals(e.getMessage())) {
                                    AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                                } else {
                                    AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                                }
                            }

                            @Override
                            public void onResponseFail(String message) {
                                showProgress(false);
                                if (message != null && message.equals("第三方视频解析失败")) {
                                    AlertDialogUtils.createVideoThreadParserErrorDialog(mActivity);
                                } else {
                                    AlertDialogUtils.createVideoParserErrorDialog(mActivity);
                                }
                            }
                        },
                        RrmjApiParams.getFindM3u8ByVideoIdParam(
                                "" + movieID,
                                TextUtils.isEmpty(AppSettings.getInstance().getPlayChose())
                                        ? "super" :
                                        AppSettings.getInstance().getPlayChose()),
                        true);
                videoFindPlayUrlTask.setTvPlayParcelUpdate(tvPlayParcelUpdate).exceute();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        // Back while the bottom bar is gone (the input box is open) closes the keyboard instead of
        // leaving, and returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoCommentView != null && videoCommentView.getLLbottom().getVisibility() == View.GONE) {//点击单起输入框
            mActivity.hideKeyboard(videoCommentView.getEditTextContent());
            videoCommentView.resetIfEmpty();
            // If the box was left empty, any reply target is dropped and the default hint comes
            // back, so the next comment is a top-level one.
            if (TextUtils.isEmpty(videoCommentView.getContentText())) {
                bReply = false;
                mReplyParcel = null;
                videoCommentView.getEditTextContent().setHint(R.string.video_detail_comment_default);
            }
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * Shows the comment bar with the keyboard closed, leaving the input for the user to tap.
     */
    public void showCommentView() {
        if (videoCommentView != null) {
            videoCommentView.setVisibility(View.VISIBLE);
            hideKeyboard(videoCommentView.getEditTextContent());
        }
    }

    public void hideCommentView() {
        if (videoCommentView != null) {
            videoCommentView.setVisibility(View.GONE);
        }
    }

    public void dialog() {
        // Uses the framework AlertDialog rather than the support one used for the blocked-account
        // message.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and cancelling tasks keeps late responses from reaching the
        // destroyed activity's views.
        if (presenter != null) {
            presenter.detach();
        }
        if (videoFindPlayUrlTask != null) {
            videoFindPlayUrlTask.onCancel();
        }
        // Each cancel tag is a URL plus enterTime, matching the strings the tasks above were
        // created with.
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getCommentCreateURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getUserAddFocusSeasonURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getUserDelFocusSeasonURL() + enterTime);
        CApplication.getInstance().cancelPendingRequests(RrmjApiURLConstant.getLikeDelURL() + enterTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API so its share flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
