/*
 * Renders one favorited album row in a recycler list and handles its taps. setup wires the
 * listeners once, and each listener looks the item up again by the holder's current position. A
 * tap records a MeAction event and opens the album detail screen. A long press asks for
 * confirmation and sends a delete request; on success it drops the item from the adapter's list
 * and posts a CollectEvent. bind fills the row from a SubjectParcel, or collapses it to zero size.
 */
package com.braneren.rrmj.society.function.me.favorite.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.CollectEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

/**
 *  专辑收藏列表项
 */
public final class AlbumFavoriteHolder extends BaseItemRender {
  public AlbumFavoriteHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
    super(context, R.layout.item_up_album_favourite, parent, adapter);
  }

  @Override public final void setup() {
    super.setup();
    try {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View v) {
          final SubjectParcel parcel = (SubjectParcel) getItem(holder.getRealItemPosition());
          try {
            // The event is keyed by the id as a string. If recording it throws, the error is
            // reported and the detail screen still opens.
            MeAction.addMeLikeTypeSubjectEvent(parcel.getId() + "");
          } catch (Exception e) {
            ErrorReporter.reportError(e, "");
          }
          ActivityUtils.goUpAlbumDetailActivity(context, parcel.getId());
        }
      });
      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public final boolean onLongClick(View v) {
          final SubjectParcel parcel = (SubjectParcel) getItem(holder.getRealItemPosition());
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle("收藏");
          builder.setMessage("是否删除此收藏？");
          builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int id) {
              dialog.dismiss();
              // This runs only after the user confirms. The request goes to the subject-favorite
              // delete URL with the album id and the current user token as parameters, and nothing
              // changes locally until the server responds.
              new FavoriteVideoDelTask(context, null, RrmjApiURLConstant.getUserdelFavoSubjectURL(),
                  new IVolleyCallBackImp() {
                    @Override public final void onResponseSuccess(Object o) {
                      // Removal uses the item captured when the dialog was opened, not the
                      // holder's position when the response arrives.
                      adapter.getData().remove(parcel);
                      // This rebinds every row, so the rows after the removed item shift up.
                      adapter.notifyDataSetChanged();
                      // 发送收藏刷新消息
                      EventBus.getDefault().post(new CollectEvent());
                    }

                    @Override public final void onResponseFail(String error) {
                      // On failure the list is left untouched and only a short toast is shown.
                      ToastUtils.showShort("删除失败");
                    }
                  }, RrmjApiParams.getUserdelFavoSubjectURL(String.valueOf(parcel.getId()),
                  UserConfig.getInstance().token)).setUrl(RrmjApiURLConstant.getUserdelFavoSubjectURL()).exceute();
            }
          });
          builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int id) {
              dialog.dismiss();
            }
          });
          builder.show();
          // Returning true consumes the long press, so the tap listener does not fire for the same
          // gesture.
          return true;
        }
      });
    } catch (Exception e) {
      ErrorReporter.reportError(e, getItem(holder.getRealItemPosition()).toString());
    }
  }

  @Override public final void bind(int position) {
    try {
      // Only a non-null SubjectParcel is drawn. Anything else gets 0 by 0 layout params, so the
      // row takes no space.
      if (getItem(position) != null && getItem(position) instanceof SubjectParcel) {
        final SubjectParcel parcel = (SubjectParcel) getItem(position);
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, parcel.getCover(),
            holder.obtainView(R.id.sdv_video, SimpleDraweeView.class), 328, 184);
        holder.obtainView(R.id.tv_title, TextView.class).setText(parcel.getTitle());
        holder.obtainView(R.id.tv_video_count, TextView.class)
            .setText(context.getString(R.string.album_video_count, parcel.getVideoCount()));
        holder.obtainView(R.id.tv_update_time, TextView.class)
            .setText(context.getString(R.string.album_update_time, parcel.getUpdateTime()));
      } else
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    } catch (Exception e) {
      // A failure partway through also hides the row. The report carries the position and the
      // whole adapter list, for example "3-[...]".
      holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
      ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
    }
  }
}
