/*
 * Shows one day's schedule of series as a three-column grid, loaded from a paged POST request.
 * newInstance stores a time value in the arguments, onCreate formats it as a yyyy-MM-dd date, and
 * initViews gives that date and the current user id to the paged loader and wires the loader into
 * a swipe-refresh MVC helper. The first load runs once, from firstRefresh on resume or from
 * refreshUI on message 170, by attaching an empty ScheduleAdapter and calling refresh. loadPage
 * then parses the response and hands the list back through the MVC callback, and tapping a card
 * can open that season's detail screen.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.braneren.rrmj.society.common.bean.ScheduleParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SimpleStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseFragment {
    private static final String TAG = ScheduleFragment.class.getSimpleName();
    /**
     * Set only in onCreate and stays null when there are no arguments; initViews reads it into the
     * request params, so onCreate has to run first.
     */
    private String showDate;
    private MVCHelper<List<ScheduleParcel>> mMVCHelper;
    private RecyclerView rvContent;
    private SwipeRefreshLayout srl_refresh;

    /**
     * The value goes in under "key_long", the same key onCreate reads back and formats as a date.
     */
    public static ScheduleFragment newInstance(long long_key) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", long_key);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            long long_key = getArguments().getLong("key_long");
            showDate = CalendarUtils.getStrTime(long_key, null, "yyyy-MM-dd");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_schedule;
    }


    @Override
    protected void initViews() {
        super.initViews();
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same color is given four times so the refresh spinner stays a single color.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);


        // Key and params are fixed here with showDate and the user id; loadPage reads them back on
        // every page, so later changes to showDate would not reach the request.
        mDataSource.setKey(RrmjApiURLConstant.getScheduleScheduleListNewURL());
        mDataSource.setRequestParams(RrmjApiParams.getScheduleScheduleListParam(showDate, UserConfig.getInstance().id));


        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        rvContent.setLayoutManager(layoutManager);

        // The helper drives the pull-to-refresh gesture, shows loading, empty and error views from
        // the factory and pulls pages from mDataSource.
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
        mMVCHelper.setDataSource(mDataSource);
    }

    /**
     * 基于mvc 分页数据加载器
     */
    public PagedLoader<List<ScheduleParcel>> mDataSource = new PagedLoader<List<ScheduleParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<ScheduleParcel>> callback, final int pageIndex) {
            final VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {

                @Override
                public void getResult(boolean success, final String message, final JsonObject result) {
                    if (success) {
                        Gson gson = new Gson();
                        // The whole page comes from the "scheduleList" array; the TypeToken
                        // supplies the element type that generics lose at runtime.
                        final List<ScheduleParcel> schedules = gson.fromJson(result.get("scheduleList").getAsJsonArray(),
                                new TypeToken<ArrayList<ScheduleParcel>>() {}.getType());

                        callback.sendData(schedules);
                    } else {
                        // The server message is wrapped in an Exception so the MVC helper can
                        // switch to its error state.
                        callback.sendError(new Exception(message));
                    }
                }
            }.setCacheData(pageIndex == 1, key, pageIndex);

            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, key, getRequestParams(),
                    responseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    // Network errors go to the same callback as server failures.
                    callback.sendError(volleyError);
                }

            }.setCacheData(pageIndex == 1 ? responseListener : null, key, pageIndex));
            // Every page request is queued under this one fixed tag.
            CApplication.getInstance().addToRequestQueue(request, "ScheduleFragmentVOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the bFirst and bInitView checks in firstRefresh let the load
        // start only once.
        firstRefresh();

    }


    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            case 170:
                // Same steps as firstRefresh; bFirst is cleared before refresh, so a repeat of
                // this message or a later resume does nothing.
                if (bFirst && bInitView) {
                    bFirst = false;
                    mMVCHelper.setAdapter(new ScheduleAdapter(mActivity, new ArrayList<ScheduleParcel>()));
                    mMVCHelper.refresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // This button opens the TV search screen.
            case R.id.ibtn_sure:
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Needs both flags to be true. It starts with an empty list, and the helper fills the adapter
     * once loadPage answers.
     */
    public void firstRefresh() {
        if (bFirst && bInitView) {
            bFirst = false;
            mMVCHelper.setAdapter(new ScheduleAdapter(mActivity, new ArrayList<ScheduleParcel>()));
            mMVCHelper.refresh();
        }
    }

    /**
     * Binds each ScheduleParcel to a poster card in the grid item layout.
     */
    public class ScheduleAdapter extends QuickListAdapter<ScheduleParcel> {

        private Context mContext;

        public ScheduleAdapter(Context context, ArrayList<ScheduleParcel> myDataList) {
            super(context, R.layout.item_gridview_type_drama_movie, myDataList);
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            // Counts come straight from the adapter's data list.
            return getDataList().size();
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final ScheduleParcel item) {

            // Poster loaded at 115 by 145 with a vertical placeholder.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mContext, item.getVerticalUrl(), (SimpleDraweeView) helper.getImageView(R.id.iv_poster), 115, 145);


            // The numbers block of the shared item layout is hidden here.
            helper.setVisible(R.id.llyt_numbers, false);


            helper.setText(R.id.tv_title, item.getSeriesName());
            helper.setText(R.id.tv_uper, item.getEpisode());
            helper.setOnClickListener(R.id.ll_tv_main, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens detail only when isStop is non-null and false and seasonId is not 0;
                    // for example, isStop null or seasonId 0 makes the tap do nothing.
                    if (item.getIsStop() != null && !item.getIsStop() && item.getSeasonId() != 0) {
                        ActivityUtils.goTVDetailActivity(mActivity, item.getSeasonId(), true);
                    }
                }
            });
        }


        @Override
        public void notifyDataChanged(List<ScheduleParcel> data, boolean isRefresh) {
            // Only hands the data to the base adapter unchanged.
            super.notifyDataChanged(data, isRefresh);
        }


    }
}
