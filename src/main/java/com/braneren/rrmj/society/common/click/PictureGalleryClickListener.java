/*
 * Click handler that opens the picture gallery at a chosen image: the constructor stores the
 * context, the image list and the starting index, and each click passes all three to
 * ActivityUtils.goPictureGalleryActivity.
 */
package com.braneren.rrmj.society.common.click;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;

import java.util.List;

public final class PictureGalleryClickListener implements View.OnClickListener {

    private Context context;

    private int position;

    /**
     * Kept by reference, so changes made to the list before a click are what the gallery receives.
     */
    private List<ImgParcel> images;

    public PictureGalleryClickListener(Context context, List<ImgParcel> images, int position) {
        this.position = position;
        this.images = images;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ActivityUtils.goPictureGalleryActivity(context, position, images);
    }
}
