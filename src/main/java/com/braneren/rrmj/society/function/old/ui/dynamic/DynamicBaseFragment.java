/*
 * Shows a list of activity posts (ActiveParcel) for the feed type given to newInstance. onCreate
 * reads that type back, and initDatas uses it to set the data source URL and request parameters.
 * Taps on row buttons go through mClickCallBack, which opens the comment view or sends a like or
 * unlike request. Taps on a whole row go through mOnClickItemListener, which picks a screen by the
 * post's quote type. Both listeners record the tapped row in iClickPostion, and the like callbacks
 * and event-bus handlers later update that same row in the adapter.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshCommentEvent;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.event.RefreshLikeEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicListAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListFragment;

import java.util.ArrayList;

/**
 * 动态基础Fragment
 */
public class DynamicBaseFragment extends BaseListFragment<ActiveParcel> {
    /**
     * Feed selectors for newInstance; initDatas sets a URL and parameters only for these two
     * values.
     */
    public static final int TYPE_RECOMMENDED = 0;
    public static final int TYPE_SQUARE = 1;
    private static final String TAG = DynamicBaseFragment.class.getSimpleName();
    private int iType = TYPE_RECOMMENDED;
    /**
     * Adapter position of the last row tapped, and -1 until the first tap. The listeners, like
     * callbacks and event handlers all read it when they run rather than keeping their own copy.
     */
    private int iClickPostion = -1;

    /**
     * The type goes into the arguments under "key_integer" so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static DynamicBaseFragment newInstance(int type) {
        DynamicBaseFragment dynamicBaseFragment = new DynamicBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_integer", type);
        dynamicBaseFragment.setArguments(bundle);
        return dynamicBaseFragment;
    }

    protected View.OnClickListener mClickCallBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both tags must be present on the clicked view; a missing position tag makes the cast
            // to int throw on unboxing.
            iClickPostion = (int) v.getTag(R.id.id_target_position);
            ActiveParcel tag = (ActiveParcel) v.getTag(R.id.id_target_parcel);
            switch (v.getId()) {
                case R.id.tv_item_show_comment_number:  //评论
                    ActivityUtils.goDynamicDetailActivity(mActivity, tag, 0);
                    break;
                case R.id.llyt_item_show_like:  //点赞
                    // Liking needs a signed-in user; otherwise the login screen opens and no
                    // request is sent.
                    if (!isLogin()) {
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                        break;
                    }
                    // The post's current like flag picks the request: a liked post goes to the
                    // delete URL and an unliked one to the add URL, both with the user token and
                    // post id.
                    if (tag.isLikes()) {
                        new LikeTask(mActivity, mHandler, "DynamicBaseFragmentVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object object) {
                                // The row is looked up by iClickPostion when the response arrives,
                                // not when the request was sent.
                                ActiveParcel obj = mAdapter.getItem(iClickPostion);
                                // The count only drops when it is above zero, so it never goes
                                // negative; at zero the liked flag is also left as it was.
                                if (obj.getLikeCount() > 0) {
                                    obj.setLikeCount(obj.getLikeCount() - 1);
                                    obj.setLikes(false);
                                    mAdapter.updateItem(iClickPostion, obj);
                                }
                            }

                            @Override
                            public void onResponseFail(String message) {

                            }
                        }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token, String.valueOf(tag.getId()))).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
                    } else {
                        new LikeTask(mActivity, mHandler, "DynamicBaseFragmentVOLLEY_TAG_ONE", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object object) {
                                ActiveParcel obj = mAdapter.getItem(iClickPostion);
                                // On success the row gains one like and is marked liked, so 4
                                // likes becomes 5.
                                obj.setLikeCount(obj.getLikeCount() + 1);
                                obj.setLikes(true);
                                mAdapter.updateItem(iClickPostion, obj);
                            }

                            @Override
                            public void onResponseFail(String message) {

                            }
                        }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token, String.valueOf(tag.getId()))).setUrl(RrmjApiURLConstant.getActiveAddLikeURL()).exceute();
                    }
                    break;
            }
        }
    };

    public AdapterView.OnItemClickListener mOnClickItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Recorded so the RefreshEvent and RefreshLikeEvent handlers update this row later.
            iClickPostion = position;
            ActiveParcel temp = (ActiveParcel) parent.getAdapter().getItem(position);
            // A post with no quote type or no quoted object opens its own detail screen. Otherwise
            // the quote type picks the target screen, and only the quoted object's id is passed
            // on.
            if (TextUtils.isEmpty(temp.getQuoteType()) || temp.getQuoteObj() == null) {
                ActivityUtils.goDynamicDetailActivity(mActivity, temp, 0);
                return;
            }
            if ("info_image".equals(temp.getQuoteType())) {
                InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
                infoView4ListParcel.setId(temp.getQuoteObj().getId());
                ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, infoView4ListParcel);
            } else if ("info_common".equals(temp.getQuoteType())) {
                InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
                infoView4ListParcel.setId(temp.getQuoteObj().getId());
                ActivityUtils.goNewsInfoDetailOneActivity(mActivity, infoView4ListParcel);
            } else if ("rating".equals(temp.getQuoteType())) {
                ReportView4ListParcel reportView4ListParcel = new ReportView4ListParcel();
                reportView4ListParcel.setId(temp.getQuoteObj().getId());
                // "rating" and "review" open the same screen, with 1 and 0 as the last argument.
                ActivityUtils.goNewsInfoDetailOneActivity(mActivity, reportView4ListParcel, 1);
            } else if ("review".equals(temp.getQuoteType())) {
                ReportView4ListParcel reportView4ListParcel = new ReportView4ListParcel();
                reportView4ListParcel.setId(temp.getQuoteObj().getId());
                ActivityUtils.goNewsInfoDetailOneActivity(mActivity, reportView4ListParcel, 0);
            } else {
                // An unrecognised quote type falls back to the post's own detail screen.
                ActivityUtils.goDynamicDetailActivity(mActivity, temp, 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
        if (getArguments() != null) {
            // A missing key defaults to 0, the recommended feed.
            iType = getArguments().getInt("key_integer", 0);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // A new adapter is built here and given the row-button listener.
        mAdapter = new DynamicListAdapter(mActivity);
        mAdapter.setItemClickListener(mClickCallBack);
        if (iType == TYPE_RECOMMENDED) {
            mDataSource.setKey(RrmjApiURLConstant.getActiveRecListURL());
            // The recommended feed sends the user token, with the strings "1" and "10" passed
            // unchanged to the parameter builder.
            mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
        } else if (iType == TYPE_SQUARE) {
            mDataSource.setKey(RrmjApiURLConstant.getActiveSquareURL());
            String userId;
            // A user id of 0 is sent as an empty string.
            if (UserConfig.getInstance().id != 0) {
                userId = String.valueOf(UserConfig.getInstance().id);
            } else {
                userId = "";
            }
            mDataSource.setRequestParams(RrmjApiParams.getCommonWithUserIdAndPRParam(userId, "1", "10"));
        }
        // Gson type for an ArrayList of ActiveParcel, stored in the base class field.
        type = new TypeToken<ArrayList<ActiveParcel>>() {
        }.getType();
        // Row taps are wired only when the list view already exists.
        if (mListView != null) {
            mListView.setOnItemClickListener(mOnClickItemListener);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshLikeEvent event) {
        // On a successful like, the row at iClickPostion gains one like and is marked liked.
        if (event.isAddLikeSuccess()) {
            ActiveParcel likeCount = mAdapter.getItem(iClickPostion);
            likeCount.setLikeCount(likeCount.getLikeCount() + 1);
            likeCount.setLike(true);
            mAdapter.updateItem(iClickPostion, likeCount);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshCommentEvent event) {
        if (event.isAddLikeSuccess()) {
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshEvent event) {
        // Refresh type 1 reloads the whole list, 3 adds one comment to the row, and 4 adds one
        // like; other types are ignored.
        if (event.getRefreshType() == 1) {
            if (event.isRefresh()) {
                mMVCHelper.refresh();
            }
        } else if (event.getRefreshType() == 3) {
            if (event.isRefresh()) {
                ActiveParcel likeCount = mAdapter.getItem(iClickPostion);
                likeCount.setCommentCount(likeCount.getCommentCount() + 1);
                mAdapter.updateItem(iClickPostion, likeCount);
            }
        } else if (event.getRefreshType() == 4) {
            // Type 4 touches the row only when iClickPostion is inside the adapter's range, so the
            // initial -1 is skipped.
            if (iClickPostion >= 0 && iClickPostion < mAdapter.getCount()) {
                ActiveParcel likeCount = mAdapter.getItem(iClickPostion);
                likeCount.setLikeCount(likeCount.getLikeCount() + 1);
                likeCount.setLike(true);
                mAdapter.updateItem(iClickPostion, likeCount);
            }
        }
    }

    /**
     * Called by the title double-tap handler in DynamicMainFragment; does nothing before the list
     * view exists.
     */
    public void makeListScrollToTop() {
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }
}
