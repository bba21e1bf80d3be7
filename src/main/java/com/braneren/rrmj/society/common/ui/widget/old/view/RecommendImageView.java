/*
 * Shows a fixed-size category icon that defaults to 34 by 24 dp unless the parent imposes an exact
 * size, with setTypeImage picking the drawable from a category label. The view stores the Context
 * it was built with so each measure pass can convert those dp defaults to pixels through
 * DisplayUtils.dip2px.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;

/**
 * function: 推荐项的图片
 */
public class RecommendImageView extends ImageView {
    /**
     * Kept only so onMeasure can call DisplayUtils.dip2px, because that helper needs a Context.
     */
    private Context context;

    public RecommendImageView(Context context) {
        this(context, null, 0);
    }

    public RecommendImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so each way of building the view gets a
     * transparent background.
     */
    public RecommendImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundResource(android.R.color.transparent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first, but its result is always overwritten by the
        // setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) DisplayUtils.dip2px(context, 34);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only UNSPECIFIED and EXACTLY are handled. Under AT_MOST the dp default is kept as is,
        // even when it is larger than the parent's limit.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            {
                // With no limit, the view takes whichever is larger: the 34 dp default or the size
                // the parent hinted.
                width = Math.max(width, specSize);
                break;
            }
            case MeasureSpec.EXACTLY:
            {
                width = specSize;
                break;
            }
        }
        int height = (int) DisplayUtils.dip2px(context, 24);
        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        // The height follows the same rules as the width, starting from a 24 dp default. For
        // example, an EXACTLY height of 60 px gives 60, and an AT_MOST height of 60 px keeps the
        // converted 24 dp.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            {
                height = Math.max(height, specSize);
                break;
            }
            case MeasureSpec.EXACTLY:
            {
                height = specSize;
                break;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Maps each of eleven listed label strings to its own drawable. The match is exact, so extra
     * whitespace or any other spelling falls through to the default. A null typeStr throws
     * NullPointerException, because Java's switch on a String dereferences it.
     */
    public void setTypeImage(String typeStr){
        switch (typeStr){
            case "精彩专辑" :
                setImageResource(R.drawable.ic_home_special);
                break;
            case "原创" :
                setImageResource(R.drawable.ic_home_original);
                break;
            case "公开课" :
                setImageResource(R.drawable.ic_home_class);
                break;
            case "纪录片" :
                setImageResource(R.drawable.ic_home_channel_documentary);
                break;
            case "科技" :
                setImageResource(R.drawable.ic_home_keji);
                break;
            case "电影" :
                setImageResource(R.drawable.ic_home_movie);
                break;
            case "生活" :
                setImageResource(R.drawable.ic_home_life);
                break;
            case "娱乐" :
                setImageResource(R.drawable.ic_home_entertainment);
                break;
            case "体育" :
                setImageResource(R.drawable.ic_home_sport);
                break;
            case "音乐" :
                setImageResource(R.drawable.ic_home_music);
                break;
            case "英美剧推荐":
                setImageResource(R.drawable.ic_home_us_tv);
                break;
            default:
                // Unknown labels reuse the same drawable as the "生活" case, so they cannot be told
                // apart from that category by their icon.
                setImageResource(R.drawable.ic_home_life);
                break;
        }
    }
}
