/*
 * Shows one subject's detail screen: a full-width header above a two-column grid of its videos,
 * loaded ten per page from the subject-detail endpoint through an MVCHelper that a
 * SwipeRefreshLayout drives. Each page response carries the subject object as well as a page of
 * videos, and the subject is kept in a field that the header, the favorite star and the share
 * button all read. After the first refresh ends, the subject goes to the adapter and sets the star
 * icon; the star then toggles the favorite through add or delete tasks. The top bar is opaque
 * while the list scrolls and transparent at the top, and the list reloads on every resume.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.SubjectDetailAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:专辑详情-页面
 */
public class SubjectDetailListActivity extends BaseActivity {

    private ImageView image_view_new_download;
    private LinearLayout linear_layout;
    private ImageButton ibtn_tv_attention_star;
    private ImageView img_comment;

    public SwipeRefreshLayout srl_refresh;//刷新布局
    private RecyclerView mRecycleView;

    private MVCHelper<List<CategoryIndexListParcel>> mMVCHelper;
    private SubjectDetailAdapter mAdapter;
    private View mHeaderView;

    /**
     * 专辑关注
     */
    private SubjectParcel subject;
    /**
     * Subject id read from the launching intent's "key_long" extra, 0 when absent, and sent with
     * every page request.
     */
    private long id;//专辑id
    /**
     * Tags passed to the favorite and unfavorite tasks respectively.
     */
    private String COLLECT_TAG = "SubjectDetailListActivity_VOLLEY_TAG";
    private String COLLECTCANCEL_TAG = "SubjectDetailListActivity_VOLLEY_TAGTWO";
    /**
     * Guards the header and star setup in onEndRefresh so it runs after the first refresh only;
     * later refreshes, including those from onResume, still replace subject but do not rebind the
     * header or star.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_layout);
        id = getIntent().getLongExtra("key_long", 0L);
        initView();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    private void initView() {

        linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
        ibtn_tv_attention_star = (ImageButton) findViewById(R.id.ibtn_tv_attention_star);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        img_comment = (ImageView) findViewById(R.id.img_comment);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);


        // Inflated without a parent and handed to the adapter, which shows it as the grid's first
        // item.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.subject_detail_recyclerview_header, null);
        mAdapter = new SubjectDetailAdapter(mActivity, mHeaderView);

        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        // Position 0 (the header) and a position equal to the adapter's item count take both
        // columns; every other position takes one of the two, so videos sit two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == mAdapter.getItemCount()) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecycleView.setLayoutManager(layoutManager);

        // Wrapping the refresh layout lets its pull gesture and spinner drive the helper's refresh
        // cycle.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);

        // Data source and adapter must both be set before refresh() is called, since refresh asks
        // the source for a page and hands the result to the adapter.
        mMVCHelper.setDataSource(mDataSource);
        //设置适配器
        mMVCHelper.setAdapter(mAdapter);
        //加载首页
        mMVCHelper.refresh();
        mMVCHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter adapter, Object o) {
                // subject is null here when the first load failed; the NullPointerException from
                // isFavorite is then caught, the star keeps its layout image, and isFirst still
                // becomes false.
                if (isFirst) {
                    mAdapter.setSubjectParcel(subject);
                    try {
                        if (subject.isFavorite()) {
                            ibtn_tv_attention_star.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_collect_h));
                        } else {
                            ibtn_tv_attention_star.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_n));
                        }
                    } catch (NullPointerException e) {
                    }
                    isFirst = false;
                }
            }
        });
        // Scrolling either way gives the top bar a solid background; only reaching the top of the
        // list makes it transparent again, so the header shows through.
        mRecycleView.setOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                linear_layout.setBackgroundResource(R.color.color_2e323e);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                linear_layout.setBackgroundResource(R.color.color_2e323e);
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                linear_layout.setBackgroundResource(R.color.transparent);
            }
        });
    }

    /**
     * 懒加载数据器
     */
    public PagedLoader<List<CategoryIndexListParcel>> mDataSource = new PagedLoader<List<CategoryIndexListParcel>>() {
        // Called by the paged loader with the page number to fetch; results and errors reach the
        // MVC helper only through callback, and the returned handle is the application object.
        @Override
        public RequestHandle loadPage(final ResponseSender<List<CategoryIndexListParcel>> callback, int currentPage) {
            VolleyResponseListener myResopneListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSucceed, String msg, JsonObject obj) {
                    //接口数据返回结果
                    if (isSucceed) {//获得数据正常
                        // Overwritten on every successful page, so the fields that read subject
                        // (star toggle, share) see the latest server copy.
                        subject = new Gson().fromJson(obj.get("subject").getAsJsonObject(), new TypeToken<SubjectParcel>() {
                        }.getType());
                        List<CategoryIndexListParcel> categoryVideoPageList = new Gson().fromJson(obj.get("videos").getAsJsonObject().getAsJsonArray("results"), new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                        }.getType());
                        //通知分页加载器数据加载
                        updateCounts(obj.get("videos").getAsJsonObject().get("currentPage").getAsInt(), obj.get("videos").getAsJsonObject().get("total").getAsInt(), categoryVideoPageList == null ? 0 : categoryVideoPageList.size());
                        //回调加载更多回调
                        callback.sendData(categoryVideoPageList);
                    } else {
                        //自定义异常,交给框架处理
                        callback.sendError(new Exception(msg));
                        // The error is sent first, so the list shows its failure state before the
                        // login screen opens for a not-logged-in code.
                        if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                            //如果用户未登录，启动登录界面
                            SubjectDetailListActivity.this.loginActivity();
                        }

                    }

                }
            };

            // Each page asks for 10 items.
            MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getSubjectDetailURL(),
                    RrmjApiParams.getCommonWithIdAndPRParam(UserConfig.getInstance().token, String.valueOf(id), String.valueOf(currentPage), "10"),
                    myResopneListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    //自定义异常,交给框架处理
                    callback.sendError(error);
                }
            });
            // Queued under a fixed tag on the application-wide Volley queue.
            CApplication.getInstance().addToRequestQueue(myRequest, "VOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The helper exists only after initView, which onCreate runs; the check keeps this from
        // throwing if it is missing.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            // Releases the helper when the screen is destroyed.
            mMVCHelper.destory();
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);

        switch (v.getId()) {
            case R.id.ibtn_tv_attention_back:
                finish();
                break;
            case R.id.ibtn_tv_attention_star:
                collectionSubject();
                break;
            case R.id.ll_comment:
                // Before the first successful load subject is null, so share does nothing.
                if (subject == null) {
                    break;
                }
                // A missing horizontal image is passed as an empty string so the share listener
                // never gets null.
                ShareClickListener shareClickListener = new ShareClickListener(mActivity, subject.getTitle() + " | 星河影音".trim(),
                        "追美剧，看国外Youtube短视频，就到星河影音APP", RrmjApiURLConstant.getVideoShareURL(subject.getId()), subject.getHorizontalImg() == null ? "" : subject.getHorizontalImg());
                shareClickListener.shareStyle = 7;
                // targetId carries the subject id as text.
                shareClickListener.targetId = subject.getId() + "";
                // Invoked directly with no view, so the share flow starts from this button press.
                shareClickListener.onClick(null);
                break;
        }

    }

    /**
     * 专辑收藏
     */
    private void collectionSubject() {
        // Favoriting needs a logged-in user; logged-out taps go to login instead, and taps before
        // subject loads are ignored.
        if (isLogin()) {
            if (subject != null) {
                // The current flag chooses the request: a favorite is deleted, otherwise added.
                if (subject.isFavorite()) {
                    new DeleteFavoriteTask(mActivity, COLLECTCANCEL_TAG, new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object response) {
                            // On success the icon, the subject's flag and the adapter are updated
                            // together so the header stays consistent with the star; failure and
                            // error callbacks change nothing.
                            ibtn_tv_attention_star.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_n));
                            subject.setFavorite(false);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseFail(String err) {

                        }

                        @Override
                        public void onResponseError(Exception error) {

                        }

                    }, RrmjApiParams.getUserdelFavoSubjectURL(String.valueOf(subject.getId()), UserConfig.getInstance().token), new Handler()).exceute();
                } else {
                    new UserFavoriteSubjectTask(mActivity, COLLECT_TAG, new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object response) {
                            // Mirror of the delete path: the filled icon, the flag set true and an
                            // adapter refresh.
                            ibtn_tv_attention_star.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_collect_h));
                            subject.setFavorite(true);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseFail(String err) {

                        }

                        @Override
                        public void onResponseError(Exception error) {

                        }

                    }, RrmjApiParams.getUseraddFavoSubjectParam(String.valueOf(subject.getId()), UserConfig.getInstance().token), new Handler()).exceute();
                }
            }
        } else {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        }
    }

}
