// Stand-in for TouchGallery's UrlPagerAdapter (ru.truba.touchgallery.GalleryWidget): one zoomable image a
// page, loaded from its URL (PhotoView, loaded with Glide).
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        PhotoView view = new PhotoView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(mResources.get(position)).into(view);
        collection.addView(view, 0);
        return view;
    }
}
