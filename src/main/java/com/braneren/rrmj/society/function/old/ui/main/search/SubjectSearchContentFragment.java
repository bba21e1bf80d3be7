/*
 * Lists subjects matching the search key held by the parent TVSearchResultFragment, one per row,
 * loaded ten per page from the subject search endpoint through a swipe-refresh-driven MVCHelper.
 * Each successful page posts a SearchCountEvent carrying the result total, then tells the pager
 * where paging stands, either from the response's isEnd flag or from its page and total counts.
 * Rows show cover, title, video count and update time, and tapping a row opens the album detail
 * screen. The list reloads on every resume and on each refreshUI message.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.SearchCountEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:专辑搜索结果页面
 */
public class SubjectSearchContentFragment extends BaseFragment {

    private static final String TAG = "SubjectSearchContentFragment";
    private RecyclerView recycler_category_content;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<SubjectParcel>> mMVCHelper;
    private SubjectSearchAdapter mSearchApdater;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {
        recycler_category_content = (RecyclerView) findViewById(R.id.recycler_category_content);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category_content.setLayoutManager(mLinearLayoutManager);

        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        //用SwipeRefreshLayout 构造 MVCHelper
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mSearchApdater = new SubjectSearchAdapter(mActivity);

        //pagedloader为自定义加载更多数据器
        mMVCHelper.setDataSource(mDataSource);

        // The adapter-level listener is empty; row taps are handled by the per-row click listener
        // set in convert.
        mSearchApdater.setOnItemClickListener(mItemClick);

        //自定义状态界面
        mMVCHelper.setLoadViewFactory(new TypedStateViewFactory(8));
        //设置适配器
        mMVCHelper.setAdapter(mSearchApdater);
        //加载首页
        mMVCHelper.refresh();

    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, unlike refreshUI; mMVCHelper must already be built by initView when
        // the fragment resumes.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        // Any message reloads the list from the start when the helper exists.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * 懒加载数据器
     */
    public PagedLoader<List<SubjectParcel>> mDataSource = new PagedLoader<List<SubjectParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<SubjectParcel>> callback, int currentPage) {
            VolleyResponseListener myResopneListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSucceed, String msg, JsonObject obj) {
                    // Any exception while reading the response, such as a missing or mistyped
                    // field, is reported with the raw JSON and turned into a generic error for the
                    // helper.
                    try {
                        //isSucceed 为true 时为数据正常
                        if (isSucceed) {
                            List<SubjectParcel> searchCountList = new Gson().fromJson(
                                    obj.get("results").getAsJsonArray(), new TypeToken<ArrayList<SubjectParcel>>() {
                                    }.getType());
                            // Only the fourth argument carries data, the total from this response;
                            // the other three are passed as 0.
                            EventBus.getDefault().post(new SearchCountEvent(0, 0, 0, obj.get("total").getAsInt()));
                            // When the response has isEnd, that flag alone decides paging and the
                            // page counts are not read.
                            if (obj.has("isEnd")) {
                                setSingleResult(obj.get("isEnd").getAsBoolean());
                            } else {
                                //通知分页加载器数据加载
                                updateCounts(obj.get("currentPage").getAsInt(), obj.get("total").getAsInt(), searchCountList == null ? 0 : searchCountList.size());
                            }
                            //回调加载更多回调
                            callback.sendData(searchCountList);
                        } else {
                            //自定义异常,交给框架处理
                            callback.sendError(new Exception(msg));
                            // Same as other failures: the error goes to the helper first, then a
                            // not-logged-in code opens the login screen.
                            if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                                //如果用户未登录，启动登录界面
                                SubjectSearchContentFragment.this.loginActivity();
                            }


                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, obj);
                        callback.sendError(new Exception(SubjectSearchContentFragment.this.getString(R.string.error)));
                    }
                }

            };
            /**
             * * 专辑搜索接口
             */
            MyVolleyRequest myRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getSubjectURL(), RrmjApiParams.getSearchParam(UserConfig.getInstance().token, ((TVSearchResultFragment) getParentFragment()).searchKey, String.valueOf(currentPage), "10"), myResopneListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    //自定义异常,交给框架处理
                    callback.sendError(error);
                }
            });
            // Queued on the application-wide Volley queue under this fragment's own tag; the
            // application object is returned as the request handle.
            CApplication.getInstance().addToRequestQueue(myRequest, "SubjectSearchContentFragmentVOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };
    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };

    /**
     * 专辑搜索内容适配器
     */
    final class SubjectSearchAdapter extends QuickListAdapter {

        @Override
        protected void convert(BaseAdapterHelper helper, Object item) {
            // Items are assumed to be SubjectParcel, the type the data source delivers.
            final SubjectParcel parcel = (SubjectParcel) item;
            try {
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, parcel.getCover(), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image), 130, 75);
                helper.setText(R.id.tv_title, parcel.getTitle());
                helper.setText(R.id.tv_album_count, String.valueOf(parcel.getVideoCount()));
                helper.setText(R.id.tv_desc, "最近更新于  " + parcel.getUpdateTime());
                helper.setOnClickListener(R.id.ll_album, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the album detail screen for this row's subject id.
                        ActivityUtils.goUpAlbumDetailActivity(context, parcel.getId());
                    }
                });
            } catch (Exception e) {
                // A row that fails to bind is reported with the parcel's text and hidden rather
                // than shown half-filled.
                ErrorReporter.reportError(e, parcel.toString());
                helper.setVisible(R.id.ll_album, false);
            }


        }

        /**
         * Every row uses the album list item layout.
         */
        public SubjectSearchAdapter(BaseActivity activity) {
            super(activity, R.layout.layout_album_list_item);
        }
    }
}
