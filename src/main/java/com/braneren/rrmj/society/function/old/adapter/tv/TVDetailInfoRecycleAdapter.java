/*
 * Shows a season's detail page as five fixed RecyclerView rows: a summary with actors, the episode
 * grid, a recommendation or ad list, a comment count and a nested comment list, with a sticky
 * comment-input bar above the last row. Data arrives through notifyDataChanged, which sorts the
 * play URLs, flags new episodes, splits them into a two-row collapsed list and an overflow list,
 * passes the comments to an inner comment adapter and rebinds every row. The episode row reads the
 * last watched episode from the local database on each bind and reports taps through the listener
 * given to setPlayDramaClick, so that listener must be set before an episode is tapped. Users
 * below the season's watch level, unless Tools.isSpeicalUser accepts their role, see a notice
 * instead of episodes, comment count and comments. The ad slot map is shared with every
 * recommendation adapter built here and with callers of setADposMap.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.PlayUrlParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.SeasonDetailParcel;
import com.braneren.rrmj.society.common.bean.compare.PlayUrlCompare;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentNative;
import com.braneren.rrmj.society.common.ui.widget.old.view.EadAdView;
import com.braneren.rrmj.society.common.ui.widget.old.view.ExpandableLayout;
import com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout.FlowLayout;
import com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout.TagAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.flowlayout.TagFlowLayout;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.main.dramaDetail.ActorListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.litepal.crud.DataSupport;

/**
 * Serves three roles: a RecyclerView adapter for the rows, an IDataAdapter that receives a
 * SeasonDetailParcel through notifyDataChanged and reports it through getData and isEmpty, and a
 * sticky-header adapter for the comment-input bar.
 */
public class TVDetailInfoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<SeasonDetailParcel>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, StorageConstants {
    /**
     * Receives taps on real episode cells; before each call the tapped view gets the episode's
     * parcel, its episode number and the season title as tags under id_target_parcel,
     * id_target_position and id_target_string.
     */
    View.OnClickListener mClick;
    /**
     * Current season data; while it is null getItemCount returns 0, so no bind code runs, and
     * isEmpty reports true.
     */
    SeasonDetailParcel mSeasonDetailParcel;
    BaseActivity mActivity;

    /**
     * Episode number last watched in this season, from getPlayRecord; 0 means no record, in which
     * case the grid highlights episode 1 instead.
     */
    int lastPlayNum;
    /**
     * Fixed at 2, so the setup branch in the constructor always runs.
     */
    private int iType = 2;
    private SparseBooleanArray mCollapsedStatus;
    /**
     * Maps an index in the recommendation list to the ad view shown at that index. The same map
     * object goes to every TVDetailGuessLikeAdapterAD made here, is filled while the row is built
     * from ad config, and is read when "check more" strips the ad slots from the list it opens.
     */
    private HashMap<Integer, View> ADposMap = new HashMap<>();
    private OnSeasonItemClickListener onSeasonItemClickListener;
    /**
     * Maps a site's English name to a logo drawable; the constructor replaces this empty map with
     * CommonUtils.getTVLogo, and the next field with CommonUtils.getTVOtherLogo.
     */
    private Map<String, Integer> mSpinnerArray = new HashMap<String, Integer>();
    private Map<String, Integer> mSpinnerOtherArray = new HashMap<String, Integer>();
    private TVDetailCommentRecycleAdapter.OnCommentClickListener mCommentClick;
    private TVDetailCommentRecycleAdapter.OnLikeClickListener onLikeClick;
    /**
     * Inner comment adapter, created once in the constructor and set as the adapter of the
     * comment-list row on each bind; notifyDataChanged feeds it hot and normal comments.
     */
    private TVDetailCommentRecycleAdapter mAdapter;
    private int oldPosition = 0;
    /**
     * Pixel width of one episode cell, read from dimens in the constructor and used to compute
     * rowCount.
     */
    private int espisodeWidth = 0;
    int rowCount = 0;
    /**
     * Season title, set on a refresh that has play URLs and attached to every episode tap as a
     * tag.
     */
    String TVName = "";
    /**
     * True when there are more episodes than fit in two rows (rowCount * 2); the grid then splits
     * into a collapsed part and an overflow part inside an expandable layout.
     */
    boolean bShowExpanable = false;
    /**
     * Whether the overflow part is shown. The "..." cells set it, and episode_head applies it on
     * each bind, so row 1 keeps its state across rebinds.
     */
    boolean bExpanable = false;
    /**
     * The first rowCount * 2 episodes when the grid is expandable, otherwise every episode.
     */
    private List<PlayUrlParcel> mEpisodeLess = new ArrayList<>();
    /**
     * Episodes after the first two rows, followed by a marker parcel with episode -1 whose cell
     * collapses the grid again.
     */
    private List<PlayUrlParcel> mEpisodeMore = new ArrayList<>();
    private Map<String, Map<String, PlayUrlParcel>> mSourceOpenMap = new HashMap<>();
    public String mSelectSource = "";
    private AppPageProto.AppPage.Builder appPageBuilder;
    private boolean isInit = false;
    private boolean isShowShortText = true;
    /**
     * Season id given by the constructor; used as the text of the "check more" action event.
     */
    private long seasonID = 0;
    /**
     * Reads the logo maps and the episode cell width, then computes how many cells fit in one row;
     * rowCount must be known before notifyDataChanged splits the episodes.
     */
    public TVDetailInfoRecycleAdapter(BaseActivity activity, long seasonId, AppPageProto.AppPage.Builder appPageBuilder) {
        this.mActivity = activity;
        this.seasonID = seasonId;
        this.appPageBuilder = appPageBuilder;
        if (iType == 2) {
            mSpinnerArray = CommonUtils.getTVLogo();
            mSpinnerOtherArray = CommonUtils.getTVOtherLogo();

            espisodeWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.tv_detail_episode_width);
            int paddingLeftWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.padding_left_or_right);
            // Integer division, so a partial cell is dropped. Example: (1080 - 2 * 30) / 90 = 1020
            // / 90 = 11 episodes per row. CApplication.displayWidth is used here as a pixel width,
            // since pixel paddings are subtracted from it.
            rowCount = (CApplication.displayWidth - 2 * paddingLeftWidth) / espisodeWidth;
            mCollapsedStatus = new SparseBooleanArray();

        }
        // The one comment adapter instance; every bind of the comment row reuses it, so comments
        // held in it survive rebinds of this adapter.
        mAdapter = new TVDetailCommentRecycleAdapter(mActivity, null, new ArrayList<>(), "SEASON").setAppPageBuilder(appPageBuilder);
    }

    /**
     * Swaps the ad slot map that later binds of the recommendation row fill and hand to the
     * adapters they create.
     */
    public void setADposMap(HashMap<Integer, View> map) {
        ADposMap = map;
    }

    /**
     * Each setter returns this so calls chain. The two comment listeners are passed to the inner
     * comment adapter on each bind of the comment row, not here, so setting them before the first
     * bind is enough.
     */
    public TVDetailInfoRecycleAdapter setOnCommentClickListener(
            TVDetailCommentRecycleAdapter.OnCommentClickListener onCommentClickListener) {
        this.mCommentClick = onCommentClickListener;
        return this;
    }


    public TVDetailInfoRecycleAdapter setOnLikeClickListener(
            TVDetailCommentRecycleAdapter.OnLikeClickListener onLikeClickListener) {
        this.onLikeClick = onLikeClickListener;
        return this;
    }


    /**
     * Stores a callback that takes a season id.
     */
    public TVDetailInfoRecycleAdapter setOnSeasonItemClick(OnSeasonItemClickListener onSeasonItemClickListener) {
        this.onSeasonItemClickListener = onSeasonItemClickListener;
        return this;
    }


    public TVDetailInfoRecycleAdapter setPlayDramaClick(View.OnClickListener click) {
        this.mClick = click;
        return this;
    }

    /**
     * Re-reads the last watched episode from the database and rebinds every row; before data has
     * arrived it does nothing and just returns this.
     */
    public TVDetailInfoRecycleAdapter updatePlayRecord() {
        if (null != mSeasonDetailParcel) {
            lastPlayNum = getPlayRecord(mSeasonDetailParcel.getId() + "");
            notifyDataSetChanged();
        }
        return this;
    }

    public void getSpinnerData() {

        if (mSeasonDetailParcel != null &&
                mSeasonDetailParcel.getSiteList() != null
                && mSeasonDetailParcel.getSiteList().size() > 0) {
            for (int i = 0; i < mSeasonDetailParcel.getSiteList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                if (mSpinnerOtherArray.containsKey(mSeasonDetailParcel.getSiteList().get(i).getEnSite())) {
                    map.put("ivLogo", R.drawable.qita);
                    map.put("tvName", "来源网络");
                } else {
                    map.put("ivLogo", mSpinnerArray.get(mSeasonDetailParcel.getSiteList().get(i).getEnSite()));
                    map.put("tvName", mSeasonDetailParcel.getSiteList().get(i).getCnSite());
                }
            }
        }
    }

    /**
     * View types come from getItemViewType: 1 summary, 5 episodes, 4 recommendations, 8 comment
     * count, 16 comment list. Any other type would yield a null holder, but getItemViewType gives
     * one of these five for every position below getItemCount.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recycleview_tv_detail_summary, parent, false);
                viewHolder = new IntroViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tvshow_type, parent, false);
                viewHolder = new RecommentTViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recycleview_tv_detail_episode_header, parent, false);
                viewHolder = new EpisodeViewHeaderHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_tvdetail_comment_count_layout2, parent, false);
                viewHolder = new CommentCountHolder(view);
                break;
            case 16:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_recyclerview_recommend_layout, parent, false);
                viewHolder = new RecommendListViewHolder(view);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked once per bind; users it accepts skip every watch-level gate below.
        boolean isAdmin = Tools.isSpeicalUser(UserConfig.getInstance().roleInfo);
        switch (getItemViewType(position)) {
            case 1:
                final IntroViewHolder introHolder = (IntroViewHolder) holder;
                introHolder.tvSummary.setText(mSeasonDetailParcel.getBrief());
                // Each bind starts the summary collapsed at two lines with icon path_1; the click
                // handler below toggles from that state.
                introHolder.tvSummary.setMaxLines(2);
                introHolder.iv_more.setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_1));
                introHolder.tv_area.setText("地区：" + mSeasonDetailParcel.getArea() + "    " + "年份：" + mSeasonDetailParcel.getYear());
                introHolder.tv_type.setText("分类：" + mSeasonDetailParcel.getCat());

                // A new actor adapter and horizontal layout manager are made on every bind. With
                // no actors the actor block is hidden, and the toggle below keeps it hidden.
                if (mSeasonDetailParcel.getActors() != null && mSeasonDetailParcel.getActors().size() > 0) {
                    SeasonActorsAdapter adapter = new SeasonActorsAdapter(mActivity);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    introHolder.recyclerView.setLayoutManager(linearLayoutManager);
                    introHolder.recyclerView.setAdapter(adapter);
                    adapter.updateData(mSeasonDetailParcel);
                } else {
                    introHolder.ll_drama_actor.setVisibility(View.GONE);
                }
                introHolder.ll_drama_msg_tittle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expanded state is read from the view itself: two max lines means
                        // collapsed, so a click switches to 100 lines and shows area, type and any
                        // actors; a click while expanded goes back to 2 lines and hides all three.
                        boolean unExpanded = introHolder.tvSummary.getMaxLines() == 2;
                        final int nodes = unExpanded ? 100 : 2;
                        introHolder.tv_area.setVisibility(nodes == 2 ? View.GONE : View.VISIBLE);
                        introHolder.tv_type.setVisibility(nodes == 2 ? View.GONE : View.VISIBLE);
                        introHolder.tvSummary.setMaxLines(nodes);
                        Drawable drawable = nodes == 2 ?
                                CApplication.getContext().getResources().getDrawable(R.drawable.path_1)
                                : CApplication.getContext().getResources().getDrawable(R.drawable.path_2);
                        introHolder.iv_more.setImageDrawable(drawable);
                        if (nodes == 2) {
                            introHolder.ll_drama_actor.setVisibility(View.GONE);
                        } else {
                            if (mSeasonDetailParcel.getActors() != null && mSeasonDetailParcel.getActors().size() > 0) {
                                introHolder.ll_drama_actor.setVisibility(View.VISIBLE);
                            } else {
                                introHolder.ll_drama_actor.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            case 4:
                final RecommentTViewHolder holder1 = (RecommentTViewHolder) holder;
                // With recommendations present they are listed through the shared ad map, and
                // "check more" appears only when there are more than five items, e.g. six.
                if (mSeasonDetailParcel != null && mSeasonDetailParcel.getRecommendVideoList() != null && mSeasonDetailParcel.getRecommendVideoList().size() > 0) {
                    holder1.llytRoot.setVisibility(View.VISIBLE);
                    TVDetailGuessLikeAdapterAD adapter = new TVDetailGuessLikeAdapterAD(mActivity, mSeasonDetailParcel.getRecommendVideoList());
                    adapter.setAppPageBuilder(appPageBuilder);
                    adapter.setADposMap(ADposMap);
                    holder1.rv.setAdapter(adapter);
                    if (mSeasonDetailParcel.getRecommendVideoList().size() > 5) {
                        holder1.tvCheckMore.setVisibility(View.VISIBLE);
                    } else {
                        holder1.tvCheckMore.setVisibility(View.GONE);
                    }
                    holder1.tvCheckMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<RecommentViewParcel> mData = new ArrayList<>(mSeasonDetailParcel.getRecommendVideoList());
                            if (ADposMap != null && ADposMap.size() > 0) {
                                Iterator<Map.Entry<Integer, View>> entries = new TreeMap<>(ADposMap).descendingMap().entrySet().iterator();
                                while (entries.hasNext()) {
                                    Map.Entry<Integer, View> entry = entries.next();
                                    // The cast selects List.remove(int index). An Integer argument
                                    // would call remove(Object) and search for an equal element
                                    // instead. Each ADposMap key is an ad slot index, removed
                                    // before the full list opens: from a copy, so the row keeps
                                    // its ads for the next tap, and the highest first, so no
                                    // removal shifts a slot still to come.
                                    mData.remove((int) entry.getKey());
                                }
                            }
                            // Creates an ActionEvent with id 7000007 and the season id as text
                            // before the full list opens.
                            new ActionEvent(7000007L, seasonID + "");
                            ActivityUtils.goMoreRecomActivity(mActivity, mData);
                        }
                    });
                } else {//广告
                    // Without recommendations the row holds only ad placeholders built from the ad
                    // config string, so its list may stay empty.
                    List<RecommentViewParcel> mData = new ArrayList<>();
                    Gson gson = new Gson();
                    // A null or empty config skips parsing, leaving mData empty and the row
                    // showing an empty list.
                    String viewString = CApplication.getAdViewString();
                    if (!TextUtils.isEmpty(viewString)) {
                        List<ADListControlParcel> listcontrol = gson.fromJson(viewString,
                                new TypeToken<List<ADListControlParcel>>() {
                                }.getType());
                        List<ADListControlParcel> listcontrol2 = new ArrayList<>();
                        for (int i = 0; i < listcontrol.size(); i++) {
                            // Only config entries with position id 16 belong to this row.
                            if (listcontrol.get(i).getPositionId() == 16) {
                                listcontrol2.add(listcontrol.get(i));
                            }
                        }
                        // Sorted ascending by sequence so that each ad lands in its sequence's
                        // place among those before it.
                        Collections.sort(listcontrol2, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return ((ADListControlParcel) lhs).getSequence() - ((ADListControlParcel) rhs).getSequence();
                            }
                        });
                        if (listcontrol2.size() > 0) {
                            for (int i = 0; i < listcontrol2.size(); i++) {
                                // Each ad goes in at index sequence - 1 of a list that starts
                                // empty, or at its end while the list is shorter. Sequences with
                                // gaps, not starting at 1, or after a "WYYD" entry (which adds
                                // nothing) run past the end. Example: sequences 1 and 3 put the
                                // second ad at index 1 of the one-element list.
                                int index = Math.min(listcontrol2.get(i).getSequence() - 1, mData.size());
                                // Each known SDK type inserts a placeholder parcel flagged with
                                // setIsGoogleAD(true) at index and stores that SDK's view under
                                // the same index in ADposMap, so the list adapter can find the
                                // view for that slot; any view already under that index is
                                // replaced. "WYYD" and types not listed add nothing.
                                switch (listcontrol2.get(i).getSdktype()) {
                                    // The own ad view is bound straight from the control entry.
                                    case "RRMJ":
                                        RecommentViewParcel ownParcel = new RecommentViewParcel();
                                        ownParcel.setIsGoogleAD(true);
                                        mData.add(index, ownParcel);
                                        ADOwnView adView = new ADOwnView(mActivity);
                                        adView.controlParcel = listcontrol2.get(i);
                                        ADposMap.put(index, adView.bindAd());
                                        break;
                                    // The Tencent native view takes its position id from the
                                    // entry's target URL field.
                                    case "GDT":
                                        RecommentViewParcel gdtParcel = new RecommentViewParcel();
                                        gdtParcel.setIsGoogleAD(true);
                                        mData.add(index, gdtParcel);
                                        AdViewTencentNative gdtAdView = new AdViewTencentNative(mActivity);
                                        gdtAdView.appId = "YOUR_GDT_APP_ID";
                                        gdtAdView.posId = listcontrol2.get(i).getTargetUrl();
                                        ADposMap.put(index, gdtAdView.loadAd());
                                        break;
                                    // A fixed AdMob banner whose ad unit id is the entry's target
                                    // URL field.
                                    case "ADMOB":
                                        RecommentViewParcel admobParcel = new RecommentViewParcel();
                                        admobParcel.setIsGoogleAD(true);
                                        mData.add(index, admobParcel);
                                        AdViewGoogle adViewGoogle = new AdViewGoogle(mActivity);
                                        adViewGoogle.fixedBanner = true;
                                        adViewGoogle.adUnitId = listcontrol2.get(i).getTargetUrl();
                                        ADposMap.put(index, adViewGoogle.loadAd());
                                        break;
                                    // The EAD view is built from the whole control entry.
                                    case "EAD":
                                        RecommentViewParcel eadParcel = new RecommentViewParcel();
                                        eadParcel.setIsGoogleAD(true);
                                        mData.add(index, eadParcel);
                                        EadAdView adView2 = new EadAdView(mActivity);
                                        adView2.parcel = listcontrol2.get(i);
                                        ADposMap.put(index, adView2.init());
                                        break;
                                    case "WYYD":
                                        break;
                                }
                            }

                        }
                    }
                    // Same adapter type as the other branch and the same shared ad map; "check
                    // more" stays hidden because the list holds only ads.
                    TVDetailGuessLikeAdapterAD adapter = new TVDetailGuessLikeAdapterAD(mActivity, mData);
                    adapter.setAppPageBuilder(appPageBuilder);
                    adapter.setADposMap(ADposMap);
                    holder1.rv.setAdapter(adapter);
                    holder1.llytRoot.setVisibility(View.VISIBLE);
                    holder1.tvCheckMore.setVisibility(View.GONE);

                }
                break;
            case 5:
                // Exactly one of three panels ends up visible: the episode grid, the watch-level
                // notice or the no-episode notice.
                final EpisodeViewHeaderHolder episodeViewHeaderHolder = (EpisodeViewHeaderHolder) holder;
                // Users accepted by the role check skip the level test; only an empty play URL
                // list hides their grid.
                if (isAdmin) {

                    if (mSeasonDetailParcel.getPlayUrlList() == null
                            || mSeasonDetailParcel.getPlayUrlList().size() == 0) {
                        episodeViewHeaderHolder.rl_center_view.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_not_episode.setVisibility(View.VISIBLE);
                    } else {
                        episodeViewHeaderHolder.rl_center_view.setVisibility(View.VISIBLE);
                        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_not_episode.setVisibility(View.GONE);
                        episode_head(episodeViewHeaderHolder);
                    }
                } else {
                    // The level test comes first, so a user below the watch level sees the level
                    // notice even when the season has no episodes.
                    if (UserConfig.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        episodeViewHeaderHolder.rl_center_view.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.VISIBLE);
                        episodeViewHeaderHolder.rlyt_not_episode.setVisibility(View.GONE);
                    } else if (mSeasonDetailParcel.getPlayUrlList() == null
                            || mSeasonDetailParcel.getPlayUrlList().size() == 0) {
                        episodeViewHeaderHolder.rl_center_view.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_not_episode.setVisibility(View.VISIBLE);
                    } else {
                        episodeViewHeaderHolder.rl_center_view.setVisibility(View.VISIBLE);
                        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.GONE);
                        episodeViewHeaderHolder.rlyt_not_episode.setVisibility(View.GONE);
                        episode_head(episodeViewHeaderHolder);
                    }
                }
                break;
            case 8:
                // The count text is hidden only for users who fail the role check and are below
                // the watch level.
                CommentCountHolder commentCountHolder = (CommentCountHolder) holder;
                if (isAdmin) {
                    commentCountHolder.tvCount.setVisibility(View.VISIBLE);
                } else {
                    if (UserConfig.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        commentCountHolder.tvCount.setVisibility(View.GONE);
                    } else {
                        commentCountHolder.tvCount.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 16:
                // The guess-like title and divider are always hidden in this row. When the
                // comments are shown, a new vertical layout manager is set and the shared comment
                // adapter is attached again; the listeners are reapplied each time, so ones set
                // after the first bind still take effect.
                RecommendListViewHolder recommendListViewHolder = (RecommendListViewHolder) holder;
                recommendListViewHolder.tv_guess_like.setVisibility(View.GONE);
                recommendListViewHolder.view_line.setVisibility(View.GONE);
                if (isAdmin) {
                    recommendListViewHolder.rv_recommend.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recommendListViewHolder.rv_recommend.setLayoutManager(manager);
                    recommendListViewHolder.rv_recommend.setAdapter(mAdapter);
                    mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                } else {
                    if (UserConfig.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
                        recommendListViewHolder.rv_recommend.setVisibility(View.GONE);
                    } else {
                        recommendListViewHolder.rv_recommend.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recommendListViewHolder.rv_recommend.setLayoutManager(manager);
                        recommendListViewHolder.rv_recommend.setAdapter(mAdapter);
                        mAdapter.setOnCommentClickListener(mCommentClick).setOnLikeClickListener(onLikeClick);
                    }
                }
                break;
        }
    }

    @Override
    public void notifyDataChanged(SeasonDetailParcel seasonDetailParcel, boolean refresh) {
        mSeasonDetailParcel = seasonDetailParcel;
        if (null != mSeasonDetailParcel) {
            if (refresh) {
                mEpisodeLess.clear();
                mEpisodeMore.clear();
                getSpinnerData();
                if (mSeasonDetailParcel!= null) {
                    if (null != mSeasonDetailParcel.getPlayUrlList() && mSeasonDetailParcel.getPlayUrlList().size() > 0) {
                        // Sorts the parcel's own list in place, so indexes in mEpisodeLess match
                        // indexes in getPlayUrlList; the collapsed grid's tap handler relies on
                        // this when it clears the new flag by position.
                        Collections.sort(mSeasonDetailParcel.getPlayUrlList(), new PlayUrlCompare());
                        // Marks each play URL whose episode equals an entry of the new-episode
                        // list; both lists are walked in full, so a repeated entry just sets the
                        // flag again.
                        if (null != mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList() && mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().size() != 0) {
                            for (int i = 0; i < mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().size(); i++) {
                                for (int j = 0; j < mSeasonDetailParcel.getPlayUrlList().size(); j++) {
                                    if (mSeasonDetailParcel.getPlayUrlList().get(j).getEpisode() == Integer.valueOf(mSeasonDetailParcel.getMyFavoSeasonNewEpsiodeNoList().get(i))) {
                                        mSeasonDetailParcel.getPlayUrlList().get(j).setNew(true);
                                    }
                                }
                            }
                        }
                        // Example: rowCount 11 gives a limit of 22; 30 episodes make the grid
                        // expandable, exactly 22 do not.
                        bShowExpanable = mSeasonDetailParcel.getPlayUrlList().size() > (rowCount * 2) ? true : false;
                        if (bShowExpanable) {
                            // Example: with 30 episodes and rowCount 11 the loop breaks at i = 21
                            // holding 22 episodes; the next loop adds indices 22 to 29 to
                            // mEpisodeMore and, at i = 30, the episode -1 marker, 9 entries in
                            // all.
                            int i;
                            for (i = 0; i < mSeasonDetailParcel.getPlayUrlList().size(); i++) {
                                mEpisodeLess.add(mSeasonDetailParcel.getPlayUrlList().get(i));
                                if (mEpisodeLess.size() == rowCount * 2)
                                    break;
                            }
                            // without a break, continue from the last index so the collapse marker is still added
                            if (i == mSeasonDetailParcel.getPlayUrlList().size())
                                i--;
                            // Running up to and including size gives one extra pass, which adds
                            // the collapse marker after the last real episode.
                            for (i = i + 1; i <= mSeasonDetailParcel.getPlayUrlList().size(); i++)  {
                                if (i != mSeasonDetailParcel.getPlayUrlList().size()){
                                    mEpisodeMore.add(mSeasonDetailParcel.getPlayUrlList().get(i));
                                }else{
                                    PlayUrlParcel urlParcel=new PlayUrlParcel();
                                    urlParcel.setEpisode(-1);
                                    mEpisodeMore.add(urlParcel);
                                }
                            }
                        } else {
                            for (int i = 0; i < mSeasonDetailParcel.getPlayUrlList().size(); i++) {
                                mEpisodeLess.add(mSeasonDetailParcel.getPlayUrlList().get(i));
                            }

                        }
                        // The title is only refreshed when the season has play URLs.
                        TVName = mSeasonDetailParcel.getTitle();
                    }
                }
            }
            // Comments are passed on every call, refresh or not; the last argument is true when
            // the parcel's page is 1 or lower.
            mAdapter.updateSeasons(mSeasonDetailParcel.getHotCommentList(), mSeasonDetailParcel.getCommentList(), mSeasonDetailParcel.getPage() <= 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public SeasonDetailParcel getData() {
        return mSeasonDetailParcel;
    }

    @Override
    public boolean isEmpty() {
        return mSeasonDetailParcel == null;
    }

    @Override
    public long getHeaderId(int position) {
        boolean isAdmin = Tools.isSpeicalUser(UserConfig.getInstance().roleInfo);
        if (isAdmin) {
            if (position == 4) {
                return 9;
            }
        } else if (UserConfig.getInstance().level < mSeasonDetailParcel.getWatchLevel()) {
            return -99;
        } else if (position == 4) {
            return 9;
        }
        return -99;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_tvdetail_comment_input_layout, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder header = (HeaderViewHolder) holder;
        ImageLoadUtils2.showPictureWithAvatar(mActivity, UserConfig.getInstance().headImgUrl, header.ivAvatar, 45, 45);
        header.ivOfficialFlag.setVisibility(View.GONE);
        header.img_share.setBackgroundResource(R.drawable.btn_input_2);

    }

    @Override
    public int getItemCount() {
        return mSeasonDetailParcel == null ? 0 : 5;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        switch (position) {
            case 0:
                itemViewType = 1;
                break;
            case 1:
                itemViewType = 5;
                break;
            case 2:
                itemViewType = 4;
                break;
            case 3:
                itemViewType = 8;
                break;
            case 4:
                itemViewType = 16;
                break;
        }
        return itemViewType;
    }

    /**
     * Queries PlayingRecord rows with this seasonId through LitePal and returns the episode of the
     * one with the latest close time; on a tie the earlier row in query order wins because the
     * test is strict. Example: close times 100 (episode 3), 250 (episode 5) and 250 (episode 7)
     * give 5. No rows give 0.
     */
    private int getPlayRecord(String idStr) {
        int episode = 0;
        List<PlayingRecord> record = DataSupport.where("seasonId = ?", idStr).find(PlayingRecord.class);
        if (null != record && record.size() > 0) {
            PlayingRecord temp = record.get(0);
            for (int i = 0; i < record.size(); i++) {
                if (record.get(i).getCloseTime() > temp.getCloseTime()) {
                    temp = record.get(i);
                }
            }
            episode = temp.getEpisode();
        }
        return episode;
    }

    //一大串的剧集
    private void episode_head(final EpisodeViewHeaderHolder episodeViewHeaderHolder) {
        episodeViewHeaderHolder.rl_center_view.setVisibility(View.VISIBLE);
        episodeViewHeaderHolder.rlyt_level_not_enough.setVisibility(View.GONE);
        lastPlayNum = getPlayRecord(mSeasonDetailParcel.getId() + "");
        // The "last watched" line appears only when a record exists; otherwise it is hidden.
        if (null != mSeasonDetailParcel && lastPlayNum != 0) {
            episodeViewHeaderHolder.tvPlayRecord.setVisibility(View.VISIBLE);
            episodeViewHeaderHolder.tvPlayRecord.setText("上次观看到第" + lastPlayNum + "集");
        } else {
            episodeViewHeaderHolder.tvPlayRecord.setText("无观看记录");
            episodeViewHeaderHolder.tvPlayRecord.setVisibility(View.GONE);
        }

        // Applies the saved expanded flag on each bind; when the grid is not expandable the
        // layout's state is left alone.
        if (bShowExpanable)
            episodeViewHeaderHolder.el_item_tv_episode.setExpanded(bExpanable, true);
        // Collapsed-grid cells: the last watched episode, or episode 1 when there is no record, is
        // drawn blue with its number cleared; every other cell shows its number on a white-gray
        // background.
        TagAdapter adapter = new TagAdapter<PlayUrlParcel>(mEpisodeLess) {
            @Override
            public View getView(FlowLayout parent, final int position, final PlayUrlParcel parcel) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_tv_detail, parent, false);
                TextView btnTitleNum = (TextView) v.findViewById(R.id.btn_item_show_episode);
                if (lastPlayNum != 0 && lastPlayNum == parcel.getEpisode()) {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_transparent_blue);
                    btnTitleNum.setText("");
                } else if (lastPlayNum == 0 && parcel.getEpisode() == 1) {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_transparent_blue);
                    btnTitleNum.setText("");
                } else {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.black));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_white_gray);
                    btnTitleNum.setText(String.valueOf(parcel.getEpisode()));
                }
                View iv_item_show_new = v.findViewById(R.id.iv_item_show_new);
                iv_item_show_new.setVisibility(parcel.isNew() ? View.VISIBLE : View.GONE);
                // While the grid is collapsed, the last cell of the two rows (index rowCount * 2 -
                // 1) shows "..." instead of its number; tapping it sets bExpanable and rebinds row
                // 1, which expands the layout. Example: with rowCount 11, index 21 shows "..." and
                // that episode can be picked only once the grid is expanded.
                if (bShowExpanable && position == rowCount * 2 - 1 && !episodeViewHeaderHolder.el_item_tv_episode.isExpanded()) {
                    btnTitleNum.setEnabled(true);
                    btnTitleNum.setText("...");
                    btnTitleNum.setBackgroundResource(R.drawable.shape_white_gray);
                }
                btnTitleNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bShowExpanable && position == rowCount * 2 - 1 && !episodeViewHeaderHolder.el_item_tv_episode.isExpanded()) {
                            bExpanable = true;
                            TVDetailInfoRecycleAdapter.this.notifyItemChanged(1);
                        } else {
                            // The position here indexes the sorted play URL list because
                            // mEpisodeLess is its prefix. The new flag is cleared and every row
                            // rebound before the tags are set and mClick runs.
                            mSeasonDetailParcel.getPlayUrlList().get(position).setNew(false);//去掉new标志
                            TVDetailInfoRecycleAdapter.this.notifyDataSetChanged();
                            v.setTag(R.id.id_target_parcel, parcel);
                            v.setTag(R.id.id_target_position, parcel.getEpisode());
                            v.setTag(R.id.id_target_string, TVName);
                            mClick.onClick(v);
                        }
                    }
                });
                return v;
            }
        };
        // Overflow-grid cells use the same styling, except that the episode -1 marker shows "..."
        // and collapses the grid when tapped.
        TagAdapter adapter1 = new TagAdapter<PlayUrlParcel>(mEpisodeMore) {
            @Override
            public View getView(FlowLayout parent, final int position, final PlayUrlParcel parcel) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_tv_detail, parent, false);
                TextView btnTitleNum = (TextView) v.findViewById(R.id.btn_item_show_episode);
                if (lastPlayNum != 0 && lastPlayNum == parcel.getEpisode()) {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_transparent_blue);
                    btnTitleNum.setText("");
                } else if (lastPlayNum == 0 && parcel.getEpisode() == 1) {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_transparent_blue);
                    btnTitleNum.setText("");
                } else {
                    btnTitleNum.setTextColor(mActivity.getResources().getColor(R.color.black));
                    btnTitleNum.setBackgroundResource(R.drawable.shape_white_gray);
                    btnTitleNum.setText(String.valueOf(parcel.getEpisode()));
                }
                View iv_item_show_new = v.findViewById(R.id.iv_item_show_new);
                iv_item_show_new.setVisibility(parcel.isNew() ? View.VISIBLE : View.GONE);
                if (Integer.valueOf(parcel.getEpisode()) == -1) {
                    btnTitleNum.setEnabled(true);
                    btnTitleNum.setText("...");
                    btnTitleNum.setBackgroundResource(R.drawable.shape_white_gray);
                }
                btnTitleNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the marker clears bExpanable and rebinds row 1. Any other cell
                        // clears the new flag on its own parcel, the same object held in the play
                        // URL list, then reports the tap through mClick.
                        if (Integer.valueOf(parcel.getEpisode()) == -1) {
                            bExpanable = false;
                            TVDetailInfoRecycleAdapter.this.notifyItemChanged(1);
                        } else {
                            parcel.setNew(false);//去掉new标志
                            TVDetailInfoRecycleAdapter.this.notifyDataSetChanged();
                            v.setTag(R.id.id_target_parcel, parcel);
                            v.setTag(R.id.id_target_position, parcel.getEpisode());
                            v.setTag(R.id.id_target_string, TVName);
                            mClick.onClick(v);
                        }
                    }
                });
                return v;
            }
        };
        // Both flow layouts get new adapters on every bind; the expandable layout decides whether
        // the overflow grid is visible.
        episodeViewHeaderHolder.tfl_item_tv_episode_less.setAdapter(adapter);
        episodeViewHeaderHolder.tfl_item_tv_episode_more.setAdapter(adapter1);
    }

    /**
     * Holds the sticky comment-input bar's avatar, official flag and share image.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivAvatar;
        private ImageView ivOfficialFlag;
        private ImageView img_share;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            ivOfficialFlag = (ImageView) itemView.findViewById(R.id.iv_official_flag);
            img_share = (ImageView) itemView.findViewById(R.id.img_share);
        }
    }

    /**
     * Holds the two episode grids, their expandable container, the last-watched text and the three
     * panels of which the bind shows exactly one.
     */
    public class EpisodeViewHeaderHolder extends RecyclerView.ViewHolder {
        public TagFlowLayout tfl_item_tv_episode_less;
        public TagFlowLayout tfl_item_tv_episode_more;
        public ExpandableLayout el_item_tv_episode;
        public TextView tvPlayRecord;
        private RelativeLayout rlyt_level_not_enough;
        private RelativeLayout rlyt_not_episode;
        private RelativeLayout rl_center_view;

        public EpisodeViewHeaderHolder(View v) {
            super(v);
            rlyt_level_not_enough = (RelativeLayout) v.findViewById(R.id.rlyt_level_not_enough);
            rl_center_view = (RelativeLayout) v.findViewById(R.id.rl_center_view);
            el_item_tv_episode = (ExpandableLayout) v.findViewById(R.id.el_item_tv_episode);
            tfl_item_tv_episode_less = (TagFlowLayout) v.findViewById(R.id.tfl_item_tv_episode_less);
            tfl_item_tv_episode_more = (TagFlowLayout) v.findViewById(R.id.tfl_item_tv_episode_more);
            tvPlayRecord = (TextView) v.findViewById(R.id.tv_item_tv_recorde);
            rlyt_not_episode = (RelativeLayout) v.findViewById(R.id.rlyt_not_episode);
        }
    }

    /**
     * Holds the summary text, expand icon, area and type lines, the clickable title bar and the
     * actor block with its list.
     */
    public class IntroViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSummary;
        private ImageView iv_more;
        private TextView tv_area;
        private TextView tv_type;
        private LinearLayout ll_drama_msg_tittle;
        private LinearLayout ll_drama_actor;
        RecyclerView recyclerView;

        public IntroViewHolder(View v) {
            super(v);
            iv_more = (ImageView) v.findViewById(R.id.iv_more);
            tvSummary = (TextView) v.findViewById(R.id.tv_summary);
            tv_area = (TextView) v.findViewById(R.id.tv_drama_area);
            tv_type = (TextView) v.findViewById(R.id.tv_drama_type);
            recyclerView = (RecyclerView) v.findViewById(R.id.rv_video_detail_tags);
            ll_drama_msg_tittle = (LinearLayout) v.findViewById(R.id.ll_drama_msg_tittle);
            ll_drama_actor = (LinearLayout) v.findViewById(R.id.ll_drama_actor);
        }
    }

    public class ActorViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvActor;
        private LinearLayout llytActor;
        private ActorListAdapter adapter;

        public ActorViewHolder(View v) {
            super(v);
            llytActor = (LinearLayout) v.findViewById(R.id.llyt_actor);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvActor = (RecyclerView) v.findViewById(R.id.rv_actor);
            rvActor.setLayoutManager(manager);
            adapter = new ActorListAdapter(mActivity);
            rvActor.setAdapter(adapter);
        }
    }

    /**
     * The vertical layout manager is set once here, so binds only swap the list's adapter; the
     * "more" link is hidden at construction and never shown by this class.
     */
    public class RecommentTViewHolder extends RecyclerView.ViewHolder {
        public QuickListAdapter<RecommentViewParcel> seasonAdapter;
        public TextView tv_type;
        public TextView tv_more;
        public RecyclerView rv;
        public LinearLayout llytRoot;
        public TextView tvCheckMore;

        public RecommentTViewHolder(View v) {
            super(v);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_more = (TextView) v.findViewById(R.id.tv_more);
            tv_more.setVisibility(View.GONE);
            rv = (RecyclerView) v.findViewById(R.id.rv_tvshow);
            llytRoot = (LinearLayout) v.findViewById(R.id.llyt_root);
            tvCheckMore = (TextView) v.findViewById(R.id.tv_check_more);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
        }
    }

    /**
     * Holds the comment count text whose visibility follows the watch-level gate.
     */
    public class CommentCountHolder extends RecyclerView.ViewHolder {
        private TextView tvCount;

        public CommentCountHolder(View v) {
            super(v);
            tvCount = (TextView) v.findViewById(R.id.tv_comment_count);
        }
    }

    /**
     * Holds the nested comment list plus the title and divider that the bind always hides.
     */
    public class RecommendListViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_recommend;
        private TextView tv_comment_count;
        private TextView tv_guess_like;
        private View view_line;

        public RecommendListViewHolder(View v) {
            super(v);
            rv_recommend = (RecyclerView) v.findViewById(R.id.rv_recommend);
            tv_comment_count = (TextView) v.findViewById(R.id.tv_comment_count);
            tv_guess_like = (TextView) v.findViewById(R.id.tv_guess_like);
            view_line = v.findViewById(R.id.view_line);
        }
    }

    /**
     * Callback taking a season id; setOnSeasonItemClick stores it.
     */
    public interface OnSeasonItemClickListener {
        void onClick(long id);
    }
}
