/*
 * Renders one native ad inside the recommended-video grid item layout, reusing its image, two text
 * views and a counter slot for the ad's picture, description, title and ad label. init() must be
 * called after parcel is set, because it inflates the layout and then starts the SDK load with the
 * parcel's target URL. The SDK answers through onDataLoadSuccess, which stores the first ad and
 * fills the views. Clicks on the subject card are forwarded to that stored ad.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

/**
 * 视频广告，替换四个控件为SdkNativeAd提供的信息
 */
public class EadAdView extends LinearLayout implements AdListener {
    private static final String TAG = EadAdView.class.getSimpleName();
    private Activity activity;
    private View rootView;
    private SimpleDraweeView imageView;
    private TextView descriptionView;//描述
    private TextView titleView;//标题
    /**
     * Must be assigned before init(), which reads its target URL; otherwise init throws a
     * NullPointerException.
     */
    public ADListControlParcel parcel;
    private RelativeLayout mainLayout;
    private LinearLayout subjectLayout;
    private SdkNativeAd nativeAd;
    private TextView adLabel;//广告标识
    /**
     * First ad from the last successful load; it stays null until then, so the click listener and
     * showView do nothing before data arrives.
     */
    private AdNativeInfoBean adInfo;

    public EadAdView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public final EadAdView init() {
        // Inflated without a parent, so the layout params below are set explicitly before the view
        // is added to this layout.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_gridview_recommend_video, null);
        LayoutParams rootViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootViewLayoutParams.setMargins(0, 0, 0, 0);
        this.rootView.setLayoutParams(rootViewLayoutParams);
        this.addView(this.rootView);
        this.rootView.setVisibility(View.VISIBLE);
        this.mainLayout = (RelativeLayout) this.rootView.findViewById(R.id.ll_tv_main);
        this.subjectLayout = (LinearLayout) this.rootView.findViewById(R.id.cardiew_subject);
        this.imageView = (SimpleDraweeView) this.rootView.findViewById(R.id.iv_item_show_image);
        // Picture, failure and placeholder images all use FIT_XY, so they stretch to the view
        // bounds rather than keep their aspect ratio.
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setFailureImage(R.drawable.ic_poster_place_holder_horizontal, ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(R.drawable.ic_poster_place_holder_horizontal, ScalingUtils.ScaleType.FIT_XY);
        imageView.setHierarchy(hierarchy);
        // The video item's ids are reused: tv_title holds the ad description, tv_play_count the ad
        // title and tv_comment_count the ad label.
        this.descriptionView = (TextView) this.rootView.findViewById(R.id.tv_title);
        descriptionView.setMaxLines(2);
        descriptionView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        this.titleView = (TextView) this.rootView.findViewById(R.id.tv_play_count);
        this.adLabel = (TextView) this.rootView.findViewById(R.id.tv_comment_count);
        adLabel.setText("广告");
        // Loading starts only after every view has been looked up, so the callback can fill them;
        // this view itself is the listener.
        nativeAd = new SdkNativeAd(activity, parcel.getTargetUrl());
        nativeAd.loadAd(this);
        subjectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null){
                    adInfo.dealClick(v);
                }
            }
        });
        return this;
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad is used; a null or empty list leaves the views and adInfo
            // unchanged.
            adInfo = list.get(0);
            Drawable drawable = adInfo.getAdLogo();
            if (null != adLabel) {
                if (null != drawable) {
                    TextView logoTv = adLabel;
                    Paint paint = logoTv.getPaint();
                    Rect bounds = new Rect();
                    String text = "告";
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    // The logo becomes a square 1.4 times the height of one glyph in the label's
                    // paint, e.g. a 20 px glyph gives a 28 px square.
                    double v = bounds.height() * 1.4;
                    drawable.setBounds(0, 0, (int) v, (int) v);
                    logoTv.setCompoundDrawables(drawable, null, null, null);
                }
            }
            // The impression is reported on subjectLayout, the same view whose clicks go to
            // dealClick.
            showView();
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolderNoCut(activity, adInfo.getAdImageUrl(), imageView, 160, 90);
            // Empty or null texts are replaced with fixed placeholder strings instead of being
            // left blank.
            if (TextUtils.isEmpty(adInfo.getAdDescription())) {
                descriptionView.setText("描述为空");
            } else {
                descriptionView.setText(adInfo.getAdDescription());
            }
            if (TextUtils.isEmpty(adInfo.getAdTitle())) {
                titleView.setText("标题为空");
            } else {
                titleView.setText(adInfo.getAdTitle());
            }
        }

    }

    @Override
    public void onDataLoadAdFailed(int status, String message) {

    }

    @Override
    public void onAdViewShow() {

    }

    @Override
    public void onAdViewClick() {

    }

    @Override
    public void onAdClose() {

    }

    public final void showView() {
        // Does nothing before a successful load; each later call passes subjectLayout to
        // dealViewShow again.
        if (adInfo != null) {
            new StringBuilder("onDataLoadSuccess adNativeInfoBean.getAdTitle() ").append(adInfo.getAdTitle());
            adInfo.dealViewShow(subjectLayout);
        }
    }
}
