/*
 * Shows a pull-to-refresh, paged list of activity posts for the actor whose id arrives in the
 * launching intent. initViews hands the swipe layout, the paging source and the list adapter to an
 * MVC helper and then triggers the first refresh. Each page request is a Volley POST, and its
 * parsed results or error go back to the helper through the sender it passed in. The item click
 * listener and the row click listener both record the tapped row in iClickPostion. The like
 * handler later reads that index to bump the like count on the same row.
 */
package com.braneren.rrmj.society.function.old.ui.center;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.braneren.rrmj.society.common.bean.StarActorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.event.RefreshLikeEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicListAdapter;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多动态列表 Activity
 */
public class CenterAllDynamicListActivity extends BaseActivity {
    private static final String TAG = CenterAllDynamicListActivity.class.getSimpleName();
    /*-********************************************数据定义区*********************************************-*/
    private long mActorId;
    private StarActorParcel mStarSupportParcel;
    /*-*********************************************视图定义区********************************************-*/
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    /*-******************************************逻辑操作变量区*******************************************-*/
    protected MVCHelper<List<ActiveParcel>> mMVCHelper;
    /*-**********************************************功能函数区******************************************-*/
    private DynamicListAdapter mAdapter;
    /**
     * The anonymous loader reads mActorId only when a page loads, so it picks up the id that
     * onCreate stores before the first refresh.
     */
    public PagedLoader<List<ActiveParcel>> mDataSource = new PagedLoader<List<ActiveParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<ActiveParcel>> callback, int page) {
            //获取网络数据
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public final void getResult(boolean ifSuccess, String msgError, JsonObject response) {
                    // Success parses the "results" array and sends the list. Failure always sends
                    // the error first and then may redirect to login.
                    if (ifSuccess) {
                        Gson gson = new Gson();
                        // A TypeToken is needed because Gson cannot recover the element type of a
                        // generic list at runtime.
                        List<ActiveParcel> list = gson.fromJson(response.get("results").getAsJsonArray(), new TypeToken<ArrayList<ActiveParcel>>() {}.getType());
                        //更新加载状态
                        updateCounts(response.get("currentPage").getAsInt(), response.get("total").getAsInt(), list == null ? 0 : list.size());
                        //通知页面更新
                        callback.sendData(list);
                    } else {
                        callback.sendError(new Exception(msgError));
                        // Only the user-not-logged-in error code leads to the login screen; any
                        // other failure just reports the error.
                        if (getErrCode() == StatuErrorEnum.USER_NO_LOGIN.getCode()) {
                            loginActivity();
                        }
                    }

                }
            };
            // Pages are requested 10 items at a time, so
            // a last page with 4 results passes 4 as its count.
            MyVolleyRequest request = new MyVolleyRequest(mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getActorActiveListURL(),
                    RrmjApiParams.getActorActiveListParam(String.valueOf(mActorId),
                            String.valueOf(UserConfig.getInstance().id), String.valueOf(page), "10"),
                    listener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public final void onErrorCallback(VolleyError error) {
                            callback.sendError(error);
                        }
                    });
            // Queued under this screen's tag, which the like requests also use.
            CApplication.getInstance()
                    .addToRequestQueue(request,
                            CenterAllDynamicListActivityVOLLEY_TAG_ONE);
            // The application object is returned as the RequestHandle, so CApplication itself
            // fills that role for the helper.
            return CApplication.getInstance();
        }
    };
    /**
     * Stays -1 until a row or item button is tapped.
     */
    private int iClickPostion = -1;    //标记点击的位置信息

    /**
     * 页面事件接收回调接口
     */
    protected View.OnClickListener mClickCallBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position is stored before any request starts, so a later like event updates this
            // row rather than an earlier one.
            iClickPostion = (int) view.getTag(R.id.id_target_position);
            final ActiveParcel parcel = (ActiveParcel) view.getTag(R.id.id_target_parcel);
            switch (view.getId()) {
                case R.id.rl_item_bottom_like:
                    if (BaseActivity.isLogin()) {
                        // A post already marked as liked sends no request, so it cannot be liked
                        // twice.
                        if (!parcel.isLike()) {
                            new LikeTask(mActivity, mHandler, CenterAllDynamicListActivityVOLLEY_TAG_ONE, new IVolleyCallBackImp() {
                                @Override
                                public final void onResponseFail(String msgError) {
                                }

                                @Override
                                public final void onResponseSuccess(Object bean) {
                                    // On success the handler is called directly rather than
                                    // through the event bus. This raises the count by one and
                                    // marks the post as liked, so a post with 5 likes shows 6.
                                    if (!parcel.isLike()) {
                                        onEventMainThread(new RefreshLikeEvent(true));
                                    }
                                }
                            }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token, String.valueOf(parcel.getId()))).exceute();
                        }
                    } else {
                        // Guests are sent to the login screen and get no like request.
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    }
                    break;
                case R.id.rl_item_bottom_comment:
                    ActivityUtils.goDynamicDetailActivity(mActivity, parcel, 0);
                    break;
                default:
                    break;
            }
        }
    };
    public AdapterView.OnItemClickListener mOnClickItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            iClickPostion = position;
            ActiveParcel parcel = (ActiveParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goDynamicDetailActivity(mActivity, parcel, 0);
        }
    };

    /**
     * EventBus 响应函数
     *
     * @param event
     */
    public void onEventMainThread(RefreshEvent event) {
        // A reload happens only when the refresh type is 1 and the refresh flag is set; every
        // other event is ignored.
        if (event.getRefreshType() == 1 && event.isRefresh()) {
            mMVCHelper.refresh();
        }
    }

    /**
     * EventBus 响应函数
     *
     * @param event
     */
    public void onEventMainThread(RefreshLikeEvent event) {
        if (event.isAddLikeSuccess()) {
            // Reads the row at the last recorded click position and pushes the changed item back
            // through updateItem so that row redraws.
            ActiveParcel info = (ActiveParcel) mAdapter.getItem(iClickPostion);
            info.setLikeCount(info.getLikeCount() + 1);
            info.setLike(true);
            mAdapter.updateItem(iClickPostion, info);
        }
    }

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
        // If the extra is missing, the actor id falls back to 0.
        mActorId = getIntent().getLongExtra("key_long", 0);
        initViews();    //初始化 视图 及其监听事件
    }
    public void initViews() {
        setContentTitle(getTitle().toString()); //设置顶部标题
        // The right header button is hidden only when this layout contains it.
        if (findViewById(R.id.ibtn_header_rigth) != null) findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        if (mListView != null)
            mListView.setOnItemClickListener(mOnClickItemListener);
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);

        mAdapter = new DynamicListAdapter(mActivity);
        mAdapter.setItemClickListener(mClickCallBack);
        mMVCHelper.setAdapter(mAdapter);
        // Runs last because the data source and adapter must already be set when the first page
        // request goes out.
        mMVCHelper.refresh();
    }

    //标记Volley
    private static final String CenterAllDynamicListActivityVOLLEY_TAG_ONE = CenterAllDynamicListActivity.class.getSimpleName() + "VOLLEY_TAG_ONE";
}
