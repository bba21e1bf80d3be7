/*
 * Renders one row per SimpleUserParcel, reusing a comment-row layout and hiding its
 * comment-specific parts so that each row shows only the avatar, verified mark and nickname.
 * QuickListAdapter drives the rows and calls convert with a helper that looks up views by id.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SimpleUserParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

/**
 * LikeAdapter for ListView
 */
public class LikeAdapter extends QuickListAdapter<SimpleUserParcel> {
    private Activity mActivity;

    public LikeAdapter(Activity activity) {
        super(activity, R.layout.item_listview_comment_white);
        this.mActivity = activity;
    }

    @Override
    public void setOnClickListener(View.OnClickListener mClick) {
        this.mClick = mClick;
    }

    @Override
    protected void convert(BaseAdapterHelper baseAdapterHelper,
                           SimpleUserParcel obj) {
        ImageLoadUtils.showPictureWithAvatar(mActivity, obj.getHeadImgUrlM(),
                (ImageView) baseAdapterHelper
                        .getView(R.id.iv_item_head_image));
        // Tapping the avatar opens that user through UserClickListener, keyed by the user's id.
        baseAdapterHelper
                .setOnClickListener(R.id.iv_item_head_image,
                        new UserClickListener(mActivity, obj.getId()));
        String roleInfo = obj.getRoleInfo();
        // The role info decides the verified mark on the confirm image view.
        Tools.userAddV(baseAdapterHelper.getImageView(R.id.iv_item_confirm),
                roleInfo);
        baseAdapterHelper.setText(R.id.tv_item_show_name,
                obj.getNickName());
        // The level view is set invisible, so it keeps its space and still receives the level even
        // though it is not seen.
        baseAdapterHelper.getView(R.id.tv_item_show_level).setVisibility(View.INVISIBLE);
        LevelView lvLevel = (LevelView) baseAdapterHelper.getView(R.id.tv_item_show_level);
        lvLevel.setLevel(Integer.valueOf(obj.getLevel()));
        // These hide the comment parts of the shared layout: the top section, the content, the
        // quoted parent content and the like and comment bar.
        baseAdapterHelper.setVisible(R.id.ll_item_top_two_layout, false);
        baseAdapterHelper.setVisible(R.id.tv_item_show_content, false);
        baseAdapterHelper.setVisible(R.id.ll_item_show_parent_content,
                false);
        baseAdapterHelper.setVisible(R.id.i_like_and_comment, false);
    }

}
