/*
 * Binds SubjectParcel albums into rows of a QuickListAdapter. Each row gets the cover, title,
 * video count and last-update text, plus a click that picks the detail page by the type given at
 * construction. Any exception while binding one row is reported with the parcel's text and hides
 * that row instead of breaking the whole list.
 */
package com.braneren.rrmj.society.function.old.ui.TV.Album;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 专辑列表适配器: one row per album. A tap opens the official album page for
 * AlbumListFragment.type_official and the UP album page for the other types.
 */
public class AlbumListAdapter extends QuickListAdapter<SubjectParcel> {

    /**
     * Fixed for the adapter's lifetime, so one adapter serves one album type.
     */
    private final int type;

    public AlbumListAdapter(BaseActivity activity, int type) {
        super(activity, R.layout.layout_album_list_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SubjectParcel parcel) {
        try {
            // Passes 130 and 75 to ImageLoadUtils2, using the horizontal placeholder.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, parcel.getCover(), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image), 130, 75);
            helper.setText(R.id.tv_title, parcel.getTitle());
            helper.setText(R.id.tv_album_count, String.valueOf(parcel.getVideoCount()));
            // The update time is shown exactly as the parcel returns it, after a fixed prefix.
            helper.setText(R.id.tv_desc, "最近更新于  " + parcel.getUpdateTimeStr());
            helper.setOnClickListener(R.id.ll_album, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == AlbumListFragment.type_official) {
                        ActivityUtils.goOfficialAlbumDetailActivity(context, parcel.getId());
                    } else {
                        ActivityUtils.goUpAlbumDetailActivity(context, parcel.getId());
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.reportError(e, parcel.toString());
            // Hiding ll_album keeps a half-filled row from showing.
            helper.setVisible(R.id.ll_album, false);
        }
    }
}
