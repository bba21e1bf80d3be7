/*
 * Lists the rewards the signed-in user has received, as a paged list built on BaseListActivity.
 * When a token is present, initDatas points the inherited data source at the reward-message
 * endpoint, installs RewardAdapter and sets the runtime type of the response list; with no token
 * none of this is set up. Each row shows the rewarding user, the time, the target's title and
 * origin, and a line built from a reward string resource with the message content. Avatar taps
 * open the user's profile, and row taps open a detail screen chosen by the target's type.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.TargetParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

/**
 * 打赏我的
 */
public class MyRewardActivity extends BaseListActivity<DynamicParcel> {

    @Override
    public void initIntent(final Bundle savedInstanceState) {
        super.initIntent(savedInstanceState);
        // The right header button is hidden with INVISIBLE, which keeps its space in the header.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The title is set before the token check, so it shows even when the list is left
        // unconfigured.
        setContentTitle("打赏通知");
        // Only a non-empty token sets the key, row listener, adapter, request parameters and type;
        // an empty or null token leaves every one of them as the base class had it.
        if (!TextUtils.isEmpty(UserConfig.getInstance().token)) {
            this.mDataSource.setKey(RrmjApiURLConstant.getRewardMsgURL());

            this.mListView.setOnItemClickListener(this.mOnItemClickListener);
            this.mAdapter = new RewardAdapter(this.mActivity);
            // The token and the strings "1" and "10" are passed as given to build the request
            // parameters for the reward-message key.
            this.mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
            // The anonymous TypeToken subclass keeps ArrayList<DynamicParcel> as a runtime type,
            // which a class literal cannot express.
            this.type = new TypeToken<ArrayList<DynamicParcel>>() {
            }.getType();

        }
    }

    @Override
    public void refreshUI(final Message msg) {

    }

    /**
     * Draws one reward message into item_message_common, the same row layout the like list uses.
     */
    final class RewardAdapter extends QuickListAdapter {
        protected Activity activity;

        public RewardAdapter(Activity mContext) {
            super(mContext, R.layout.item_message_common);
            this.activity = mContext;
        }

        @Override
        protected final void convert(final ListViewHolder holder, Object item) {
            // Items reach the adapter as Object and are cast; anything else throws
            // ClassCastException.
            final DynamicParcel parcel = (DynamicParcel) item;

            // Author fields are read only when an author is present; otherwise the avatar, badge
            // and nickname get no new values.
            if (parcel.getAuthor() != null) {
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, parcel.getAuthor().getHeadImgUrl(), (SimpleDraweeView) holder.getView(R.id.iv_avatar), 38, 38);
            }
            if (parcel.getAuthor() != null) {
                String roleInfo = parcel.getAuthor().getRoleInfo();
                Tools.userAddV(holder.getView(R.id.iv_v), roleInfo);
                holder.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
            }
            holder.setText(R.id.tv_time, parcel.getCreateTimeStr());

            TargetParcel target = parcel.getTarget();
            if (target != null) {
                // The title is written as is, even when empty; this line is never hidden here.
                holder.setText(R.id.tv_original, parcel.getTarget().getTitle());

                // An empty origin takes the line out of the layout with GONE, yet its text is
                // still formatted and set, and Html.fromHtml renders any markup in the resource.
                holder.setVisibility(R.id.tv_from, StringUtils.isEmpty(target.getComefrom()) ? View.GONE : View.VISIBLE);
                holder.getTextView(R.id.tv_from).setText(Html.fromHtml(activity.getString(R.string.message_from_who, target.getComefrom())));
            }
            // The content is passed as the format argument of message_reward_silver, so the
            // resource decides where it appears; this runs for every row, with or without a
            // target.
            holder.getTextView(R.id.tv_content).setText(activity.getString(R.string.message_reward_silver, parcel.getContent()));

            // The listener captures this row's parcel and reads the author at tap time; with no
            // author the tap does nothing.
            holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (parcel.getAuthor() != null) {
                        long id = parcel.getAuthor().getId();
                        ActivityUtils.goUserActivity(activity, id);
                    }
                }
            });
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is fetched from the list view's adapter at the tapped position and cast to
            // DynamicParcel.
            DynamicParcel dynamicParcel = (DynamicParcel) parent.getAdapter().getItem(position);
            // Without a target or a type there is nothing to route, so the tap is ignored; this
            // also keeps the switch from throwing on a null string.
            if (dynamicParcel.getTarget() == null || dynamicParcel.getTarget().getTargetType() == null) {
                return;
            }
            switch (dynamicParcel.getTarget().getTargetType()) {
                case "info_common"://资讯
                    InfoView4ListParcel parcel = new InfoView4ListParcel();
                    parcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel);
                    break;
                case "info_image"://资讯
                    InfoView4ListParcel newsInfoParcel = new InfoView4ListParcel();
                    newsInfoParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, newsInfoParcel);
                    break;
                case "review"://评论
                    ReportView4ListParcel commentParcel = new ReportView4ListParcel();
                    commentParcel.setId(dynamicParcel.getTarget().getId());
                    // Comments and ratings both open goNewsInfoDetailOneActivity with a
                    // ReportView4ListParcel; the cases differ only in the third argument, 0 here
                    // and 1 for "rating".
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, commentParcel, 0);

                    break;
                case "video"://视频

                    ActivityUtils.goVideoDetail(mActivity, dynamicParcel.getTarget().getId());
                    break;
                case "rating"://报告
                    ReportView4ListParcel reportParcel = new ReportView4ListParcel();
                    reportParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, reportParcel, 1);
                    break;
                case "user":
                    // Unlike the other cases, "user" uses the author's id, not the target id.
                    ActivityUtils.goUserActivity(mActivity, dynamicParcel.getAuthor().getId());
                    break;
                case "season":
                    ActivityUtils.goTVDetailActivity(mActivity, dynamicParcel.getTarget().getId(), false);
                    break;
                case "active"://普通动态
                    ActiveParcel activeParcel = new ActiveParcel();
                    activeParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goDynamicDetailActivity(mActivity, activeParcel);
                    break;
                case "article"://文章
                    ActivityUtils.goCommunityArticleDetailActivity(mActivity, dynamicParcel.getTarget().getId());
                    break;
                // "topic_comment" does nothing, the same as any unknown type in default.
                case "topic_comment"://话题评论
                    break;
                default:
                    break;
            }


        }
    };
}
