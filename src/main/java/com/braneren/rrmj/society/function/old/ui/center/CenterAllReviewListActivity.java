/*
 * Shows a pull-to-refresh, paged list of reviews for the series whose id arrives in the launching
 * intent. initViews wires the swipe layout, a state-view factory, the paging source and an inner
 * adapter into an MVC helper, then starts the first refresh. Each page is a Volley POST asking for
 * review-type reports. Parsed rows go back through the helper to the adapter's notifyDataChanged,
 * which replaces the rows on a refresh and appends them otherwise. Tapping a row opens its detail
 * screen.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SimpleStateViewFactory;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多剧评列表 Activity
 */
public class CenterAllReviewListActivity extends BaseActivity {
    private static final String TAG = CenterAllReviewListActivity.class.getSimpleName();
    /*-********************************************数据定义区*********************************************-*/
    public static final int TYPE_REVIEW_INT = 0;
    protected int iType = TYPE_REVIEW_INT;
    private long mSeriesId;
    /*-*********************************************视图定义区********************************************-*/
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    /*-******************************************逻辑操作变量区*******************************************-*/
    protected MVCHelper<List<ReportView4ListParcel>> mMVCHelper;
    /*-**********************************************功能函数区******************************************-*/
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's parcel comes straight from the adapter and is passed on to the
            // detail screen.
            ReportView4ListParcel item = (ReportView4ListParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goNewsInfoDetailOneActivity(mActivity, item, 0);
        }
    };
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 刷新页面数据
     *
     * @param msg 通知
     */
    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    /*-*******************************************生命周期函数区********************************************-*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);  //设置布局
        // If the extra is missing, the series id falls back to 0.
        mSeriesId = getIntent().getLongExtra("key_long", 0);
        initViews();    //初始化 视图 及其监听事件

    }
    public void initViews() {

        setContentTitle(getTitle().toString());//设置顶部标题
        if (findViewById(R.id.ibtn_header_rigth) != null) findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The color scheme is applied only when the layout has the swipe view.
        if (srl_refresh != null) srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null) mListView.setOnItemClickListener(mOnItemClickListener);

        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        // Gives the helper a SimpleStateViewFactory to produce its loading and state views.
        mMVCHelper.setLoadViewFactory(new SimpleStateViewFactory());
        // mDataSource is a field initializer, so it already exists here even though it is declared
        // further down.
        mMVCHelper.setDataSource(mDataSource);

        // This single object serves both as the ListView row binder and as the helper's data
        // adapter.
        CriticismAdapter adapter = new CriticismAdapter(mActivity);
        mMVCHelper.setAdapter(adapter);
        mMVCHelper.refresh();
    }
    /**
     * Implements IDataAdapter so the same object can be handed to the helper; pages reach it through
     * notifyDataChanged.
     */
    public final class CriticismAdapter extends QuickAdapter<ReportView4ListParcel> implements IDataAdapter<List<ReportView4ListParcel>> {

        private Activity activity;

        public CriticismAdapter(Activity activity) {
            super(activity, R.layout.item_listview_center_tv_criticism);
            this.activity = activity;
        }

        @Override
        protected void convert(ListViewHolder helper, ReportView4ListParcel item) {
            // Fills one row: the poster image with a square placeholder, then the title, brief,
            // series name and creation time.
            ImageLoadUtils.showPictureWithSquarePlaceHolder(activity, item.getPosterUrl(), (ImageView) helper.getView(R.id.iv_item_show_image));
            helper.setText(R.id.tv_item_show_title, item.getTitle());
            helper.setText(R.id.tv_item_show_content, item.getBrief());
            helper.setText(R.id.tv_item_show_series_name, item.getSeriesName());
            helper.setText(R.id.tv_item_show_bottom_time, item.getCreateTimeStr());
        }

        @Override
        public boolean isEmpty() {
            // Reports non-empty whatever rows it holds.
            return false;
        }

        @Override
        public void notifyDataChanged(List<ReportView4ListParcel> data, boolean isRefresh) {
            // A refresh with 10 items replaces the old rows, and a following page of 10 is
            // appended for 20 in all.
            if (isRefresh) {
                replaceAll(data);
            } else {
                addAll(data);
            }
        }
    }

    //数据获取
    public PagedLoader<List<ReportView4ListParcel>> mDataSource = new PagedLoader<List<ReportView4ListParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<ReportView4ListParcel>> callback, int currentPage) {
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public final void getResult(boolean ifSuccess, String msgError, JsonObject response) {
                    // Success parses "results" and passes the current page, the total and the
                    // count received to updateCounts before sending the list.
                    if (ifSuccess) {
                        Gson gson = new Gson();
                        List<ReportView4ListParcel> list = gson.fromJson(response.get("results").getAsJsonArray(), new TypeToken<ArrayList<ReportView4ListParcel>>() {}.getType());
                        //更新加载状态
                        updateCounts(response.get("currentPage").getAsInt(), response.get("total").getAsInt(), list == null ? 0 : list.size());
                        //通知页面更新
                        callback.sendData(list);
                    } else {
                        // The error is sent before any login redirect, so the helper always learns
                        // that the load failed.
                        callback.sendError(new Exception(msgError));
                        // Only the user-not-logged-in error code leads to the login screen.
                        if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                            loginActivity();
                        }
                    }

                }
            };
            // Each request asks for 10 items of type
            // "review" for this series.
            MyVolleyRequest request = new MyVolleyRequest(mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getReportListURL(),
                    RrmjApiParams.getReportListParam(String.valueOf(currentPage), String.valueOf(mSeriesId), "10", "review"),
                    listener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public final void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    });
            // The request is tagged with this screen's Volley tag when it is queued.
            CApplication.getInstance()
                    .addToRequestQueue(request,
                            CenterAllReviewListActivityVOLLEY_TAG_ONE);
            // The application object is returned as the helper's RequestHandle.
            return CApplication.getInstance();
        }
    };

    //标记Volley
    private static final String CenterAllReviewListActivityVOLLEY_TAG_ONE = CenterAllReviewListActivity.class.getSimpleName() + "VOLLEY_TAG_ONE";
}
