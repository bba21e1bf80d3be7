package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.category.main.event.CategoryAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 片库剧集、电影列表条目
 *
 */
public final class DramaMovieHolder extends BaseItemRender {

    /**
     * Mode 1 enables episode-count text for drama items. Mode 2 makes plain HotVideoParcel items
     * open the movie detail on click.
     */
    private int displayMode;
    /**
     * Selects which statistics event a drama click fires. Values other than the four cases fire
     * none.
     */
    private String region = "USK";

    public DramaMovieHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter, int displayMode, String region) {
        super(context, R.layout.item_gridview_type_drama_movie, parent, adapter);
        this.displayMode = displayMode;
        this.region = region;
    }

    @Override
    public final void setup() {
        super.setup();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's runtime type decides both the event and the detail screen opened.
                // Other types open something only in mode 2, where they are cast to
                // HotVideoParcel.
                if (getItem(holder.getRealItemPosition()) instanceof RecDramaParcel) {
                    RecDramaParcel parcel = (RecDramaParcel) getItem(holder.getRealItemPosition());
                    // Event failures, including the NullPointerException a null region throws in a
                    // String switch, are reported and swallowed, so the detail screen still opens.
                    try {
                        switch (region) {
                            case "JP":
                                CategoryAction.addCategoryMovieJPSeasonEvent(parcel.getId() + "");
                                break;
                            case "USK":
                                CategoryAction.addCategoryMovieDramaSeasonEvent(parcel.getId() + "");
                                break;
                            case "TH":
                                CategoryAction.addCategoryMovieTHSeasonEvent(parcel.getId() + "");
                                break;
                            case "MOVIE":
                                CategoryAction.addCategoryMovieFilmSeasonEvent(parcel.getId() + "");
                                break;
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ActivityUtils.goNewDramaDetailActivity(context, parcel.getId());
                } else if (getItem(holder.getRealItemPosition()) instanceof CategoryIndexListParcel) {
                    CategoryIndexListParcel parcel = (CategoryIndexListParcel) getItem(holder.getRealItemPosition());
                    // Movie list items always fire the film event, whatever the region.
                    CategoryAction.addCategoryMovieFilmSeasonEvent(parcel.getId() + "");
                    ActivityUtils.goNewMovieDetailActivity(context, parcel.getId());
                } else {
                    if (displayMode == 2) {
                        HotVideoParcel parcel = (HotVideoParcel) getItem(holder.getRealItemPosition());
                        CategoryAction.addCategoryMovieFilmSeasonEvent(parcel.getId() + "");
                        new ActionEvent(2020102L, parcel.getId() + "");
                        ActivityUtils.goNewMovieDetailActivity(context, parcel.getId());
                    }
                }
            }
        });
    }

    @Override
    public final void bind(int position) {
        // Rows are recycled, so every branch sets visibility, text and gravity itself rather than
        // relying on the previous item's state.
        try {
            if (getItem(position) instanceof RecDramaParcel) {
                RecDramaParcel parcel = (RecDramaParcel) getItem(position);
                holder.obtainView(R.id.llyt_numbers, RelativeLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
                if (parcel.isFinish()) {
                    // The count is shown only in mode 1 and only for a real value: not empty, not
                    // "null", not "0". With upInfo "12", a finished drama shows 全12集 and an
                    // ongoing one shows 更新至第12集. Otherwise a finished drama shows 已完结 and an
                    // ongoing one hides the label.
                    if (!TextUtils.isEmpty(parcel.getUpInfo()) && displayMode == 1 && !parcel.getUpInfo().equals("null") && !parcel.getUpInfo().equals("0")) {
                        holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_uper, TextView.class).setText("全" + parcel.getUpInfo() + "集");
                    } else {
                        holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_uper, TextView.class).setText("已完结");
                    }
                } else {
                    if (!TextUtils.isEmpty(parcel.getUpInfo()) && displayMode == 1 && !parcel.getUpInfo().equals("null") && !parcel.getUpInfo().equals("0")) {
                        holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_uper, TextView.class).setText("更新至第" + parcel.getUpInfo() + "集");
                    } else {
                        holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.GONE);
                    }
                }
                // Drama posters load at 100x150 with centered text; video items below load at
                // 180x96 with start-aligned text.
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, parcel.getCover(), holder.obtainView(R.id.iv_poster, SimpleDraweeView.class), 100, 150);
                holder.obtainView(R.id.tv_title, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
                holder.obtainView(R.id.tv_uper, TextView.class).setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (getItem(position) instanceof HotVideoParcel) {
                HotVideoParcel parcel = (HotVideoParcel) getItem(position);
                holder.obtainView(R.id.llyt_numbers, RelativeLayout.class).setVisibility(View.GONE);
                String time = Tools.generateTime(parcel.getVideoDuration());
                TextView durationTextView = holder.obtainView(R.id.tv_comment_count, TextView.class);
                // A zero duration hides the label with INVISIBLE, so the layout keeps its space.
                if (time.equals("00:00") || time.equals("00:00:00")) {
                    durationTextView.setVisibility(View.INVISIBLE);
                } else {
                    durationTextView.setVisibility(View.VISIBLE);
                    durationTextView.setText(time);
                }
                // An empty count leaves the text unchanged. A value that is not a plain int throws
                // NumberFormatException, which the outer catch takes, skipping the rest of this
                // bind.
                if (!TextUtils.isEmpty(parcel.getViewCount())) {
                    double viewCount = Integer.parseInt(parcel.getViewCount());
                    holder.obtainView(R.id.tv_play_count, TextView.class).setText(FileSizeUtils.formatNumber(viewCount));
                }
                holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
                holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.GONE);
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, parcel.getCover(), holder.obtainView(R.id.iv_poster, SimpleDraweeView.class), 180, 96);
                holder.obtainView(R.id.tv_title, TextView.class).setGravity(Gravity.START);
                holder.obtainView(R.id.tv_uper, TextView.class).setGravity(Gravity.START);
            } else if (getItem(position) instanceof CategoryIndexListParcel) {
                CategoryIndexListParcel parcel = (CategoryIndexListParcel) getItem(position);
                holder.obtainView(R.id.llyt_numbers, RelativeLayout.class).setVisibility(View.GONE);
                String time = Tools.generateTime(parcel.getVideoDuration());
                TextView durationTextView = holder.obtainView(R.id.tv_comment_count, TextView.class);
                if (time.equals("00:00") || time.equals("00:00:00")) {
                    durationTextView.setVisibility(View.INVISIBLE);
                } else {
                    durationTextView.setVisibility(View.VISIBLE);
                    durationTextView.setText(time);
                }
                if (!TextUtils.isEmpty(parcel.getViewCount())) {
                    double viewCount = Integer.parseInt(parcel.getViewCount());
                    holder.obtainView(R.id.tv_play_count, TextView.class).setText(FileSizeUtils.formatNumber(viewCount));
                }
                holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
                holder.obtainView(R.id.tv_uper, TextView.class).setVisibility(View.GONE);
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, parcel.getCover(), holder.obtainView(R.id.iv_poster, SimpleDraweeView.class), 180, 96);
                holder.obtainView(R.id.tv_title, TextView.class).setGravity(Gravity.START);
                holder.obtainView(R.id.tv_uper, TextView.class).setGravity(Gravity.START);
            }
        } catch (Exception e) {
            // Any binding error is reported with the position and the adapter's data instead of
            // crashing, so the row may be left half-bound.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
        }
    }
}
