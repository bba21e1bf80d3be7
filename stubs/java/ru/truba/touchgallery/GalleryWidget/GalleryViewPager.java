// Stand-in for TouchGallery's GalleryViewPager (ru.truba.touchgallery.GalleryWidget): the ViewPager that
// pages through the gallery's zoomable images.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Only ViewPager's own touch handling; TouchGallery's pager also lets a zoomed image pan before
 * the pages turn.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
