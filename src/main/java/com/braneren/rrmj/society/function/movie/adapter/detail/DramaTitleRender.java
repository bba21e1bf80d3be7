/*
 * Fills the header of a drama detail list from the DramaDetailBean returned by getItem(0): series
 * and English names, season number, source site, play count, cover images, uploader name and
 * update status. setup makes the uploader label open the uploader's page, and bind writes every
 * text and image. A null bean or any exception during bind hides the ll_video_detail_function
 * container instead.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public final class DramaTitleRender extends BaseItemRender<DramaDetailBean> {

    String tag = "VideoDetailTittleRender";
    boolean enabled = false;

    public DramaTitleRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_drama_detail_tittle, adapter);
    }

    @Override
    public final void setup() {
        super.setup();
        holder.obtainView(R.id.tv_uper, TextView.class).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the uploader's page only if the bean is present and has an author.
                if (getItem(0) != null && getItem(0).getAuthor() != null) {
                    ActivityUtils.goUpMainPageActivity(context, getItem(0).getAuthor().getId());
                }
            }
        });
    }

    @Override
    public final void bind(int position) {
        try {
            if (getItem(0) != null) {
                DramaDetailBean bean = getItem(0);
                //标题
                holder.obtainView(R.id.tv_show_season_name, TextView.class).setText(bean.getSeriesName());
                //季级
                holder.obtainView(R.id.tv_show_season, TextView.class).setText("第" + Tools.ToConvtZH(bean.getSeasonNo()) + "季");

                holder.obtainView(R.id.tv_show_season_enname, TextView.class).setText(bean.getEnName());
                //来源
                String source = "";
                // Only the first entry of the site list supplies the source; a null or empty list
                // leaves only the fixed label with nothing after it.
                if (bean.getSiteList() != null && bean.getSiteList().size() > 0) {
                    source = bean.getSiteList().get(0).getCnSite();
                }
                holder.obtainView(R.id.tv_show_season_source, TextView.class).setText("来源：" + source);
                //热度
                int playNum = bean.getViewCount();
                // The view count is formatted with formatNumber and followed by a fixed suffix.
                holder.obtainView(R.id.tv_show_season_num, TextView.class).setText(FileSizeUtils.formatNumber(playNum) + "次播放");
                //封面
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, bean.getCover(), holder.obtainView(R.id.sv_poster_big, SimpleDraweeView.class), 100, 150);
                // Together with the previous call, this loads the same cover URL into two views
                // with different size arguments, 100, 150 and 360, 280.
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(context, bean.getCover(), holder.obtainView(R.id.sv_show_season_cover, SimpleDraweeView.class), 360, 280);
                //UP主
                if (bean.getAuthor() != null) {
                    String uperName;
                    // A missing author or an empty nickname both fall back to the default uploader
                    // string after the fixed prefix.
                    uperName = TextUtils.isEmpty(bean.getAuthor().getNickName()) ? context.getString(R.string.favorite_video_uper_default) : bean.getAuthor().getNickName();
                    holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: " + uperName);
                } else {
                    holder.obtainView(R.id.tv_uper, TextView.class).setText("UP主: " + context.getString(R.string.favorite_video_uper_default));
                }
                //更新信息
                if (bean.isFinish()) {
                    // A finished show uses the finish format with updateinfo. An unfinished one
                    // with updateinfo 0 gets blank text, and otherwise the update format. For
                    // example, updateinfo 8 is filled into drama_detail_update_info.
                    holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText(context.getString(R.string.drama_detail_update_finish, bean.getUpdateinfo()));
                } else {
                    if (bean.getUpdateinfo() == 0) {
                        holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText("");
                    } else {
                        holder.obtainView(R.id.tv_show_uodate_info, TextView.class).setText(context.getString(R.string.drama_detail_update_info, bean.getUpdateinfo()));
                    }
                }
            } else {
                holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // String.valueOf writes a null bean as the text "null" in the report, and the
            // container is hidden as in the null-bean branch.
            ErrorReporter.reportError(e,"DramaDetailTittleRender-" + String.valueOf(getItem(0)));
            holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
        }
    }

}
