/*
 * Plain mutable holder for share data: title, link, text, image URL, thumbnail bitmap and a flag.
 */
package com.braneren.rrmj.society.common.share.content;

import android.graphics.Bitmap;

public final class ShareContent {

    public String title;
    public String url;
    public String text;
    public String imageUrl;
    public Bitmap thumbnail;
    /**
     * 是否用了已经固定的图片
     */
    public boolean fixed = false;

}
