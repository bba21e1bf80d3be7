/*
 * Lists the likes the signed-in user has received, as a paged list built on BaseListActivity.
 * initDatas points the inherited data source at the like-message endpoint with the user's token,
 * installs LikeAdapter to draw each DynamicParcel and sets the runtime type of the response list.
 * The base class then hands each item to convert. A row shows the author, the time, the liked text
 * split into a source line and a quote, and the target's title and origin. Tapping the avatar
 * opens the author's profile, and tapping a row opens a detail screen chosen by the target's type
 * string.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
 * 收到的赞
 */
public class MyLikeActivity extends BaseListActivity<DynamicParcel> {

    @Override
    public void initIntent(final Bundle savedInstanceState) {
        // The base setup runs first, then the right header button is hidden with INVISIBLE, which
        // keeps its space in the header.
        super.initIntent(savedInstanceState);
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setContentTitle("收到的赞");
        this.mDataSource.setKey(RrmjApiURLConstant.getLikeMsg());
        this.mListView.setOnItemClickListener(this.mOnItemClickListener);
        this.mAdapter = new LikeAdapter(this.mActivity);
        // The token and the strings "1" and "10" are passed as given to build the request
        // parameters for the like-message key set above.
        this.mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
        // The anonymous TypeToken subclass keeps the generic type ArrayList<DynamicParcel> at
        // runtime, which a class literal cannot express, so the response can be read as a list of
        // DynamicParcel items.
        this.type = new TypeToken<ArrayList<DynamicParcel>>() {
        }.getType();

    }

    @Override
    public void refreshUI(final Message msg) {

    }

    /**
     * Draws one like message into the shared item_message_common row layout; activity is kept for
     * string lookups, image loading and navigation.
     */
    final class LikeAdapter extends QuickListAdapter {
        protected Activity activity;

        public LikeAdapter(Activity mContext) {
            super(mContext, R.layout.item_message_common);
            this.activity = mContext;
        }

        @Override
        protected final void convert(final ListViewHolder holder, Object item) {
            // Items reach the adapter as Object, so each one is cast; an item that is not a
            // DynamicParcel throws ClassCastException here.
            final DynamicParcel parcel = (DynamicParcel) item;

            // Author fields are read only when an author is present; with no author the avatar,
            // badge and nickname get no new values.
            if (parcel.getAuthor() != null) {
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, parcel.getAuthor().getHeadImgUrl(), (SimpleDraweeView) holder.getView(R.id.iv_avatar), 38, 38);
            }
            if (parcel.getAuthor() != null) {
                String roleInfo = parcel.getAuthor().getRoleInfo();
                Tools.userAddV(holder.getView(R.id.iv_v), roleInfo);
                holder.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
            }
            holder.setText(R.id.tv_time, parcel.getCreateTimeStr());
            // The source line is made visible for every row before the content is examined, so
            // each branch below only decides its text and whether the quote line tv_content shows.
            holder.setVisible(R.id.tv_content_source, true);
            String content = parcel.getContent();
            // Empty or null content skips all the branches below, so neither content view gets new
            // text.
            if (!StringUtils.isEmpty(content)) {

                // An invitation like puts the whole content on the source line and hides the quote
                // line.
                if (content.startsWith(activity.getString(R.string.praise_your_invitation))) {
                    holder.setText(R.id.tv_content_source, content);
                    //隐藏
                    holder.setVisible(R.id.tv_content, false);
                } else if (content.startsWith(activity.getString(R.string.praise_your_comment))) {
                    // Splitting with limit -1 keeps trailing empty pieces, and because a colon is
                    // present there are at least two pieces. Example: "X:nice:work" gives
                    // ["X","nice","work"], so "X" is the source and "nice" the quote; "X:" gives
                    // ["X",""], an empty quote.
                    if (content.contains(":")) {
                        String[] split = content.split(":", -1);
                        holder.setText(R.id.tv_content_source, split[0]);
                        holder.setText(R.id.tv_content, split[1]);
                        holder.setVisible(R.id.tv_content, true);
                    } else {
                        // With no colon the source line shows the comment-like string from
                        // resources, not the content.
                        holder.setText(R.id.tv_content_source, activity.getString(R.string.praise_your_comment));
                        holder.setVisible(R.id.tv_content, false);
                    }
                }else {
                    // Content with any other prefix only hides the quote line; no new source text
                    // is set.
                    holder.setVisible(R.id.tv_content, false);
                }
            }
            TargetParcel target = parcel.getTarget();
            if (target != null) {
                // A missing title hides the original-text line; a present one is written into it.
                if (StringUtils.isEmpty(target.getTitle())) {
                    holder.setVisible(R.id.tv_original, false);
                } else {
                    holder.setText(R.id.tv_original, target.getTitle());
                }
                //设置来源
                holder.setVisibility(R.id.tv_from, StringUtils.isEmpty(target.getComefrom()) ? View.GONE : View.VISIBLE);
                // The line above passes View.GONE, so an empty source removes the
                // line from the layout. The text is still formatted from message_from_who, and
                // Html.fromHtml renders its markup.
                holder.getTextView(R.id.tv_from).setText(Html.fromHtml(activity.getString(R.string.message_from_who, target.getComefrom())));
            }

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

    /**
     * Opens the liked item. The target type string picks the screen, and each branch passes the
     * target id, except "user", which opens the author's profile.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener =new AdapterView.OnItemClickListener() {

        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is fetched from the list view's adapter at the tapped position and cast to
            // DynamicParcel.
            DynamicParcel dynamicParcel = (DynamicParcel) parent.getAdapter().getItem(position);
            // Without a target or a type there is nothing to route, so the tap is ignored; this
            // also keeps the switch from throwing on a null string.
            if (dynamicParcel.getTarget() == null || dynamicParcel.getTarget().getTargetType() == null) {
                return;
            }
            switch (dynamicParcel.getTarget().getTargetType()){
                case "info_common"://资讯
                    InfoView4ListParcel parcel = new InfoView4ListParcel();
                    parcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity,parcel);
                    break;
                case "info_image"://资讯
                    InfoView4ListParcel newsInfoParcel = new InfoView4ListParcel();
                    newsInfoParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity,newsInfoParcel);
                    break;
                case "review"://评论
                    ReportView4ListParcel commentParcel = new ReportView4ListParcel();
                    commentParcel.setId(dynamicParcel.getTarget().getId());
                    // Comments and ratings both open goNewsInfoDetailOneActivity with a
                    // ReportView4ListParcel; the two cases differ only in the third argument, 0
                    // here and 1 for "rating".
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity,commentParcel,0);

                    break;
                case "video"://视频

                    ActivityUtils.goVideoDetail(mActivity,dynamicParcel.getTarget().getId());
                    break;
                case "rating"://报告
                    ReportView4ListParcel reportParcel = new ReportView4ListParcel();
                    reportParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity,reportParcel,1);
                    break;
                case "user":
                    ActivityUtils.goUserActivity(mActivity,dynamicParcel.getAuthor().getId());
                    break;
                case "season":
                    ActivityUtils.goTVDetailActivity(mActivity,dynamicParcel.getTarget().getId(),false);
                    break;
                case "active"://普通动态
                    ActiveParcel activeParcel = new ActiveParcel();
                    activeParcel.setId(dynamicParcel.getTarget().getId());
                    ActivityUtils.goDynamicDetailActivity(mActivity,activeParcel);
                    break;
                case "article"://文章
                    ActivityUtils.goCommunityArticleDetailActivity(mActivity,dynamicParcel.getTarget().getId());
                    break;
                // "topic_comment" falls through to default, so it and any unknown type do nothing.
                case "topic_comment"://话题评论
                default:
                    break;
            }


        }
    };
}
