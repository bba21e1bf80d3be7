/*
 * Lets the user move channels between a shown list and a hidden list, then sends the shown channel
 * ids to the server on exit. initCreated builds the RecyclerView with two category rows taken from
 * the application's helloChannel bean. Clicks move a ChannelItemBean between that bean's category
 * and hide lists and set mIsUpdateMainChannelBean; a long press on a shown item also sets the
 * flag. When the close button or back is pressed with the flag set, updateMyChannelByHttp posts
 * the comma-joined ids. Its listener finishes the activity whether the request succeeds or fails.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.BaseHttpTask;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.function.main.adapter.ChannelManagerAdapter;
import com.braneren.rrmj.society.function.main.bean.CategoryManagerItemBean;
import com.braneren.rrmj.society.function.main.bean.ChannelItemBean;
import com.braneren.rrmj.society.function.main.bean.MainHelloChannelBean;
import com.braneren.rrmj.society.function.main.task.BaseResponseTask;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.event.UpdateMainChannelEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 频道管理
 */
public class ChannelManagerFragment extends CommonBaseFragment {

    @BindView(R.id.rv_channel_manager)
    RecyclerView rv_channel_manager;
    /**
     * Created in initRecyclerView; its channel show item adapter is the source of the ids that
     * buildChannelIdString sends.
     */
    private ChannelManagerAdapter mChannelManagerAdapter;
    /**
     * Null when the application holds no helloChannel; then no rows are added and clicks on
     * channel items change nothing.
     */
    private MainHelloChannelBean mMainHelloChannelBean;
    /**
     * Set by any move between the lists or by a long press on a shown item, and never reset here,
     * so once it is set, closing always sends the update.
     */
    private boolean mIsUpdateMainChannelBean = false;
    /**
     * Holds the latest update request, which is tagged with TAG so that onDestroy can cancel it.
     */
    private BaseHttpTask mUpdateMyChannelTask;

    /**
     * A long press on a shown channel item only marks the list as changed; the listener returns
     * true for every view.
     */
    private MultipleRecyclerViewAdapter.OnViewLongClickListener mViewLongClickListener = new MultipleRecyclerViewAdapter.OnViewLongClickListener() {
        @Override
        public boolean onItemLongClick(View view, BaseViewHolder viewHolder, int position, Object object) {
            switch (view.getId()) {
                case R.id.tv_channel_show_item://长按频道item
                    mIsUpdateMainChannelBean = true;
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_channel_manager;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void init() {

    }

    /**
     * initRecyclerView dereferences rv_channel_manager, so it relies on the view being bound
     * before this call.
     */
    @Override
    protected void initCreated(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mChannelManagerAdapter = new ChannelManagerAdapter(getContext(), rv_channel_manager);
        mChannelManagerAdapter.setOnViewClickListener(mViewClickListener);
        mChannelManagerAdapter.setOnViewLongClickListener(mViewLongClickListener);
        rv_channel_manager.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_channel_manager.setAdapter(mChannelManagerAdapter);

        mMainHelloChannelBean = CApplication.getInstance().helloChannel;
        List<AdapterItem> adapterItems = mChannelManagerAdapter.getData();

        // Without a bean no rows are added, but the adapter is still refreshed; with one, the
        // shown row is appended before the hidden row, each tagged with its view type.
        if (mMainHelloChannelBean != null) {
            CategoryManagerItemBean channelShow = new CategoryManagerItemBean(mMainHelloChannelBean.getCategoryList(), ChannelManagerAdapter.TYPE_CATEGORY_SHOW);
            CategoryManagerItemBean channelHide = new CategoryManagerItemBean(mMainHelloChannelBean.getHideList(), ChannelManagerAdapter.TYPE_CATEGORY_HIDE);
            adapterItems.add(new AdapterItem(ChannelManagerAdapter.TYPE_CATEGORY_SHOW, channelShow));
            adapterItems.add(new AdapterItem(ChannelManagerAdapter.TYPE_CATEGORY_HIDE, channelHide));
        }
        mChannelManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewClick(View view, BaseViewHolder viewHolder, int position, Object object) {
        switch (view.getId()) {
            case R.id.iv_close://取消按钮
                // When there are changes they are saved first, and finish is left to the request's
                // listener; with no changes the activity closes at once.
                if (mIsUpdateMainChannelBean) {
                    updateMyChannelByHttp();
                } else {
                    mActivity.finish();
                }
                break;
            case R.id.tv_channel_show_item://点击频道item
                // A click at position 0 is ignored, so that item can never be moved to the hidden
                // list.
                if (mMainHelloChannelBean != null && position != 0) {
                    if (object instanceof ChannelItemBean) {
                        mIsUpdateMainChannelBean = true;
                        ChannelItemBean bean = (ChannelItemBean) object;
                        // The bean goes to the end of the hidden list and is then removed from the
                        // shown list, and the removal is reported with its id as a string.
                        mMainHelloChannelBean.getHideList().add(bean);
                        mMainHelloChannelBean.getCategoryList().remove(bean);
                        MainAction.delChannelEvent(String.valueOf(bean.getId()));
                    }
                    // The refresh runs even when object is not a ChannelItemBean; in that case the
                    // flag and the lists are left unchanged.
                    mChannelManagerAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_channel_hide_item://点击频道item
                // Hidden items have no position guard, so any clicked one is appended to the end
                // of the shown list.
                if (mMainHelloChannelBean != null) {
                    if (object instanceof ChannelItemBean) {
                        ChannelItemBean bean = (ChannelItemBean) object;
                        mMainHelloChannelBean.getCategoryList().add(bean);
                        mMainHelloChannelBean.getHideList().remove(bean);
                        mIsUpdateMainChannelBean = true;
                        MainAction.addChannelEvent(String.valueOf(bean.getId()));
                    }
                    mChannelManagerAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    public void updateMyChannelByHttp() {
        BaseLoadDataListener<Object> loadDataListener = new BaseLoadDataListener<Object>() {

            @Override
            protected boolean isShowDialog() {
                return true;
            }

            @Override
            protected LoadView getLoadView() {
                return ChannelManagerFragment.this;
            }

            @Override
            protected String getTaskTag() {
                return ChannelManagerFragment.this.TAG;
            }

            @Override
            protected void onProcessData(Object data, int totalPages) {
                // On success, UpdateMainChannelEvent is posted on the default EventBus so its
                // subscribers can refresh, and then the activity closes.
                EventBus.getDefault().post(new UpdateMainChannelEvent());
                ChannelManagerFragment.this.mActivity.finish();
            }

            @Override
            public void onLoadFailure(String message, int requestCode, int totalPages, Exception e) {
                // A failure also closes the activity, after the base listener's own handling.
                super.onLoadFailure(message, requestCode, totalPages, e);
                ChannelManagerFragment.this.mActivity.finish();
            }
        };
        mUpdateMyChannelTask = new BaseResponseTask(loadDataListener);
        String url = RrmjApiURLConstant.getUpdateMyChannelURL();
        String token = UserConfig.getInstance().getActiveToken();
        // The request body carries the active user token and the comma-joined ids from
        // buildChannelIdString.
        String categoryIds = buildChannelIdString();
        Map<String, String> bodyParams = RrmjApiParams.getUpdateMyChannelParam(token, categoryIds);
        // Tagged with TAG, the same tag that onDestroy uses to cancel pending requests.
        mUpdateMyChannelTask.postAsync(url, bodyParams, TAG);
    }

    /**
     * Joins the ids of the shown channel adapter's items with commas, in list order. For example,
     * ids 3, 12 and 7 build "3,12,7,", and the trailing comma is cut to give "3,12,7"; an empty
     * list gives "". Every item must be a ChannelItemBean, because each one is cast.
     */
    public String buildChannelIdString() {
        StringBuilder idsStringBuilder = new StringBuilder();

        List<?> channelShowList = mChannelManagerAdapter.getChannelShowItemAdapter().getData();
        for (Object adapterItem : channelShowList) {
            ChannelItemBean preManageItem = (ChannelItemBean) adapterItem;
            idsStringBuilder.append(preManageItem.getId() + ",");
        }
        return idsStringBuilder.length() > 1 ? idsStringBuilder.substring(0, idsStringBuilder.length() - 1) : "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests queued under this fragment's TAG, which include the channel update.
        RRVolley.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an update was sent; its listener finishes the activity. Otherwise
        // the activity's default back handling closes the screen.
        super.onBackPressed();
        if (mIsUpdateMainChannelBean) {
            updateMyChannelByHttp();
        }
        return mIsUpdateMainChannelBean;
    }
}
