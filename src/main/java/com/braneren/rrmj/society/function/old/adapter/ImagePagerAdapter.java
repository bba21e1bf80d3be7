/*
 * Supplies banner pages for a pager from a list of mixed items, building each page in getView by
 * checking the item's class and, for TopImageParcel items, its ad-type string. Plain images load
 * into a freshly inflated image layout, while the ad types fill a native-ad layout, build an ad
 * view that loads itself, or reuse one cached banner view. The update methods, setData and addAll
 * change the list, and of these only the update methods and addAll call notifyDataSetChanged. With
 * infinite loop on, the page count becomes Integer.MAX_VALUE and getPosition folds the pager index
 * back into the list.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AlbumParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclingPagerAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdBannerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentBannerNative;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ListUtils;
import com.braneren.rrmj.society.function.main.event.MainAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播适配器，无限循环时页数为 Integer.MAX_VALUE
 */
public class ImagePagerAdapter<T> extends RecyclingPagerAdapter implements StorageConstants {
    private final Rect mClipRect = new Rect();
    private boolean imgRoundCorners = false;
    /**
     * Every setter except addAll replaces this with a new ArrayList copy, so later edits to the
     * caller's list do not reach the pager; addAll instead clears and refills this list in place.
     */
    private List<T> imageIdList;
    /**
     * The size of the list given to the constructor. getPosition takes its modulus from the
     * current list instead.
     */
    private int size;
    /**
     * Starts false in the constructor; when true, getCount reports Integer.MAX_VALUE and
     * getPosition folds indices by modulus.
     */
    private boolean isInfiniteLoop;
    /**
     * Attached to the plain image view in getView, with the current item stored as the view's tag
     * so the listener can read it.
     */
    private View.OnClickListener mOnClick;
    private ClickCallback mOnClickListenerInterface;
    private Context context;
    /**
     * The EAD banner is built and loaded once. Later EAD pages reuse it while it is not attached,
     * and a new one is built otherwise, until update(list, true) clears it.
     */
    private AdBannerView mADEmarBannerView = null;
    /**
     * Both holders are created once and reused by every getView call, so their fields always point
     * at the views of the most recently built page, not one set per page.
     */
    private AdViewHolder adViewHolder;
    private ImageViewHolder imageViewHolder;
    /**
     * Needed only by the "EAD" branch; when it is null that branch keeps the plain image layout,
     * with no image loaded.
     */
    private Activity mActivity;

    public ImagePagerAdapter(Context context, List<T> imageIdList) {
        this.context = context;
        // A null list becomes an empty one; size is read from the argument as passed, before
        // copying.
        this.imageIdList = imageIdList == null ? new ArrayList<T>() : new ArrayList<>(imageIdList);
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    /**
     * This setter and setActivity, setOnClick and setInfiniteLoop return the adapter so calls can
     * be chained.
     */
    public ImagePagerAdapter setImgRoundCorners(boolean imgRoundCorners) {
        this.imgRoundCorners = imgRoundCorners;
        return this;
    }

    public ImagePagerAdapter setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public void update(List<T> imageIdList) {
        this.imageIdList = imageIdList == null ? new ArrayList<T>() : new ArrayList<>(imageIdList);
        notifyDataSetChanged();
    }

    /**
     * Same as update(list), but when isSendCallBack is true it also drops the cached "EAD" banner,
     * so the next such page builds and loads a new ad.
     */
    public void update(List<T> imageIdList, boolean isSendCallBack) {
        this.imageIdList = imageIdList == null ? new ArrayList<T>() : new ArrayList<>(imageIdList);

        if (isSendCallBack)
            mADEmarBannerView = null;
        notifyDataSetChanged();

    }


    /**
     * Replaces the list without notifying, so the pager keeps showing its old page count until
     * something calls notifyDataSetChanged.
     */
    public void setData(List<T> imageIdList) {
        this.imageIdList = imageIdList == null ? new ArrayList<T>() : new ArrayList<>(imageIdList);
    }

    public ImagePagerAdapter setOnClick(View.OnClickListener onClick) {
        mOnClick = onClick;
        return this;
    }

    /**
     * A null collection leaves the list empty; notifying afterwards lets the pager pick up the new
     * size.
     */
    public void addAll(List<T> collection) {
        imageIdList.clear();
        if (collection != null)
            imageIdList.addAll(collection);

        notifyDataSetChanged();
    }

    /**
     * In finite mode an empty list gives zero pages, so getView is not asked for any.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
    }

    /**
     * get real position
     */
    private int getPosition(int position) {
        // Example: with 3 items and infinite loop on, pager position 7 maps to item 7 % 3 = 1; in
        // finite mode the index passes through unchanged.
        return isInfiniteLoop ? position % ListUtils.getSize(imageIdList) : position;
    }

    @Override
    public View getView(final int pagerPosition, View view, ViewGroup container) {
        // Every lookup below uses this folded position, including the ones made later inside click
        // handlers.
        final int position = getPosition(pagerPosition);


        if (imageViewHolder == null) {
            imageViewHolder = new ImageViewHolder();
        }

        if (adViewHolder == null) {
            adViewHolder = new AdViewHolder();
        }

        // A new layout is inflated on every call and the recycled view argument is overwritten;
        // the ad branches below may swap in a different view as the page.
        view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image, container, false);
        imageViewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);

        // Only TopImageParcel items carry an ad type; each branch calls equals on getAdType(), so
        // these items need a non-null ad type.
        if (imageIdList.get(position) instanceof TopImageParcel) {

            // TYPE_RRMJ
            if (((TopImageParcel) imageIdList.get(position)).getAdType().equals("RRMJ")) {
                imageIdList.get(position);

                // The native-ad layout becomes the page, and its image and title are filled from
                // the item's own image URL and ad title.
                view = LayoutInflater.from(context).inflate(R.layout.banner_native_ad, container, false);

                adViewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.native_main_image);
                adViewHolder.titleView = (TextView) view.findViewById(R.id.native_text);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel) imageIdList.get(position)).getImgUrl(), adViewHolder.imageView, 320, 165);
                adViewHolder.titleView.setText(((TopImageParcel) imageIdList.get(position)).getAdTitle());

                // At click time the item is looked up again by position in whatever list is
                // current, ad stats are reported only when it has ad control data, and clickEvent
                // then opens its target.
                adViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (((TopImageParcel) imageIdList.get(position)).getAdListControlParcel() != null) {
                            StatsReporter.reportAd(((TopImageParcel) imageIdList.get(position)).getAdListControlParcel());
                        }

                        if (((TopImageParcel) imageIdList.get(position)).getAdListControlParcel() != null) {
                            MainAction.adStatsEvent(((TopImageParcel) imageIdList.get(position)).getAdListControlParcel().getAdId(),
                                    ((TopImageParcel) imageIdList.get(position)).getAdListControlParcel().getPositionId());
                        }

                        clickEvent(((TopImageParcel) imageIdList.get(position)).getTargetUrl(), ((TopImageParcel) imageIdList.get(position)).getType(),
                                ((TopImageParcel) imageIdList.get(position)).getTitle());
                    }
                });

            } else if (((TopImageParcel) imageIdList.get(position)).getAdType().equals("WYYD")) {

                // A page is built only when the item has a native response; otherwise the plain
                // image layout is returned with no image loaded.
                if (((TopImageParcel) imageIdList.get(position)).nativeResponse != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.banner_native_ad, container, false);

                    adViewHolder.imageView = (SimpleDraweeView) view.findViewById(R.id.native_main_image);
                    adViewHolder.titleView = (TextView) view.findViewById(R.id.native_text);

                    if (((TopImageParcel) imageIdList.get(position)).getNativeResponse() != null) {

                        // The image URL, title text and click handling all come from the item's
                        // native response object.
                        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel) imageIdList.get(position)).getNativeResponse().a(),
                                adViewHolder.imageView, 320, 165);
                        ((TopImageParcel) imageIdList.get(position)).getNativeResponse().l();
                        adViewHolder.titleView.setText(((TopImageParcel) imageIdList.get(position)).getNativeResponse().f());

                        adViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ((TopImageParcel) imageIdList.get(position)).getNativeResponse().b(v);
                            }
                        });

                    }

                }
            } else if (((TopImageParcel) imageIdList.get(position)).getAdType().equals("GDT")) {
                // The item's target URL is used as the ad position id, and the banner view itself
                // is passed to NativeAD as the callback; its ad container is added hidden, so the
                // page starts empty.
                AdViewTencentBannerNative adViewTencentBannerNative = new AdViewTencentBannerNative(context);
                view = adViewTencentBannerNative;
                adViewTencentBannerNative.appId = "YOUR_GDT_APP_ID";
                adViewTencentBannerNative.posId = ((TopImageParcel) imageIdList.get(position)).getTargetUrl();
                adViewTencentBannerNative.nativeAD = new NativeAD(adViewTencentBannerNative.context, adViewTencentBannerNative.appId, adViewTencentBannerNative.posId, adViewTencentBannerNative);
                adViewTencentBannerNative.adContainer = LayoutInflater.from(adViewTencentBannerNative.context).inflate(R.layout.banner_native_ad, null);
                adViewTencentBannerNative.addView(adViewTencentBannerNative.adContainer);
                adViewTencentBannerNative.adContainer.setVisibility(View.GONE);
                adViewTencentBannerNative.iconView = (SimpleDraweeView) adViewTencentBannerNative.adContainer.findViewById(R.id.native_main_image);
                adViewTencentBannerNative.titleView = (TextView) adViewTencentBannerNative.adContainer.findViewById(R.id.native_title);
                adViewTencentBannerNative.descView = (TextView) adViewTencentBannerNative.adContainer.findViewById(R.id.native_text);
                adViewTencentBannerNative.nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
                adViewTencentBannerNative.nativeAD.loadAD(5);
            } else if (((TopImageParcel) imageIdList.get(position)).getAdType().equals("EAD")) {
                if (mActivity != null) {
                    // The cached banner is reused only while it has no parent; if another page
                    // already shows it, a new banner is built and becomes the cache. Example: with
                    // two such pages alive at once, each gets its own banner and the cache holds
                    // the later one.
                    if (mADEmarBannerView == null || mADEmarBannerView.getParent() != null) {
                        AdBannerView adBannerView = new AdBannerView(mActivity);
                        String targetUrl = ((TopImageParcel) imageIdList.get(position)).getTargetUrl();
                        adBannerView.view = LayoutInflater.from(adBannerView.activity).inflate(R.layout.view_ad_banner, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        adBannerView.view.setLayoutParams(params);
                        adBannerView.addView(adBannerView.view);
                        adBannerView.view.setVisibility(View.VISIBLE);
                        adBannerView.imageView = (SimpleDraweeView) adBannerView.view.findViewById(R.id.imageview);
                        adBannerView.titleView = (TextView) adBannerView.view.findViewById(R.id.ll_title);
                        adBannerView.logoView = (TextView) adBannerView.view.findViewById(R.id.tv_ad);
                        adBannerView.nativeAd = new SdkNativeAd(adBannerView.activity, targetUrl);
                        // The banner view is passed as the listener for its own ad load.
                        adBannerView.nativeAd.loadAd(adBannerView);
                        mADEmarBannerView = adBannerView;
                    }
                    view = mADEmarBannerView;
                }
            } else {
                // Any other ad type is shown as a plain image from the item's image URL.
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel) imageIdList.get(position)).getImgUrl(), imageViewHolder.imageView, 320, 165);
            }
        } else if (imageIdList.get(position) instanceof ReportView4ListParcel) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((ReportView4ListParcel) imageIdList.get(position)).getBannerUrl(), imageViewHolder.imageView, 320, 165);
        } else if (imageIdList.get(position) instanceof AlbumParcel) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((AlbumParcel) imageIdList.get(position)).getUrl(), imageViewHolder.imageView, 320, 165);
        }

        // The tag cast requires the item to be a TopImageParcel whenever a shared listener is set.
        if (mOnClick != null) {
            imageViewHolder.imageView.setTag((TopImageParcel) imageIdList.get(position));
            imageViewHolder.imageView.setOnClickListener(mOnClick);
        }

        // Setting a ClickCallback replaces the shared listener attached just above with a click
        // handler that does nothing, so mOnClick no longer receives image clicks.
        if (mOnClickListenerInterface != null) {
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickCallback declares no methods, so the click is only consumed here
                }
            });
        }

        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public void setOnClickListener(ClickCallback onClickListenerInterface) {
        mOnClickListenerInterface = onClickListenerInterface;
    }

    /**
     * Builds a TopImageParcel with the target as both its image URL and its target, then hands it
     * to a new TopImageClickListener through setParcel.
     */
    public void clickEvent(String target, String type, String title) {
        TopImageParcel bean = new TopImageParcel();
        bean.setType(type);
        bean.setImgUrl(target);
        bean.setTitle(title);
        bean.setTarget(target);
        new StringBuilder("banner::").append(bean.toString());
        new TopImageClickListener(context).setParcel(bean);
    }

    /**
     * getView only checks whether a callback is set; the callback is never called.
     */
    public interface ClickCallback {
    }

    private static final class ImageViewHolder {
        SimpleDraweeView imageView;
    }

    private static final class AdViewHolder {
        SimpleDraweeView imageView;
        TextView titleView;
    }
}
