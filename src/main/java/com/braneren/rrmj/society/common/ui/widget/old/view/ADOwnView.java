/*
 * Renders the app's own ad slot from an ADListControlParcel. bindAd inflates the common ad layout,
 * fills the image and title from the parcel and installs a click handler. controlParcel must be
 * assigned before bindAd, because both the binding and the click read it.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.statistics.StatsReporter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

/**
 *
 * 自家广告位
 */
public class ADOwnView extends LinearLayout {
    public ADListControlParcel controlParcel;

    public ADOwnView(Context context) {
        super(context);
    }

    public ADOwnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADOwnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call inflates and appends another content view, so call it once per instance. -1 and -2
     * are MATCH_PARENT width and WRAP_CONTENT height. Returns this for chaining.
     */
    public final ADOwnView bindAd() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_advertisement_common, null);
        addView(contentView,-1,-2);
        SimpleDraweeView imageView = (SimpleDraweeView) contentView.findViewById(R.id.iv_ad);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title_ad);
        TextView tvDesAd =  contentView.findViewById(R.id.tv_des_ad);

        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(getContext(),controlParcel.getImageUrl(),imageView,120,67);
        titleView.setText(StringUtils.toDisplayText(controlParcel.getTitle()));
        // The description is cleared rather than taken from the parcel.
        tvDesAd.setText("");
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the target URL, type, image, title and sequence (as a string) into a
                // TopImageParcel, hands it to a new TopImageClickListener and reports the ad to
                // StatsReporter. controlParcel is read at click time, so later changes to the
                // field are picked up.
                TopImageParcel parcel = new TopImageParcel();
                parcel.setTarget(controlParcel.getTargetUrl());
                parcel.setType(controlParcel.getTargetType());
                parcel.setImgUrl(controlParcel.getImageUrl());
                parcel.setTitle(controlParcel.getTitle());
                parcel.setSequence(String.valueOf(controlParcel.getSequence()));
                TopImageClickListener listener = new TopImageClickListener(getContext());
                listener.setParcel(parcel);
                StatsReporter.reportAd(controlParcel);

            }
        });
        return this;
    }
}
