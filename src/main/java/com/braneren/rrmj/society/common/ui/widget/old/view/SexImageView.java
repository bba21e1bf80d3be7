/*
 * Shows a sex icon: the boy drawable from construction onward, then setSex maps 0 to girl, 1 to
 * boy and any other value to the undisclosed-sex drawable.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;

/**
 * function: 男女性别的图片显示
 */
public class SexImageView extends ImageView implements StorageConstants {
    private Context context;

    public SexImageView(Context context) {
        this(context, null, 0);
    }

    public SexImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every instance starts with the same image as setSex(1) until setSex is called.
        setImageResource(R.drawable.ic_me_boy);
    }

    public void setSex(int sex) {
        switch (sex) {
        case 0:
            setImageResource(R.drawable.ic_me_girl);
            break;
        case 1:
            setImageResource(R.drawable.ic_me_boy);
            break;
        // Any value other than 0 or 1, including negative numbers, shows the undisclosed-sex
        // drawable.
        default:
            setImageResource(R.drawable.ic_me_sex_secret);
            break;
        }
    }
}
