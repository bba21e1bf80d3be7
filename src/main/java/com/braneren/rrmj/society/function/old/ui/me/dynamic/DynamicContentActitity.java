/*
 * Lists the user's own posts, replies, likes or rewards, depending on the integer actionFlag
 * extra. initDatas points the inherited data source at one of four URLs and sets the title, the
 * adapter, the request parameters and the Gson list type that BaseListActivity uses to load and
 * parse DynamicParcel items. Tapping an item reads the item's target type and opens the matching
 * detail screen through ActivityUtils.
 */
package com.braneren.rrmj.society.function.old.ui.me.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicMessageAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

/** 我的发帖、回复、赞、打赏 */
public class DynamicContentActitity extends BaseListActivity<DynamicParcel> {

    /**
     * Pending requests under this tag are cancelled in onDestroy.
     */
    private static final String VOLLEY_TAG_GET_MY_DYNAMIC = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";
    private static final String TAG = "DynamicContentActitity";
    /** ListView条目的监听事件 */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DynamicParcel mParcel = (DynamicParcel) parent.getAdapter().getItem(position);
            switch (mParcel.getTarget().getTargetType()) {
                case "active":
                    // The detail screen takes a parcel, so a fresh ActiveParcel is built carrying
                    // only the id.
                    ActiveParcel parcel = new ActiveParcel();
                    parcel.setId(mParcel.getTarget().getId());
                    ActivityUtils.goDynamicDetailActivity(mActivity, parcel);
                    break;
                case "info_image":
                    // Image articles open the multi-image detail screen, while info_common below
                    // opens the single-page one with the same kind of parcel.
                    InfoView4ListParcel imageParcel = new InfoView4ListParcel();
                    imageParcel.setId(mParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, imageParcel);
                    break;
                case "info_common":
                    InfoView4ListParcel commParcel = new InfoView4ListParcel();
                    commParcel.setId(mParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, commParcel);
                    break;
                case "article":
                    ActivityUtils.goCommunityArticleDetailActivity(mActivity, mParcel.getTarget().getId());
                    break;
                case "season":
                    ActivityUtils.goTVDetailActivity(mActivity, mParcel.getTarget().getId(), false);
                    break;
                // rating and review open the same detail screen with a ReportView4ListParcel and
                // differ only in the trailing flag: 1 for rating, 0 for review.
                case "rating":
                    ReportView4ListParcel ratingParcel = new ReportView4ListParcel();
                    ratingParcel.setId(mParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, ratingParcel, 1);
                    break;
                case "review":
                    ReportView4ListParcel reportParcel = new ReportView4ListParcel();
                    reportParcel.setId(mParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, reportParcel, 0);
                    break;
                case "user":
                    // Unlike the other cases, this one uses the item's author id, not the target
                    // id.
                    ActivityUtils.goUserActivity(mActivity, mParcel.getAuthor().getId());
                    break;
                case "video":
                    ActivityUtils.goVideoDetail(mActivity, mParcel.getTarget().getId());
                    break;
				// topic_comment and any unknown type are ignored, so tapping them does nothing.
				case "topic_comment":
					break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initIntent(final Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // The lookup is checked for null so that layouts without a right header button don't fail
        // here.
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            //隐藏标题栏右侧按钮
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // When the extra is missing, the flag defaults to 1, which shows the user's posts. Any
        // other value skips the switch, so no title or URL key is set.
        int actionFlag = getIntent().getIntExtra("actionFlag", 1);
        switch (actionFlag) {
            case 1: // 我的发帖
                setContentTitle("我的发帖");
                mDataSource.setKey(RrmjApiURLConstant.getMyArticleURL());
                break;
            case 2: // 我的回复
                setContentTitle("我的回复");
                mDataSource.setKey(RrmjApiURLConstant.getMyReplyURL());
                break;
            case 3: // 发出的赞
                setContentTitle("发出的赞");
                mDataSource.setKey(RrmjApiURLConstant.getMyLikeURL());
                break;
            case 4: // 我的打赏
                setContentTitle("我的打赏");
                mDataSource.setKey(RrmjApiURLConstant.getMyReward());
                break;
            default:
                break;
        }
        mListView.setOnItemClickListener(mOnItemClickListener);
        mAdapter = new DynamicMessageAdapter(mActivity);
        // Every list request sends the user's current token along with the fixed values "1" and
        // "10".
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1","10"));
        // The base list uses this Gson type to deserialize the response into
        // ArrayList<DynamicParcel>.
        type = new TypeToken<ArrayList<DynamicParcel>>() {}.getType();
    }
    @Override
    public void refreshUI(Message msg) {
        super.refreshUI(msg);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_DYNAMIC);
    }
}
