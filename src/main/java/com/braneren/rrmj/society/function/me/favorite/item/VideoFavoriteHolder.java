/*
 * Renders one favorited drama row in a recycler list and handles its taps. setup registers a tap
 * listener that records a MeAction event and opens the movie detail screen. It also registers a
 * long-press listener that confirms and sends a delete request to the video-favorite URL; on
 * success it posts a CollectEvent and removes the captured item from the adapter. bind fills the
 * cover, title, brief and play count from a HotVideoParcel and hides the parts of the layout this
 * row does not use. A null item, another type or an exception collapses the row to zero size.
 */
package com.braneren.rrmj.society.function.me.favorite.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.CollectEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

/**
 *  剧集收藏列表项
 */
public final class VideoFavoriteHolder extends BaseItemRender {

  public VideoFavoriteHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
    super(context, R.layout.item_rank_dramatop_recyclerview_layout, parent, adapter);
  }

  @Override public final void setup() {
    super.setup();
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        final HotVideoParcel parcel =
            (HotVideoParcel) getItem(holder.getRealItemPosition());
        try {
          // If recording the event throws, the error is reported and the detail screen still
          // opens.
          MeAction.addMeLikeTypeDramaEvent(parcel.getId() + "");
        } catch (Exception e) {
          ErrorReporter.reportError(e, "");
        }
        ActivityUtils.goNewMovieDetailActivity(context, parcel.getId());
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public final boolean onLongClick(View v) {
        final HotVideoParcel parcel = (HotVideoParcel) getItem(holder.getRealItemPosition());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("收藏");
        builder.setMessage("是否删除此收藏？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
          @Override public final void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            new FavoriteVideoDelTask(context, null, RrmjApiURLConstant.getUserDelFavoVideoURL(),
                new IVolleyCallBackImp() {
                  @Override public final void onResponseSuccess(Object o) {
                    EventBus.getDefault().post(new CollectEvent());
                    // Removes the item captured when the dialog was opened, not the holder's
                    // position when the response arrives.
                    adapter.getData().remove(parcel);
                    adapter.notifyDataSetChanged();
                  }

                  @Override public final void onResponseFail(String error) {
                    // On failure the list is unchanged and a short toast is shown.
                    ToastUtils.showShort(context, "删除失败");
                  }
                }, RrmjApiParams.getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token,
                String.valueOf(parcel.getId()))).setUrl(RrmjApiURLConstant.getUserDelFavoVideoURL()).exceute();
          }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override public final void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        });
        builder.show();
        // Returning true consumes the long press, so the tap listener does not also fire.
        return true;
      }
    });

  }

  @Override public final void bind(int position) {
    try {
      // Only a non-null HotVideoParcel is drawn. Otherwise the row gets 0 by 0 layout params.
      if (getItem(position) != null && getItem(position) instanceof HotVideoParcel) {
        HotVideoParcel parcel = (HotVideoParcel) getItem(position);
        // The cover is requested at 80 by 120, a portrait size unlike the landscape thumbnails of
        // the other favorite rows.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, parcel.getCover(),
            holder.obtainView(R.id.iv_arpl_head, SimpleDraweeView.class), 80, 120);
        holder.obtainView(R.id.tv_arpl_name, TextView.class).setText(parcel.getTitle());

        holder.obtainView(R.id.tv_arpl_actor, TextView.class).setText(parcel.getBrief());

        // The view count is a string. Empty, null, "0" or the literal "null" hides the play-count
        // line. Otherwise it is parsed, for example "1500" becomes 1500.0, then formatted and put
        // into the play_count template. A non-numeric value throws, and the catch hides the whole
        // row.
        if (TextUtils.isEmpty(parcel.getViewCount()) || parcel.getViewCount().equals("0")
            || parcel.getViewCount().equals("null")) {
          holder.obtainView(R.id.tv_arpl_cnname, TextView.class).setVisibility(View.GONE);
        } else {
          // Visibility is set both ways because a recycled view may still be GONE from an earlier
          // bind.
          holder.obtainView(R.id.tv_arpl_cnname, TextView.class).setVisibility(View.VISIBLE);
          holder.obtainView(R.id.tv_arpl_cnname, TextView.class).setText(context.getString(R.string.play_count,
              FileSizeUtils.formatNumber(Double.valueOf(parcel.getViewCount()))));
        }

        // These three views of the layout are not used for favorites, so they are hidden on every
        // bind.
        holder.obtainView(R.id.tv_arpl_enname, TextView.class).setVisibility(View.GONE);
        holder.obtainView(R.id.iv_item_show_no, ImageView.class).setVisibility(View.GONE);
        holder.obtainView(R.id.llyt_star, LinearLayout.class).setVisibility(View.GONE);
      } else
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    } catch (Exception e) {
      // A failure midway also hides the row and reports the position together with the whole
      // adapter list.
      holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
      ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
    }
  }
}
