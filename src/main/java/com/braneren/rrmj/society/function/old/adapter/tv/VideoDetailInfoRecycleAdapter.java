/*
 * Shows one video's detail page as a fixed list of seven rows: title and play count, reward
 * ranking, author card, collection strip, recommendations, comment count and the comment list. The
 * video data lives in mUserVideoParcel and arrives through updateData or notifyDataChanged; until
 * it is set the list has no rows. Each position maps to a view type in getItemViewType, each type
 * to a layout and holder in onCreateViewHolder, and onBindViewHolder fills the row from the parcel
 * plus whatever listeners and flags the builder-style setters stored beforehand. Comments are
 * shown by one nested comment adapter under a sticky comment-input header. Unless the user is
 * special, a video whose watch level exceeds the user's level hides its play count, comment count,
 * comments and that header.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.SubjectViewParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.VideoDetailTopChangeEvent;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.widget.dialog.RecommendListDialog;
import com.braneren.rrmj.society.common.ui.widget.dialog.SubjectListDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.ReadMoreTextView;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.adapter.RewardListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the data sink for an IDataAdapter-driven loader and as the source of sticky
 * headers, so the row layout, the header ids and the loaded data all come from this one object.
 */
public class VideoDetailInfoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<UGCVideoParcel>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private BaseActivity mActivity;

    private LayoutInflater inflater;
    /**
     * Id of the video on screen. Binds use it to find the current entry in the collection, to tag
     * tracking events and to seed dialogs. notifyDataSetChanged(long) replaces it.
     */
    private long mVideoId = 0;
    /**
     * Index of the current video inside the collection list. It is kept between binds, so if a new
     * list has no matching id the old index stays in use. The collection dialog reads it when the
     * dialog is opened, not when the click listener was set.
     */
    private int indexSubject = 0;

    /**
     * Null until data arrives; getItemCount returns 0 while it is null, which keeps every bind
     * path from reading it too early.
     */
    private UGCVideoParcel mUserVideoParcel;
    /**
     * One comment adapter for the adapter's lifetime. Each bind of the comment row attaches this
     * same instance, so comment data pushed through notifyDataChanged stays in place when that row
     * rebinds.
     */
    private TVDetailCommentRecycleAdapter mAdapter;
    private TVDetailCommentRecycleAdapter.OnCommentClickListener mCommentClick;
    private TVDetailCommentRecycleAdapter.OnLikeClickListener onLikeClick;
    /**
     * The listeners below are handed to row views only when they are non-null at bind time. A
     * setter called after a row was bound takes effect only when that row binds again.
     */
    private RecommendListClickListener onRecommendListClick;
    private View.OnClickListener onFocusClick;
    private View.OnClickListener onAvatarClick;
    private View.OnClickListener onGoRewardClick;
    private View.OnClickListener onGoRewardListClick;

    /**
     * Number of rows shown once data exists; positions 0 to 6, where only position 6 falls through
     * to the comment type in getItemViewType.
     */
    private int TYPE_COUNT = 7;

    /**
     * Used to post dialog creation onto its message queue and to size the dialogs by its height.
     * If it is not set, the "more" buttons on the recommendation and collection rows do nothing
     * beyond pausing the video.
     */
    private SwipeRefreshLayout srl_refresh;
    private View.OnClickListener onSubjectMoreClick;
    /**
     * Fragment manager the recommendation and collection dialogs are shown with.
     */
    private FragmentManager childFragmentManager;
    private Drawable ic_pack_up;
    private Drawable ic_unfold;
    /**
     * Chooses the collection row's source: false uses the subject detail view, true the album
     * detail view. albumId is passed on to the collection adapter and dialog.
     */
    private boolean isFormAlbum;
    private long albumId;

    /**
     * Builds the inflater and the comment adapter up front. The comment adapter starts with an
     * empty list and the current video id, so comment rows can bind before any comments arrive.
     */
    public VideoDetailInfoRecycleAdapter(BaseActivity activity, long mVideoId, FragmentManager childFragmentManager) {
        this.mActivity = activity;
        this.mVideoId = mVideoId;
        this.childFragmentManager = childFragmentManager;
        inflater = LayoutInflater.from(mActivity);
        ic_pack_up = mActivity.getResources().getDrawable(R.drawable.ic_pack_up);
        ic_unfold = mActivity.getResources().getDrawable(R.drawable.ic_unfold);
        mAdapter = new TVDetailCommentRecycleAdapter(activity, null, new ArrayList<>(), "VIDEO");
        mAdapter.setVideoID(mVideoId);
    }

    /**
     * Passed to the tag-list adapter and the comment adapter each time their rows bind. It may be
     * null if never set.
     */
    private AppPageProto.AppPage.Builder appPageBuilder;

    /**
     * Returns this so setters can be chained; call before the rows bind so the builder reaches the
     * child adapters.
     */
    public VideoDetailInfoRecycleAdapter setAppPageBuilder(AppPageProto.AppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    /**
     * Must be set before the collection row binds, since that bind picks the subject or album data
     * from these values.
     */
    public VideoDetailInfoRecycleAdapter setIsFormAlbum(boolean isFormAlbum, long albumId) {
        this.isFormAlbum = isFormAlbum;
        this.albumId = albumId;
        return this;
    }


    /**
     * Setting it enables the "more" dialogs, whose height is taken from this layout.
     */
    public VideoDetailInfoRecycleAdapter setSwipeRefreshLayout(SwipeRefreshLayout srl_refresh) {
        this.srl_refresh = srl_refresh;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.OnCommentClickListener listener) {
        this.mCommentClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.OnLikeClickListener listener) {
        this.onLikeClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnRecommendListClick(RecommendListClickListener listener) {
        this.onRecommendListClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnFocusClick(View.OnClickListener listener) {
        this.onFocusClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnAvatarClick(View.OnClickListener listener) {
        this.onAvatarClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnGoRewardClick(View.OnClickListener listener) {
        this.onGoRewardClick = listener;
        return this;
    }

    public VideoDetailInfoRecycleAdapter setOnGoRewardListClick(View.OnClickListener listener) {
        this.onGoRewardListClick = listener;
        return this;
    }

    /**
     * Replaces the whole parcel and rebinds every row; going from null to non-null takes the row
     * count from 0 to 7.
     */
    public void updateData(UGCVideoParcel mUserVideoParcel) {
        this.mUserVideoParcel = mUserVideoParcel;
        this.notifyDataSetChanged();
    }

    /**
     * Holder shared by three row types: recommendations and comments inflate the same layout,
     * while the comment-count row inflates its own layout and only touches tv_comment_count.
     */
    public class RecommendListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_recommend;
        private TextView tv_guess_like;//猜你喜欢
        private TextView tv_comment_count;//评论数量
        private TextView tv_recommend_more;//更多推荐
        private View view_line;


        public RecommendListViewHolder(View rootview) {
            super(rootview);
            rv_recommend = (RecyclerView) rootview.findViewById(R.id.rv_recommend);
            tv_guess_like = (TextView) rootview.findViewById(R.id.tv_guess_like);
            tv_comment_count = (TextView) rootview.findViewById(R.id.tv_comment_count);
            tv_recommend_more = (TextView) rootview.findViewById(R.id.tv_recommend_more);
            view_line = rootview.findViewById(R.id.view_line);
        }
    }

    /**
     * Holder for the reward row: a horizontal reward list with a count label, or an empty text
     * when nobody has rewarded.
     */
    public class UperViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerRewardList;
        private TextView tv_empty;
        private TextView tv_name;
        private LinearLayout ll_go_reward;

        public UperViewHolder(View rootview) {
            super(rootview);
            ll_go_reward = (LinearLayout) rootview.findViewById(R.id.ll_go_reward);
            recyclerRewardList = (RecyclerView) rootview.findViewById(R.id.recycler_reward_list);
            tv_name = (TextView) rootview.findViewById(R.id.tv_name);
            tv_empty = (TextView) rootview.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Holder for the collection row: title, "more" button, horizontal list of the collection's
     * videos and a divider.
     */
    public class SubjectHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relative_content;
        private TextView ibtnSubjectMore;
        private RecyclerView recycler_subject;
        private TextView tvSubjectTitle;
        private View viewLine;

        public SubjectHolder(View rootview) {
            super(rootview);
            relative_content = (RelativeLayout) rootview.findViewById(R.id.relative_content);
            ibtnSubjectMore = (TextView) rootview.findViewById(R.id.ibtn_subject_more);
            recycler_subject = (RecyclerView) rootview.findViewById(R.id.recycler_subject);
            tvSubjectTitle = (TextView) rootview.findViewById(R.id.tv_title);
            viewLine = rootview.findViewById(R.id.view_line);
        }
    }

    /**
     * Holder for the author card: avatar, verified flag, name, subscriber count, level and a pair
     * of follow / followed buttons of which one is visible at a time.
     */
    public class FocusViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llytContent;
        private SimpleDraweeView ivAvatar;
        private ImageView ivOfficialFlag;
        private TextView tvUper;
        private TextView tvDesc;

        private LinearLayout llyt_to_focus;
        private LinearLayout llyt_focused;
        private LevelView level;

        public FocusViewHolder(View rootview) {
            super(rootview);
            llytContent = (LinearLayout) rootview.findViewById(R.id.llyt_content);
            ivAvatar = (SimpleDraweeView) rootview.findViewById(R.id.iv_avatar);
            ivOfficialFlag = (ImageView) rootview.findViewById(R.id.iv_official_flag);
            tvUper = (TextView) rootview.findViewById(R.id.tv_uper);
            tvDesc = (TextView) rootview.findViewById(R.id.tv_desc);
            llyt_to_focus = (LinearLayout) rootview.findViewById(R.id.llyt_to_focus);
            llyt_focused = (LinearLayout) rootview.findViewById(R.id.llyt_focused);
            // itemView is the same view as rootview once super has run, so this lookup matches the
            // others.
            level = (LevelView) itemView.findViewById(R.id.level);
        }
    }

    /**
     * Holder for the top row: title, exclusive badge, play count, expandable brief and a
     * horizontal tag list.
     */
    public class TitleNumsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvPlayCount;
        private RelativeLayout ll_top_view;
        private LinearLayout ll_title;
        private ReadMoreTextView tvDescLong;
        private TextView tv_Exclusive;
        private RecyclerView recycler_reward_flag;


        public TitleNumsViewHolder(View rootview) {
            super(rootview);
            ll_title = (LinearLayout) rootview.findViewById(R.id.ll_title);
            tvTitle = (TextView) rootview.findViewById(R.id.tv_title);
            tvPlayCount = (TextView) rootview.findViewById(R.id.tv_play_count);
            ll_top_view = (RelativeLayout) rootview.findViewById(R.id.ll_top_view);
            tvDescLong = (ReadMoreTextView) rootview.findViewById(R.id.tv_desc_long);
            tv_Exclusive = (TextView) rootview.findViewById(R.id.tv_Exclusive);
            recycler_reward_flag = (RecyclerView) rootview.findViewById(R.id.recycler_reward_flag);
        }
    }

    /**
     * Gives the comment row (position 6) header id 9 and every other row -99, so the comment-input
     * header is tied to the comment list alone. Example: a regular user of level 3 on a video of
     * watch level 5 gets -99 for position 6 too, so the comment row loses its distinct id.
     */
    @Override
    public long getHeaderId(int i) {
        // Special users bypass the watch-level check entirely.
        boolean isSpeicalUser = Tools.isSpeicalUser(UserConfig.getInstance().roleInfo);
        if (isSpeicalUser) {
            if (i == 6) {
                return 9l;
            }
        } else {
            // Reads the parcel without a null check; it relies on rows, and so header lookups,
            // existing only while the parcel is set.
            if (mUserVideoParcel.getVideoDetailView().getWatchLevel() > UserConfig.getInstance().level) {
                return -99l;
            } else {
                if (i == 6) {
                    return 9L;
                }
            }
        }
        return -99l;
    }

    /**
     * Every header uses the comment-input layout; a plain anonymous holder is enough because the
     * bind looks views up by id.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tvdetail_comment_input_layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Fills the header with the signed-in user's avatar, read from UserConfig, not the video
     * author's. The official flag is always hidden here whatever the user's role.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        SimpleDraweeView ivAvatar = (SimpleDraweeView) holder.itemView.findViewById(R.id.iv_avatar);
        ImageView ivOfficialFlag = (ImageView) holder.itemView.findViewById(R.id.iv_official_flag);
        ImageLoadUtils2.showPictureWithAvatar(mActivity, UserConfig.getInstance().headImgUrl, ivAvatar, 45, 45);
        ivOfficialFlag.setVisibility(View.GONE);
    }

    /**
     * Row types with no case return a null holder. TV_RECOMMEND and TV_COMMENT inflate the same
     * layout, and TV_COMMENT_COUNT reuses RecommendListViewHolder, whose other views it does not
     * use.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder utemViewHolder = null;
        switch (viewType) {
            case TV_TITLE_NUMS:
                View view = inflater.inflate(R.layout.item_recycleview_tvdetail_title_nums, parent, false);
                utemViewHolder = new TitleNumsViewHolder(view);
                break;
            case TV_UPER:
                view = inflater.inflate(R.layout.item_recycleview_tvdetail_uper, parent, false);
                utemViewHolder = new UperViewHolder(view);
                break;
            case TV_FOCUS:
                view = inflater.inflate(R.layout.item_recyclerview_tvdetail_focus, parent, false);
                utemViewHolder = new FocusViewHolder(view);
                break;
            case TV_RECOMMEND:
                view = inflater.inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                utemViewHolder = new RecommendListViewHolder(view);
                break;
            // Same layout as recommendations; the comment bind hides the "guess you like" label
            // and divider.
            case TV_COMMENT:
                view = inflater.inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                utemViewHolder = new RecommendListViewHolder(view);
                break;
            // Wrapped in RecommendListViewHolder only for its tv_comment_count field.
            case TV_COMMENT_COUNT:
                view = inflater.inflate(R.layout.item_tvdetail_comment_count_layout, parent, false);
                utemViewHolder = new RecommendListViewHolder(view);
                break;
            case TV_XUTUAN:
                view = inflater.inflate(R.layout.item_recycleview_tvdetail_title_subject, parent, false);
                utemViewHolder = new SubjectHolder(view);
                break;
        }
        return utemViewHolder;
    }

    /**
     * Rebuilds child adapters on every bind, so scroll positions inside the nested lists reset
     * when a row rebinds. Each case reads the parcel's video detail and the current user's level
     * at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Special users see counts and comments even on videos above their level.
        boolean isSpeicalUser = Tools.isSpeicalUser(UserConfig.getInstance().roleInfo);
        // The detail view is read before the switch, so every row type needs it to be non-null.
        UGCVideoDetailParcel item = mUserVideoParcel.getVideoDetailView();
        // Worked through getItemViewType instead of using the type the holder was created for; the
        // two agree because both come from the position.
        int type = getItemViewType(position);
        switch (type) {

            case TV_TITLE_NUMS:
                TitleNumsViewHolder titleNumsViewHolder = (TitleNumsViewHolder) viewHolder;
                titleNumsViewHolder.tvTitle.setText(item.getTitle());
                if (item.getAuthor() != null && Tools.isExclusive(item.getAuthor().getRoleInfo())) {
                    titleNumsViewHolder.tv_Exclusive.setVisibility(View.VISIBLE);
                } else {
                    titleNumsViewHolder.tv_Exclusive.setVisibility(View.GONE);
                }
                // Play count, e.g. a view count of 12000 goes through FileSizeUtils.formatNumber
                // before "次播放" is appended.
                if (isSpeicalUser) {
                    double count = item.getViewCount();
                    titleNumsViewHolder.tvPlayCount.setText(FileSizeUtils.formatNumber(count) + "次播放");
                } else {
                    // When the video is above the user's level the count reads just "0" with no
                    // suffix.
                    if (item.getWatchLevel() > UserConfig.getInstance().level) {
                        titleNumsViewHolder.tvPlayCount.setText("0");
                    } else {
                        double count = item.getViewCount();
                        titleNumsViewHolder.tvPlayCount.setText(FileSizeUtils.formatNumber(count) + "次播放");
                    }
                }

                // The brief view carries its own tracking event tagged with the video id; it is
                // set before the text.
                titleNumsViewHolder.tvDescLong.actionEvent = new ActionEvent(5000023L, String.valueOf(mVideoId));
                titleNumsViewHolder.tvDescLong.setText(item.getBrief());

                // A null tag list hides the strip; a non-null but empty list still shows it with
                // an empty adapter.
                if (item.getTagList() != null) {
                    titleNumsViewHolder.recycler_reward_flag.setVisibility(View.VISIBLE);
                    RecommendFlagListAdapter recommendFlagListAdapter = new RecommendFlagListAdapter(mActivity, item.getTagList());
                    recommendFlagListAdapter.setAppPageBuilder(appPageBuilder);
                    recommendFlagListAdapter.setVideoID(mVideoId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    titleNumsViewHolder.recycler_reward_flag.setLayoutManager(linearLayoutManager);
                    titleNumsViewHolder.recycler_reward_flag.setAdapter(recommendFlagListAdapter);
                } else {
                    titleNumsViewHolder.recycler_reward_flag.setVisibility(View.GONE);
                }
                break;
            case TV_UPER:
                UperViewHolder uperViewHolder = (UperViewHolder) viewHolder;
                // Null and empty rank lists are treated the same: the list and count label hide
                // and the empty text shows.
                if (mUserVideoParcel.getSilverRankList() == null || mUserVideoParcel.getSilverRankList().size() <= 0) {
                    uperViewHolder.recyclerRewardList.setVisibility(View.GONE);
                    uperViewHolder.tv_name.setVisibility(View.GONE);
                    uperViewHolder.tv_empty.setVisibility(View.VISIBLE);
                } else {
                    uperViewHolder.recyclerRewardList.setVisibility(View.VISIBLE);
                    uperViewHolder.tv_name.setVisibility(View.VISIBLE);
                    uperViewHolder.tv_empty.setVisibility(View.GONE);
                    RewardListAdapter rewardListAdapter = new RewardListAdapter(mActivity, mUserVideoParcel.getSilverRankList());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    uperViewHolder.recyclerRewardList.setLayoutManager(linearLayoutManager);
                    uperViewHolder.recyclerRewardList.setAdapter(rewardListAdapter);
                    // The label uses the detail's reward count, not the size of the rank list, so
                    // the two can differ.
                    uperViewHolder.tv_name.setText(item.getRewardCount() + "人打赏");
                }
                // Listeners are only attached when set; a null listener leaves any earlier one on
                // a reused view.
                if (onGoRewardClick != null) {
                    uperViewHolder.ll_go_reward.setOnClickListener(onGoRewardClick);
                }
                if (onGoRewardListClick != null) {
                    uperViewHolder.tv_name.setOnClickListener(onGoRewardListClick);
                }
                break;
            case TV_FOCUS:
                FocusViewHolder focusViewHolder = (FocusViewHolder) viewHolder;

                // With no author the whole card hides; none of its listeners are touched.
                if (item.getAuthor() != null) {
                    AuthorParcel authorParcel = item.getAuthor();
                    focusViewHolder.llytContent.setVisibility(View.VISIBLE);
                    ImageLoadUtils2.showPictureWithAvatar(mActivity, authorParcel.getHeadImgUrl(), focusViewHolder.ivAvatar, 45, 45);
                    String roleInfo = authorParcel.getRoleInfo();
                    Tools.userAddV(focusViewHolder.ivOfficialFlag, roleInfo);
                    focusViewHolder.tvUper.setText(authorParcel.getNickName());
                    focusViewHolder.tvDesc.setText(FileSizeUtils.formatNumber(authorParcel.getFansCount()) + "人订阅");
                    if (authorParcel.getFocus()) {
                        focusViewHolder.llyt_to_focus.setVisibility(View.GONE);
                        focusViewHolder.llyt_focused.setVisibility(View.VISIBLE);
                    } else {
                        focusViewHolder.llyt_to_focus.setVisibility(View.VISIBLE);
                        focusViewHolder.llyt_focused.setVisibility(View.GONE);
                    }
                    if (onFocusClick != null) {
                        // The tag records which button was tapped, false on the follow button and
                        // true on the followed one, so the one shared listener can tell the two
                        // apart.
                        focusViewHolder.llyt_to_focus.setTag(false);
                        focusViewHolder.llyt_to_focus.setOnClickListener(onFocusClick);
                        focusViewHolder.llyt_focused.setTag(true);
                        focusViewHolder.llyt_focused.setOnClickListener(onFocusClick);
                    }
                    if (onAvatarClick != null) {
                        focusViewHolder.ivAvatar.setOnClickListener(onAvatarClick);
                        focusViewHolder.tvUper.setOnClickListener(onAvatarClick);
                    }
                } else {
                    focusViewHolder.llytContent.setVisibility(View.GONE);
                }
                break;
            case TV_RECOMMEND://推荐
                RecommendListViewHolder recommendListViewHolder = (RecommendListViewHolder) viewHolder;
                // Shows the section only for a non-empty list; otherwise the label, list, "more"
                // button and divider all hide.
                if (mUserVideoParcel.getRecommendVideoList() != null && mUserVideoParcel.getRecommendVideoList().size() > 0) {
                    final List<RecommentViewParcel> list = mUserVideoParcel.getRecommendVideoList();
                    recommendListViewHolder.tv_guess_like.setVisibility(View.VISIBLE);//猜你喜欢：
                    recommendListViewHolder.rv_recommend.setVisibility(View.VISIBLE);//猜你喜欢 列表
                    // "More" appears only above five entries, e.g. six recommendations show it,
                    // five do not.
                    if (list.size() > 5) {//更多推荐：
                        recommendListViewHolder.tv_recommend_more.setVisibility(View.VISIBLE);
                    } else {
                        recommendListViewHolder.tv_recommend_more.setVisibility(View.GONE);
                    }
                    recommendListViewHolder.view_line.setVisibility(View.VISIBLE);

                    // Stored in a field so release() can reach it; each bind replaces it, leaving
                    // only the newest adapter reachable.
                    recommendAdapter = new VideoDetailRecommendAdapter(mActivity, list);
                    recommendListViewHolder.rv_recommend.setLayoutManager(new LinearLayoutManager(mActivity));
                    recommendListViewHolder.rv_recommend.setAdapter(recommendAdapter);

                    // Tapping "more" pauses playback through the event bus, then opens the full
                    // recommendation dialog.
                    recommendListViewHolder.tv_recommend_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ActionEvent(5000022L, String.valueOf(mVideoId));
                            //暂停视频
                            EventBus.getDefault().post(new VideoPauseContinueEvent());
                            // Without the refresh layout there is no height to size the dialog, so
                            // the dialog is skipped.
                            if (srl_refresh != null) {
                                // Posted so the height is read on the layout's message queue,
                                // after pending work, before the dialog is shown with it.
                                srl_refresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = srl_refresh.getHeight();
                                        new RecommendListDialog().setSubjectVideos(list, height).show(childFragmentManager, "RecommendListDialog");
                                    }
                                });
                            }
                        }
                    });
                    // The recommendation adapter gets the click listener only if one was set
                    // before this bind.
                    if (onRecommendListClick != null) {
                        recommendAdapter.setOnRecommendListClick(onRecommendListClick);
                    }
                } else {
                    recommendListViewHolder.tv_guess_like.setVisibility(View.GONE);
                    recommendListViewHolder.rv_recommend.setVisibility(View.GONE);
                    recommendListViewHolder.tv_recommend_more.setVisibility(View.GONE);
                    recommendListViewHolder.view_line.setVisibility(View.GONE);
                }
                break;
            // Only toggles visibility; the count text itself is not set in this bind.
            case TV_COMMENT_COUNT:
                if (isSpeicalUser){
                    ((RecommendListViewHolder) viewHolder).tv_comment_count.setVisibility(View.VISIBLE);
                } else {
                    if (item.getWatchLevel() > UserConfig.getInstance().level) {
                        ((RecommendListViewHolder) viewHolder).tv_comment_count.setVisibility(View.GONE);
                    } else {
                        ((RecommendListViewHolder) viewHolder).tv_comment_count.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case TV_XUTUAN://合辑
                SubjectHolder subjectHolder = (SubjectHolder) viewHolder;
                // Uses the subject's video list unless opened from an album; an empty list counts
                // as no collection and falls to the hiding branch.
                if (!isFormAlbum && mUserVideoParcel.getSubjectDetailView() != null && mUserVideoParcel.getSubjectDetailView().getVideos() != null && mUserVideoParcel.getSubjectDetailView().getVideos().size() != 0) {
                    SubjectViewParcel subjectDetailView = mUserVideoParcel.getSubjectDetailView();
                    final List<CategoryIndexListParcel> videos = subjectDetailView.getVideos();
                    subjectHolder.relative_content.setVisibility(View.VISIBLE);
                    subjectHolder.recycler_subject.setVisibility(View.VISIBLE);
                    subjectHolder.viewLine.setVisibility(View.VISIBLE);
                    subjectHolder.tvSubjectTitle.setText("合辑：" + subjectDetailView.getTitle() + "(" + subjectDetailView.getVideoCount() + ")");
                    // Keeps the last index whose id equals the current video, e.g. ids 11, 12, 13
                    // with mVideoId 13 give index 2. With no match the previous index stays.
                    for (int i = 0; i < videos.size(); i++) {
                        CategoryIndexListParcel subjectViewParcel = videos.get(i);
                        if (subjectViewParcel.getId() == mVideoId) {
                            indexSubject = i;
                        }
                    }
                    // The adapter gets both the index and the id so it can mark the current video.
                    SubjectListAdapter subjectListAdapter = new SubjectListAdapter(mActivity, videos, indexSubject, mVideoId);
                    subjectListAdapter.setIsFormAlbum(isFormAlbum, albumId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    subjectHolder.recycler_subject.setLayoutManager(linearLayoutManager);
                    subjectHolder.recycler_subject.setAdapter(subjectListAdapter);
                    // The offset is in pixels and uses integer division: a displayWidth of 7 gives
                    // an offset of 2.
                    linearLayoutManager.scrollToPositionWithOffset(indexSubject, CApplication.displayWidth / 3);
                    // Opens the full collection dialog with the same list, current index, album
                    // flags and the current id as the previous video, after pausing playback.
                    subjectHolder.ibtnSubjectMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new VideoPauseContinueEvent());
                            new ActionEvent(5000021L, String.valueOf(mVideoId));
                            // As with recommendations, no refresh layout means no dialog.
                            if (srl_refresh != null) {
                                srl_refresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = srl_refresh.getHeight();
                                        new SubjectListDialog().setSubjectVideos(videos, indexSubject, height).setIsFormAlbum(isFormAlbum, albumId).setPreVideoId(mVideoId).show(childFragmentManager, "SubjectListDialog");
                                    }
                                });
                            }
                        }
                    });
                } else if (isFormAlbum && mUserVideoParcel.getAlbumDetailView() != null && mUserVideoParcel.getAlbumDetailView().getVideos() != null && mUserVideoParcel.getAlbumDetailView().getVideos().size() != 0) {
                    // Same steps as the subject branch but fed from the album detail view, reached
                    // only when isFormAlbum is true.
                    SubjectViewParcel subjectDetailView = mUserVideoParcel.getAlbumDetailView();
                    final List<CategoryIndexListParcel> videos = subjectDetailView.getVideos();
                    subjectHolder.relative_content.setVisibility(View.VISIBLE);
                    subjectHolder.recycler_subject.setVisibility(View.VISIBLE);
                    subjectHolder.viewLine.setVisibility(View.VISIBLE);
                    subjectHolder.tvSubjectTitle.setText("合辑：" + subjectDetailView.getTitle() + "(" + subjectDetailView.getVideoCount() + ")");
                    // Same last-match search as above, writing the shared indexSubject field.
                    for (int i = 0; i < videos.size(); i++) {
                        CategoryIndexListParcel subjectViewParcel = videos.get(i);
                        if (subjectViewParcel.getId() == mVideoId) {
                            indexSubject = i;
                        }
                    }
                    SubjectListAdapter subjectListAdapter = new SubjectListAdapter(mActivity, videos, indexSubject, mVideoId);
                    subjectListAdapter.setIsFormAlbum(isFormAlbum, albumId);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    subjectHolder.recycler_subject.setLayoutManager(linearLayoutManager);
                    subjectHolder.recycler_subject.setAdapter(subjectListAdapter);
                    // Scrolls so the current video sits about a third of the screen width from the
                    // start.
                    linearLayoutManager.scrollToPositionWithOffset(indexSubject, CApplication.displayWidth / 3);
                    subjectHolder.ibtnSubjectMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new VideoPauseContinueEvent());
                            new ActionEvent(5000021L, String.valueOf(mVideoId));
                            if (srl_refresh != null) {
                                srl_refresh.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = srl_refresh.getHeight();
                                        new SubjectListDialog().setSubjectVideos(videos, indexSubject, height).setIsFormAlbum(isFormAlbum, albumId).setPreVideoId(mVideoId).show(childFragmentManager, "SubjectListDialog");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Hides the title area, list and divider when neither source has videos.
                    subjectHolder.relative_content.setVisibility(View.GONE);
                    subjectHolder.recycler_subject.setVisibility(View.GONE);
                    subjectHolder.viewLine.setVisibility(View.GONE);
                }
                break;
            // Position 6: the comment list, shown inside the recommendation layout with its
            // recommendation-only views hidden.
            case TV_COMMENT:
                RecommendListViewHolder commentviewHolder = (RecommendListViewHolder) viewHolder;
                commentviewHolder.tv_guess_like.setVisibility(View.GONE);//猜你喜欢：
                commentviewHolder.view_line.setVisibility(View.GONE);
                // Special users always get the comment list attached with the current builder and
                // listeners.
                if (isSpeicalUser){
                    commentviewHolder.rv_recommend.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    commentviewHolder.rv_recommend.setLayoutManager(manager);
                    commentviewHolder.rv_recommend.setAdapter(mAdapter);
                    mAdapter.setAppPageBuilder(appPageBuilder);
                    mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                } else {
                    // Above the user's level the comments hide and the comment adapter is not
                    // attached in this bind.
                    if (item.getWatchLevel() > UserConfig.getInstance().level) {
                        commentviewHolder.rv_recommend.setVisibility(View.GONE);
                    } else {
                        commentviewHolder.rv_recommend.setVisibility(View.VISIBLE);

                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        commentviewHolder.rv_recommend.setLayoutManager(manager);
                        commentviewHolder.rv_recommend.setAdapter(mAdapter);
                        mAdapter.setAppPageBuilder(appPageBuilder);
                        mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                    }
                }


                break;

        }
    }

    /**
     * Fixed at seven rows once data exists; rows hide their content instead of being removed.
     */
    @Override
    public int getItemCount() {
        return mUserVideoParcel == null ? 0 : TYPE_COUNT;
    }

    /**
     * The id is just the position, which is enough for a list whose rows never move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View type values; they must stay distinct because getItemViewType, onCreateViewHolder and
     * onBindViewHolder all switch on them.
     */
    private static final int TV_TITLE_NUMS = 1;
    private static final int TV_COMMENT = 16;
    private static final int TV_XUTUAN = 4;
    private static final int TV_UPER = 5;
    private static final int TV_FOCUS = 6;
    private static final int TV_RECOMMEND = 7;
    private static final int TV_COMMENT_COUNT = 8;


    /**
     * Positions 0 to 5 map in order to title, reward, author, collection, recommendations and
     * comment count; any other position, here only 6, becomes the comment list.
     */
    @Override
    public int getItemViewType(int position) {
        // Default for positions outside 0 to 5, e.g. position 6 gives 16.
        int type = TV_COMMENT;
        switch (position) {
            case 0:
                type = TV_TITLE_NUMS;
                break;
            case 1:
                type = TV_UPER;
                break;
            case 2:
                type = TV_FOCUS;
                break;
            case 3:
                type = TV_XUTUAN;
                break;
            case 4:
                type = TV_RECOMMEND;
                break;
            case 5:
                type = TV_COMMENT_COUNT;
                break;
        }
        return type;
    }

    /**
     * Stores new data from the loader, hands the hot and regular comment lists to the comment
     * adapter and announces the new parcel on the event bus. It does not call notifyDataSetChanged
     * for the outer rows here. A null parcel is stored but nothing else happens.
     */
    @Override
    public void notifyDataChanged(UGCVideoParcel data, boolean hasMore) {
        this.mUserVideoParcel = data;
        if (mUserVideoParcel != null) {
            // The last argument is true when the page is 1 or lower and false from page 2 on, e.g.
            // page 1 gives true, page 3 gives false.
            mAdapter.updateSeasons(mUserVideoParcel.getHotCommentList(), mUserVideoParcel.getCommentList(), mUserVideoParcel.getPage() > 1 ? false : true);
            // Posts the whole parcel so other screen parts can update from the same data.
            VideoDetailTopChangeEvent videoDetailTopChangeEvent = new VideoDetailTopChangeEvent();
            videoDetailTopChangeEvent.setUserVideoParcel(mUserVideoParcel);
            EventBus.getDefault().post(videoDetailTopChangeEvent);
        }
    }

    /**
     * Empty means no parcel has been stored, not that its lists are empty.
     */
    @Override
    public boolean isEmpty() {
        return mUserVideoParcel == null;
    }

    /**
     * Returns the same parcel instance the rows bind from.
     */
    @Override
    public UGCVideoParcel getData() {
        return mUserVideoParcel;
    }

    /**
     * Changes the video id used by later binds (the collection highlight, tracking events and
     * dialogs) and by the comment adapter, then rebinds every row.
     */
    public void notifyDataSetChanged(long video_id) {
        this.mVideoId = video_id;
        mAdapter.setVideoID(video_id);
        this.notifyDataSetChanged();
    }

    /**
     * Latest recommendation adapter; null until the recommendation row binds with a non-empty
     * list.
     */
    private VideoDetailRecommendAdapter recommendAdapter;

    /**
     * 释放资源
     */
    public void release() {
        // Only the recommendation adapter from the most recent bind is released; earlier ones are
        // not reachable from here.
        if (recommendAdapter != null) {
            recommendAdapter.release();
        }
    }

    /**
     * "猜你喜欢"列表点击事件监听
     */
    public interface RecommendListClickListener {
        /**
         * Receives the tapped recommendation; set through setOnRecommendListClick and handed to
         * each new recommendation adapter as it is bound.
         */
        void onClick(RecommentViewParcel recommentViewParcel);
    }
}
