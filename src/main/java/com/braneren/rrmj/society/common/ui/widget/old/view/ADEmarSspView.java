/*
 * Shows the first native ad from an SSP SDK load in title, description, image and ad-tag views
 * that the creator assigns to the public fields. The view is itself the SDK's AdListener:
 * onDataLoadSuccess fills the views, and the other callbacks do nothing. The loaded item is kept
 * in adInfo for AdClickListener, which forwards clicks to it.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

import java.util.List;

public class ADEmarSspView extends LinearLayout implements AdListener {
    private static final String TAG = ADEmarSspView.class.getSimpleName();
    public Activity           activity;
    public SdkNativeAd        nativeAd;
    public ADListControlParcel controlParcel;
    public View container;
    public SimpleDraweeView imageView;
    public TextView         titleView;
    public TextView         descriptionView;
    /**
     * Package-private so AdClickListener in the same package can read it; null until the first
     * non-empty load.
     */
    AdNativeInfoBean adInfo;
    public TextView adTagView;

    /**
     * activity is set only when the context is an Activity; otherwise it stays null.
     */
    public ADEmarSspView(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
        // A null or empty list leaves the views and adInfo untouched.
        if (list != null && list.size() > 0) {
            adInfo = list.get(0);
            Drawable adLogo = adInfo.getAdLogo();
            // Sizes the logo to a square whose side equals the text height of the tag character in
            // the tag view's paint, so the icon lines up with the label. Skipped when the tag view
            // or logo is missing.
            if (this.adTagView != null && adLogo != null) {
                TextView adTagView = this.adTagView;
                Paint paint = adTagView.getPaint();
                String adTag = "告";
                Rect rect = new Rect();
                paint.getTextBounds(adTag, 0, adTag.length(), rect);
                adLogo.setBounds(0, 0, rect.height(), rect.height());
                adTagView.setCompoundDrawables(adLogo, null, null, null);
            }

            // imageView, descriptionView and titleView have no null checks, so they must be
            // assigned before the SDK delivers data.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolderNoCut(getContext(), adInfo.getAdImageUrl(), imageView, 120, 67);
            descriptionView.setText(StringUtils.toDisplayText(adInfo.getAdDescription()));
            titleView.setText(StringUtils.toDisplayText(adInfo.getAdTitle()));
        }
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

    @Override
    public void onDataLoadAdFailed(int code, String message) {

    }
}
