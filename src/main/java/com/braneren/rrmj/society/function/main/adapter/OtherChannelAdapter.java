/*
 * Renders the rows of a channel's video list: cover, title, formatted play count, optional
 * duration and an author line. The base adapter takes the row layout and holder from getLayoutId
 * and getViewHolder, and bindData fills the holder's bound views from an
 * OtherChannelVideoListBean. The author line shows either the author's nickname and avatar or an
 * official-recommendation text with the system logo, chosen from the author's role info. Six of
 * the row's views report taps through the adapter's setClickListener.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.main.bean.OtherChannelVideoListBean;
import com.braneren.rrmj.society.function.up.main.bean.UpAuthorBean;

/**
 * 频道
 */
public class OtherChannelAdapter extends CommonRecyclerViewAdapter<OtherChannelVideoListBean> {

    public OtherChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_other_channel;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new ItemViewHolder(context, view);
    }

    public class ItemViewHolder extends BaseViewHolder<OtherChannelVideoListBean> {
        @BindView(R.id.sdv_video) SimpleDraweeView sdv_video;
        @BindView(R.id.tv_duration) TextView tv_duration;
        @BindView(R.id.iv_more) ImageView iv_more;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.rl_title) RelativeLayout rl_title;
        @BindView(R.id.sdv_head) SimpleDraweeView sdv_head;
        @BindView(R.id.tv_author) TextView tv_author;
        @BindView(R.id.tv_play_count) TextView tv_play_count;

        public ItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reads the cover, title, view count, duration and author from the entity; every branch
         * below writes both tv_author and sdv_head.
         */
        @Override public void bindData(OtherChannelVideoListBean entity, int position) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(OtherChannelAdapter.this.mContext, entity.getCover(), sdv_video, 164, 92);

            //标题
            tv_title.setText(entity.getTitle());

            //视频播放量
            tv_play_count.setText(OtherChannelAdapter.this.mContext.getString(R.string.play_count,
                    StringUtils.formatCount(entity.getViewCount())));

            //视频时长
            if (StringUtils.isEmpty(entity.getDuration())) {
                // An empty duration hides the label; the text is still set in the next step in
                // both cases.
                tv_duration.setVisibility(View.GONE);
            } else {
                tv_duration.setVisibility(View.VISIBLE);
            }
            tv_duration.setText(entity.getDuration());

            //作者名
            UpAuthorBean author = entity.getAuthor();
            // The official text and logo are used when the author is missing, has an empty
            // nickname, or has role info equal to "official".
            if (author != null) {
                //作者姓名
                String nickname = author.getNickName();
                if (!StringUtils.isEmpty(nickname)) {
                    //如果作者标签相同
                    boolean roleIdSame = true;
                    //上一作者标签
                    String lastRoleName = null;
                    // Compares the role info with "official": roleIdSame stays true only if both
                    // are non-empty and equal. For example, role info "official" keeps it true,
                    // "up" makes the second pass unequal, and empty role info fails on the first
                    // pass; the last two show the nickname.
                    String[] strArr = new String[] { author.getRoleInfo(), "official" };
                    for (String roleName : strArr) {
                        if (!StringUtils.isEmpty(roleName)) {
                            if (lastRoleName == null) {
                                lastRoleName = roleName;
                            } else {
                                //有一个没有相同
                                if (!roleName.equals(lastRoleName)) {
                                    roleIdSame = false;
                                    break;
                                }
                            }
                        } else {
                            //有一个为空
                            roleIdSame = false;
                            break;
                        }
                    }
                    //作者标签如果不一样
                    if (!roleIdSame) {
                        tv_author.setText(author.getNickName());

                        //作者头像
                        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(OtherChannelAdapter.this.mContext, author.getHeadImgUrl(), sdv_head, 15,
                                15);
                    } else {
                        //官方推荐
                        tv_author.setText(OtherChannelAdapter.this.mContext.getString(R.string.official_recommend));
                        sdv_head.setImageResource(R.drawable.ic_system_logo);
                    }
                } else {
                    //官方推荐
                    tv_author.setText(OtherChannelAdapter.this.mContext.getString(R.string.official_recommend));
                    sdv_head.setImageResource(R.drawable.ic_system_logo);
                }
            } else {
                //官方推荐
                tv_author.setText(OtherChannelAdapter.this.mContext.getString(R.string.official_recommend));
                sdv_head.setImageResource(R.drawable.ic_system_logo);
            }

            // The title area, more icon, cover, play count, avatar and author name all report
            // clicks with this row's position and entity.
            OtherChannelAdapter.this.setClickListener(rl_title, this, position, entity);
            OtherChannelAdapter.this.setClickListener(iv_more, this, position, entity);
            OtherChannelAdapter.this.setClickListener(sdv_video, this, position, entity);
            OtherChannelAdapter.this.setClickListener(tv_play_count, this, position, entity);
            OtherChannelAdapter.this.setClickListener(sdv_head, this, position, entity);
            OtherChannelAdapter.this.setClickListener(tv_author, this, position, entity);
        }
    }
}
