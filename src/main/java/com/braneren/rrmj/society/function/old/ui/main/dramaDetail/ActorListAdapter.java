/*
 * Renders one actor per row: each row shows the actor's name and avatar, and tapping the row opens
 * that actor's page by id. The row layout is fixed in the constructor, and the base adapter calls
 * convert for each item it binds.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActorParcel;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;

public class ActorListAdapter extends QuickListAdapter<ActorParcel> {

    public ActorListAdapter(Context context) {
        super(context, R.layout.item_listview_tvdetail_actor);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ActorParcel item) {
        helper.setText(R.id.tv_nick, item.getName());
        // The avatar is loaded from the actor's head URL into the image view found by id; 83 and
        // 73 are passed to the loader as given.
        ImageLoadUtils2.showPictureWithAvatar(context, item.getHeadUrl(), (SimpleDraweeView) helper.getImageView(R.id.iv_avatar),83,73);
        helper.setOnClickListener(R.id.llyt_actor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on every convert, so a recycled row opens the actor it
                // currently shows, not the one it showed before.
                ActivityUtils.goCenterStarActivity(context, item.getId());
            }
        });
    }
}
