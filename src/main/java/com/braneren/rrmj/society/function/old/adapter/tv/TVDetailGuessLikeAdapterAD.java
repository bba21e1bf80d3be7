/*
 * Shows up to five recommended videos on a detail page, with ad rows mixed in. A list item flagged
 * as a Google ad renders a ready-made ad view, looked up by adapter position in ADposMap. Any
 * other item renders as a video card with cover, title, duration and play count. The card shows a
 * playing overlay when its id equals the id passed to setCurrentPlayId, and tapping it opens that
 * video's detail page. The setters only store values, so changes show up on the next bind.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.ui.widget.old.view.EadAdView;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVDetailGuessLikeAdapterAD extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for ordinary video cards.
     */
    private final static int TYPE_INFO = 1;
    /**
     * View type for ad rows, chosen when the item reports isGoogleAD.
     */
    private final static int TYPE_TOP = 3;

    private LayoutInflater inflater;
    private Context mActivity;
    private AppPageProto.AppPage.Builder appPageBuilder;
    /**
     * Ad views keyed by adapter position, not by data index in any other sense. Each bind of an ad
     * row moves the view stored for that position into the row.
     */
    private HashMap<Integer, View> ADposMap = new HashMap<>();
    private List<RecommentViewParcel> mDatas = new ArrayList<>();
    /**
     * Id of the video now playing; 0 until setCurrentPlayId is called. A card whose id equals it
     * gets the playing overlay.
     */
    private long playId = 0;

    public TVDetailGuessLikeAdapterAD setAppPageBuilder(AppPageProto.AppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    /**
     * Replaces the whole map and does not refresh the list. Ad rows already on screen keep their
     * old view until they are bound again.
     */
    public void setADposMap(HashMap<Integer, View> ADposMap) {
        this.ADposMap = ADposMap;
    }

    public void setCurrentPlayId(long playingId) {
        this.playId = playingId;
    }

    public TVDetailGuessLikeAdapterAD(Context mActivity, List<RecommentViewParcel> mDatas) {
        super();
        this.mActivity = mActivity;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position must be inside mDatas, which getItemCount guarantees for the first five
        // items.
        return mDatas.get(position).isGoogleAD() ? TYPE_TOP : TYPE_INFO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Both layouts use the same holder class; each bind branch touches only the views its row
        // type needs.
        if (viewType == TYPE_TOP) {//AD
            View view = inflater.inflate(R.layout.item_listview_news_google_ad, parent, false);
            holder = new GuessLikeViewHolder(view);
        } else {//Info
            View view = inflater.inflate(R.layout.item_gridview_recommend_video, parent, false);
            holder = new GuessLikeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TOP) {//AD
            final GuessLikeViewHolder viewHolder = (GuessLikeViewHolder) holder;
            try {
                // A recycled holder may still hold the ad from another position, so it is emptied
                // before the new ad goes in.
                viewHolder.flytAd.removeAllViews();
                viewHolder.llItemAll.setVisibility(View.VISIBLE);
                if (ADposMap.size() > 0) {
                    // A position with no map entry yields null here. The exception that follows is
                    // caught below, which hides the row.
                    View ad = ADposMap.get(position);
                    ViewParent parent = ad.getParent();
                    // A View can have only one parent, and addView throws if the ad is still
                    // attached to a row it was shown in earlier.
                    if (parent != null) ((ViewGroup) parent).removeView(ad);
                    viewHolder.flytAd.addView(ad);
                    // EadAdView ads need showView once they are attached.
                    if (ad instanceof EadAdView)
                        ((EadAdView) ad).showView();
                }
                viewHolder.bottomSeparator.setVisibility(View.GONE);
            } catch (Exception e) {
                // Any failure in the ad branch is reported with its position, and the whole item
                // is hidden rather than shown half built.
                ErrorReporter.reportError(e, "AD Error position is " + position);
                viewHolder.llItemAll.setVisibility(View.GONE);
            }
        } else {//info
            final GuessLikeViewHolder viewHolder = (GuessLikeViewHolder) holder;
            final RecommentViewParcel item = mDatas.get(position);
            // Overlay and label are set in both branches so a recycled holder does not keep the
            // highlight from another item.
            if (playId == item.getId()) {
                viewHolder.shadow.setVisibility(View.VISIBLE);
                viewHolder.playingLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shadow.setVisibility(View.GONE);
                viewHolder.playingLabel.setVisibility(View.GONE);
            }
            viewHolder.title.setText(item.getTitle());
            // Empty, "00:00" and "00:00:00" all count as no duration. INVISIBLE keeps the text's
            // space in the layout, so cards stay aligned.
            if (!TextUtils.isEmpty(item.getDuration())
                    && !item.getDuration().equals("00:00") && !item.getDuration().equals("00:00:00")) {
                viewHolder.commentCount.setVisibility(View.VISIBLE);
                viewHolder.commentCount.setText(item.getDuration());
            } else {
                viewHolder.commentCount.setVisibility(View.INVISIBLE);
            }
            // View count wins over play count. Whichever is present is parsed as a number,
            // formatted, and given the plays suffix; with neither, a fixed "X" text is shown.
            if (!TextUtils.isEmpty(item.getViewCount())) {
                viewHolder.playCount.setText(FileSizeUtils.formatNumber(Double.parseDouble(item.getViewCount())) + "次播放");
            } else if (!TextUtils.isEmpty(item.getPlayCount())) {
                viewHolder.playCount.setText(FileSizeUtils.formatNumber(Double.parseDouble(item.getPlayCount())) + "次播放");
            } else {
                viewHolder.playCount.setText("X次播放");
            }
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, item.getCover(), viewHolder.image, 175, 96);
            viewHolder.subjectCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(String.valueOf(item.getId()))) {
                        ActivityUtils.goVideoDetail(mActivity, item.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows: 3 items give 3 rows, 8 items give 5. Items past the fifth
        // are never bound.
        return mDatas.size() <= 5 ? mDatas.size() : 5;
    }

    private final class GuessLikeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemAll;
        private FrameLayout flytAd;
        private View bottomSeparator;
        private LinearLayout subjectCard;
        private TextView title;
        private TextView commentCount;
        private TextView playCount;
        private SimpleDraweeView image;
        private ImageView shadow;
        private TextView playingLabel;

        public GuessLikeViewHolder(View view) {
            super(view);
            llItemAll = (LinearLayout) view.findViewById(R.id.ll_item_all);
            flytAd = (FrameLayout) view.findViewById(R.id.flyt_ad);
            bottomSeparator = view.findViewById(R.id.v_bottom_seperate);
            subjectCard = (LinearLayout) view.findViewById(R.id.cardiew_subject);
            title = (TextView) view.findViewById(R.id.tv_title);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            playCount = (TextView) view.findViewById(R.id.tv_play_count);
            image = (SimpleDraweeView) view.findViewById(R.id.iv_item_show_image);
            shadow = (ImageView) view.findViewById(R.id.iv_shadow);
            playingLabel = (TextView) view.findViewById(R.id.tv_playing);
        }
    }
}
