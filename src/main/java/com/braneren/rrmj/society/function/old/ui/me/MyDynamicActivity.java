/*
 * Lists the signed-in user's activity entries ("dynamics") through the shared list base class,
 * which is given a URL key, token-based request parameters and a Gson list type in initDatas.
 * Tapping a row opens a news, report or dynamic detail screen, chosen by the entry's quote type.
 * Taps on a row's like or comment control go to mClickCallBack instead. A like sends a LikeTask
 * and, on success, raises the cached item's count in place so the row updates without a reload.
 * Both handlers store the tapped row in iClickPostion, and the like callback reads it back.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicListAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

/**
 * 我的动态Activity
 */
public class MyDynamicActivity extends BaseListActivity<ActiveParcel> {

    private static final String TAG = "MyDynamicActivity";
    private static final String VOLLEY_TAG_GET_MY_DYNAMIC = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";
    /**
     * Position of the last tapped row or control, -1 until the first tap; the like callback checks
     * it against the adapter size before using it.
     */
    private int iClickPostion = -1;// 记录点击的position

    @Override
    public void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        setContentTitle(getTitle().toString());
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mListView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new DynamicListAdapter(mActivity);
        // The adapter's like and comment controls report to mClickCallBack, which needs each
        // clicked view to carry an Integer position tag and an ActiveParcel tag.
        mAdapter.setItemClickListener(mClickCallBack);

        mDataSource.setKey(RrmjApiURLConstant.getUserActiveListURL());
        // The parameters are set once here as the user's token plus the strings "1" and "10".
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(
                UserConfig.getInstance().token,
                "1",
                "10"));
        // An anonymous TypeToken subclass keeps the ArrayList<ActiveParcel> element type past
        // erasure, so Gson can build typed lists.
        type = new TypeToken<ArrayList<ActiveParcel>>() {
        }.getType();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    protected View.OnClickListener mClickCallBack = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Unboxing needs the position tag to be present. The position is kept in a field so
            // the asynchronous like callback can find the row later.
            iClickPostion = (Integer) v.getTag(R.id.id_target_position);
            final ActiveParcel active = (ActiveParcel) v.getTag(R.id.id_target_parcel);
            switch (v.getId()) {
                //点赞
                case R.id.rl_item_bottom_like:
                    // Guests are sent to the login screen with a toast, and no request is made.
                    if (!BaseActivity.isLogin()) {
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                        return;
                    }

                    // Entries already marked liked are ignored, so a repeat tap sends no second
                    // like.
                    if (!active.isLike()) {
                        new LikeTask(mActivity, mHandler, TAG + "VOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object jo) {

                                // The update is skipped if the captured entry is already liked or
                                // the saved position falls outside the adapter's items.
                                if (active.isLike()) {
                                    return;
                                } else if (iClickPostion < 0 || iClickPostion >= mAdapter.getCount()) {
                                    return;
                                }
                                // The adapter's item at the saved position is updated in place: a
                                // like count of 5 becomes 6, the liked flag is set, and updateItem
                                // redraws that row.
                                ActiveParcel active = (ActiveParcel) mAdapter.getItem(iClickPostion);
                                active.setLikeCount(active.getLikeCount() + 1);
                                active.setLike(true);
                                mAdapter.updateItem(iClickPostion, active);
                            }

                            @Override
                            public void onResponseFail(String message) {

                            }
                        }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token,
                                String.valueOf(active.getId()))).exceute();
                    }
                    break;
                case R.id.rl_item_bottom_comment:
                    ActivityUtils.goDynamicDetailActivity(mActivity, active, 0);
                    break;
                default:
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                long arg3) {
            iClickPostion = position;
            ActiveParcel active = (ActiveParcel) parent.getAdapter().getItem(position);
            // TextUtils.isEmpty treats null and "" alike, so an entry with no quote type or no
            // quoted object opens its own dynamic detail.
            if (TextUtils.isEmpty(active.getQuoteType()) || active.getQuoteObj() == null) {
                ActivityUtils.goDynamicDetailActivity(mActivity, active, 0);
            } else {
                // "info_image" opens the multi-image news detail and "info_common" the single news
                // detail. "rating" and "review" open the single detail with a
                // ReportView4ListParcel and flag 1 or 0. For example, "rating" with quoted id 42
                // passes a report with id 42 and flag 1. Any other type falls back to the dynamic
                // detail.
                if ("info_image".equals(active.getQuoteType())) {
                    InfoView4ListParcel info = new InfoView4ListParcel();
                    info.setId(active.getQuoteObj().getId());
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, info);
                } else if ("info_common".equals(active.getQuoteType())) {
                    InfoView4ListParcel info = new InfoView4ListParcel();
                    info.setId(active.getQuoteObj().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, info);
                } else if ("rating".equals(active.getQuoteType())) {
                    ReportView4ListParcel report = new ReportView4ListParcel();
                    report.setId(active.getQuoteObj().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, report, 1);
                } else if ("review".equals(active.getQuoteType())) {
                    ReportView4ListParcel report = new ReportView4ListParcel();
                    report.setId(active.getQuoteObj().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, report, 0);
                } else {
                    ActivityUtils.goDynamicDetailActivity(mActivity, active, 0);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending Volley requests carrying this tag constant are cancelled when the screen is
        // destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_DYNAMIC);
    }
}
