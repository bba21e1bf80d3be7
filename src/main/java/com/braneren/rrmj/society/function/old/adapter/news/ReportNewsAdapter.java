/*
 * Binds news article records into list rows using one of two layouts chosen at construction. Mode
 * 1 uses the single-image layout with brief and comment count, and every other mode uses the
 * criticism layout. Mode 0 fills that layout with the author's avatar, badge and a styled byline.
 * Each convert branch looks up ids from its own layout, so displayMode and the layout must agree.
 * Every mode then sets the poster image and title, and data arrives through notifyDataChanged,
 * which replaces on hasMore and appends otherwise.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.List;

/**
 * 资讯列表
 */
public final class ReportNewsAdapter extends QuickAdapter implements com.shizhefei.mvc.IDataAdapter {

    /** 0: 评论布局 1: 单图布局 */
    private int displayMode = 1;

    private Activity activity;

    @Override
    public void convert(ListViewHolder holder, final Object item) {
        final ReportView4ListParcel detail = (ReportView4ListParcel) item;
        if (displayMode == 0) {
            // The author may be null, so each author field falls back to null or an empty name
            // instead of being dereferenced.
            String roleInfo = detail.getAuthor() != null ? detail.getAuthor().getRoleInfo() : null;
            Tools.userAddV(holder.getImageView(R.id.iv_item_confirm), roleInfo);
            ImageLoadUtils.showPictureWithAvatar(activity,
                    detail.getAuthor() != null ? detail.getAuthor().getHeadImgUrl() : null,
                    (ImageView) holder.getView(R.id.iv_item_head_image));
            String nickName = "";
            if (detail.getAuthor() != null && !TextUtils.isEmpty(detail.getAuthor().getNickName())) {
                nickName = detail.getAuthor().getNickName();
            }
            // The byline is built in pieces on one TextView: grey "name 评 ", then the series name
            // in blue when present, then six spaces and the grey comment count. setText resets the
            // view before the appends, so recycled rows don't accumulate text.
            SpannableStringBuilder nameStyle = new SpannableStringBuilder(nickName + " 评 ");
            nameStyle.setSpan(new TextAppearanceSpan(activity, R.style.Font_10_color_99_99_99), 0, (nickName + " 评 ")
                    .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_item_show_series_name)).setText(nameStyle);
            if (detail.getSeriesName() != null) {
                SpannableStringBuilder seriesNameStyle = new SpannableStringBuilder(detail.getSeriesName());
                seriesNameStyle.setSpan(new TextAppearanceSpan(activity, R.style.Font_10_color_00_a2_ff), 0, detail
                        .getSeriesName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_item_show_series_name)).append(seriesNameStyle);
            }
            // 12 comments gives "12评论", and the span covers all 4 characters.
            SpannableStringBuilder readCountStyle = new SpannableStringBuilder(detail.getCommentCount() + "评论");
            readCountStyle.setSpan(new TextAppearanceSpan(activity, R.style.Font_10_color_99_99_99), 0,
                    (detail.getCommentCount() + "阅读").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_item_show_series_name)).append("      ");
            ((TextView) holder.getView(R.id.tv_item_show_series_name)).append(readCountStyle);
        } else if (displayMode == 1) {
            // The single-image layout shows the brief and the comment count as plain text.
            holder.setText(R.id.tv_item_show_content, detail.getBrief());
            holder.setText(R.id.tv_item_show_comment_number, String.valueOf(detail.getCommentCount()));
        }
        // Poster and title are set in every mode, so both layouts need these ids.
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, detail.getPosterUrl(),
                (ImageView) holder.getView(R.id.iv_item_show_image));
        holder.setText(R.id.tv_item_show_title, detail.getTitle());
    }

    @Override
    public void notifyDataChanged(Object responseObject, boolean hasMore) {
        // When hasMore is true, this page replaces the list; otherwise it is appended.
        List rviews = (List) responseObject;
        if (hasMore) {
            replaceAll(rviews);
        } else {
            addAll(rviews);
        }
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    /***
     * 构造，传入displayMode
     * 
     * @param activity
     * @param displayMode 0: 评论布局 1: 单图布局
     */
    public ReportNewsAdapter(Activity activity, int displayMode) {
        // displayMode 1 selects the single-image layout; any other value, including 0, selects the
        // criticism layout.
        super(activity, displayMode == 1 ? R.layout.item_listview_news_one_image
                : R.layout.item_listview_news_criticism);
        this.activity = activity;
        this.displayMode = displayMode;
    }
}
