/*
 * Binds one row of search results, with viewType choosing the kind of parcel the row holds and
 * which views it fills: 1 is a movie or series, 2 a video, 3 a subject collection, and anything
 * else an UP author. Each branch casts the item at pos to its parcel type and fills text and
 * images. It then sets a click listener that opens the matching detail screen and logs a
 * search-result event with the item's id and a fixed code per kind. Any exception during bind,
 * such as a cast that does not fit the viewType or a play count that is not a number, is reported,
 * and the row is left as it stands.
 */
package com.braneren.rrmj.society.function.old.ui.main.search.all.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.bean.MovieSearchParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.bean.SuperVideoPracel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/** * 搜索结果holder */
public final class SearchResultHolder extends BaseItemRender {

    /**
     * Row kind, fixed at construction and passed in alongside the layout resourceId. The two must
     * agree, since each bind branch looks up its own set of view ids.
     */
    int viewType;

    public SearchResultHolder(final Context context, final int resourceId, final ViewGroup parent, final BaseRecyclerViewAdapter adapter, final int viewType) {
        super(context, resourceId, parent, adapter);
        this.viewType = viewType;
    }

    @Override public final void setup() {
        super.setup();
    }

    @Override public final void bind(final int pos) {
        try {

            switch (viewType) {

                // 影视
                case 1:
                    // This cast relies on viewType matching the item's real class. A mismatch
                    // throws ClassCastException, which is caught below.
                    final MovieSearchParcel movie = (MovieSearchParcel) getItem(pos);

                    // llyt_star is hidden for every movie row.
                    holder.obtainView(R.id.llyt_star, LinearLayout.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.tv_arpl_actor, TextView.class).setText(movie.getBrief
                            ());
                    holder.obtainView(R.id.tv_arpl_name, TextView.class).setText(movie.getTitle
                            ());
                    // The view count is parsed with Double.valueOf before formatting. A value that
                    // is not numeric throws NumberFormatException, so the cover and click listener
                    // below are never set for this row.
                    holder.obtainView(R.id.tv_arpl_enname, TextView.class).setText(FileSizeUtils
                            .formatNumber(Double.valueOf(movie.getViewCount())) + "次播放");

                    // The cover goes into iv_arpl_head with a vertical placeholder at 115 by 145.
                    ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, movie.getCover(),
                            holder.obtainView(R.id.iv_arpl_head, SimpleDraweeView.class),
                            115, 145);
                    holder.obtainView(R.id.ll_parent, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long focusID = movie.getId();

                            // 根据媒体类型跳转到剧集或电影详情页
                            String type = movie.getMediaType();
                            // Only a media type of exactly "season" opens the TV detail screen,
                            // with false as its flag. Every other value, including a different
                            // letter case, opens the movie detail screen.
                            if (type.equals("season")) {
                                ActivityUtils.goTVDetailActivity(context, focusID, false);
                            } else {
                                ActivityUtils.goMovieDetailActivity(context, focusID);
                            }
                            // Event code "6" marks a movie-row tap. Video rows send "7", subject
                            // rows "9" and author rows "10".
                            MainAction.playSearchResultEvent(String.valueOf(focusID), "6");
                        }
                    });
                    break;

                // 合辑
                case 3:
                    final SubjectParcel subjectParcel = (SubjectParcel) getItem(pos);

                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, subjectParcel.getCover(),
                            holder.obtainView(R.id.sdv_video, SimpleDraweeView.class),
                            328, 184);

                    holder.obtainView(R.id.tv_title, TextView.class).setText(subjectParcel.getTitle());
                    // The video count and update time are formatted through the album_video_count
                    // and album_update_time string resources, which take the raw values as
                    // arguments.
                    holder.obtainView(R.id.tv_video_count, TextView
                            .class).setText(context.getString(R.string.album_video_count,
                            subjectParcel.getVideoCount()));
                    holder.obtainView(R.id.tv_update_time, TextView
                            .class).setText(context
                            .getString(R.string.album_update_time, subjectParcel.getUpdateTime()));

                    holder.obtainView(R.id.item_up_album, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(final View v) {
                            long focusID = subjectParcel.getId();
                            ActivityUtils
                                    .goUpAlbumDetailActivity(context, focusID);
                            MainAction.playSearchResultEvent(String.valueOf(focusID), "9");
                        }
                    });
                    break;

                // 视频
                case 2:
                    final SuperVideoPracel superVideo = (SuperVideoPracel) getItem(pos);

                    holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(superVideo.getTitle());
                    // An empty or null count hides the play-count view. The else branch sets it
                    // visible again because a recycled row may have been hidden by an earlier
                    // bind.
                    if (TextUtils.isEmpty(superVideo.getViewCount())) {
                        holder.obtainView(R.id.textview_playCount, TextView.class).setVisibility(View.GONE);
                    } else {
                        holder.obtainView(R.id.textview_playCount, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.textview_playCount, TextView
                                .class).setText(FileSizeUtils.formatNumber(Double
                                .valueOf(superVideo.getViewCount())) + "次播放");
                    }
                    // Default display name, used when the author's nickname is empty or null. A
                    // null author makes getAuthor() throw here, and the row falls through to the
                    // catch.
                    String nickName = "字幕菌团";
                    if (!TextUtils.isEmpty(superVideo.getAuthor().getNickName())) {
                        nickName = superVideo.getAuthor().getNickName();
                    }
                    holder.obtainView(R.id.textview_author, TextView.class).setText(nickName);
                    // The duration is cast to int and passed through Tools.generateTime. That
                    // result is handed, together with the textview_danmuCount view, to the
                    // two-argument generateTime.
                    Tools.generateTime(Tools.generateTime((int) superVideo.getDuration()), holder.obtainView(R.id
                            .textview_danmuCount, TextView.class));
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, superVideo.getCover(),
                            holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class), 130, 75);
                    holder.obtainView(R.id.ll_tv_main, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(final View v) {
                            long focusID = superVideo.getId();
                            ActivityUtils.goVideoDetail(context, focusID);
                            MainAction.playSearchResultEvent(String.valueOf(focusID), "7");
                        }
                    });
                    break;

                // UP主
                default:
                    // Covers every viewType other than 1, 2 and 3.
                    final AuthorParcel author = (AuthorParcel) getItem(pos);

                    // Both calls load the head image URL into iv_avatar: first with a horizontal
                    // placeholder at 38 by 38, then through the avatar loader.
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, author.getHeadImgUrl(),
                            (SimpleDraweeView) holder.obtainView(R.id.iv_avatar), 38, 38);
                    ImageLoadUtils.showPictureWithAvatar(context, author.getHeadImgUrl(), holder.obtainView(R.id.iv_avatar, SimpleDraweeView.class));
                    Tools.userAddV(holder.obtainView(R.id.iv_v, ImageView
                            .class), author.getRoleInfo());
                    holder.obtainView(R.id.tv_nick, TextView.class).setText(author.getNickName());
                    holder.obtainView(R.id.tv_signature, TextView.class).setText(author.getSign());
                    holder.obtainView(R.id.rl_item, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long focusID = author.getId();
                            ActivityUtils.goUpMainPageActivity(context, focusID);
                            MainAction.playSearchResultEvent(String.valueOf(focusID), "10");
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Unlike the group holder, no views are hidden here, so a failed row keeps whatever
            // this bind or an earlier one already set.
            ErrorReporter.reportError(e, pos + "-" + adapter.getData());
        }
    }
}
