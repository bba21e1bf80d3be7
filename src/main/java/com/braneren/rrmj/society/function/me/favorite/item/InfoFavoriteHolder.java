/*
 * Renders one favorited news item and handles its taps, in the same pattern as the other favorite
 * rows with two differences. First, a tap converts the favorite into an InfoView4ListParcel and
 * picks a single-image or multi-image detail screen from the item's show type. Second, bind puts
 * back the layout params saved in setup before filling the views, so a recycled row that an
 * earlier bind collapsed to zero size becomes visible again. A long press confirms, deletes
 * through the news-favorite URL, then posts a CollectEvent and removes the item.
 */
package com.braneren.rrmj.society.function.me.favorite.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.MyFavoParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.CollectEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.DateUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

/**
 *  资讯收藏列表项
 */
public final class InfoFavoriteHolder extends BaseItemRender {

  /**
   * These are the show-type values the tap handler matches case-insensitively. "common" opens the
   * single-image detail screen, "image" opens the multi-image one, and any other value does
   * nothing on tap.
   */
  private final String commonType = "common";
  private final String imageType = "image";

  /**
   * These are the layout params the row had before any bind. bind compares them by reference and
   * puts them back after a 0 by 0 collapse has replaced them.
   */
  private ViewGroup.LayoutParams itemParams;

  public InfoFavoriteHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
    super(context, R.layout.item_discovery_list_one_image, parent, adapter);
  }

  @Override public final void setup() {
    super.setup();
    // They are captured once here, before bind can swap in collapsed params, so the saved value is
    // the row's real size.
    itemParams = holder.itemView.getLayoutParams();
    try {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          final MyFavoParcel parcel =
              (MyFavoParcel) getItem(holder.getRealItemPosition());

          if (parcel != null) {
            // The detail screen gets a new parcel that carries only the id and, when present, the
            // comment count, not the full favorite.
            InfoView4ListParcel infoParcel = new InfoView4ListParcel();
            infoParcel.setId(parcel.getId());
            // The count arrives as a string and is parsed only when it is non-empty, so a missing
            // count leaves the field unset.
            if (!TextUtils.isEmpty(parcel.getCommentCount())) {
              infoParcel.setCommentCount(Integer.valueOf(parcel.getCommentCount()));
            }

            // Both sides are lowercased, so "Common" or "COMMON" also match. The MeAction event is
            // recorded only for the two known types.
            if (parcel.getShowType().toLowerCase().equals(commonType.toLowerCase())) {
              try {
                MeAction.addMeLikeTypeInfoEvent(infoParcel.getId() + "");
              } catch (Exception e) {
                ErrorReporter.reportError(e, "");
              }
              ActivityUtils.goNewsInfoDetailOneActivity(context, infoParcel);
            } else if (parcel.getShowType()
                .toLowerCase()
                .equals(imageType.toLowerCase())) {
              try {
                MeAction.addMeLikeTypeInfoEvent(infoParcel.getId() + "");
              } catch (Exception e) {
                ErrorReporter.reportError(e, "");
              }
              ActivityUtils.goNewsInfoDetailMultiActivity(context, infoParcel);
            }
          }
        }
      });

      holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public final boolean onLongClick(View v) {
          final MyFavoParcel parcel = (MyFavoParcel) getItem(holder.getRealItemPosition());
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle("收藏");
          builder.setMessage("是否删除此收藏？");
          builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int id) {
              dialog.dismiss();
              new FavoriteVideoDelTask(context, null, RrmjApiURLConstant.getUserDelNewsFavoInfoURL(),
                  new IVolleyCallBackImp() {
                    @Override public final void onResponseSuccess(Object o) {
                      // The CollectEvent goes out first. Then the item captured when the dialog
                      // was opened is removed.
                      EventBus.getDefault().post(new CollectEvent());
                      adapter.getData().remove(parcel);
                      adapter.notifyDataSetChanged();
                    }

                    @Override public final void onResponseFail(String error) {
                      ToastUtils.showShort("删除失败");
                    }
                  }, RrmjApiParams.getNewsInfoIDParam(UserConfig.getInstance().token, String.valueOf(parcel.getId())))
                      .setUrl(
                          RrmjApiURLConstant.getUserDelNewsFavoInfoURL())
                      .exceute();
            }
          });
          builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public final void onClick(DialogInterface dialog, int id) {
              dialog.dismiss();
            }
          });
          builder.show();
          return true;
        }
      });
    } catch (Exception e) {
      ErrorReporter.reportError(e, getItem(holder.getRealItemPosition()).toString());
    }
  }

  @Override public final void bind(int position) {
    try {
      if (getItem(position) != null && getItem(position) instanceof MyFavoParcel) {
        MyFavoParcel parcel = (MyFavoParcel) getItem(position);
        // This is a reference comparison. After an earlier bind set new 0 by 0 params, the object
        // differs and the saved params are restored; otherwise nothing is set.
        if (itemParams != null && holder.itemView.getLayoutParams() != itemParams) {
          holder.itemView.setLayoutParams(itemParams);
        }
        holder.obtainView(R.id.tv_discovery_title, TextView.class).setText(parcel.getTitle());
        // The count is read as a double, and its display text is left entirely to
        // FileSizeUtils.formatNumber.
        double viewCount = parcel.getViewCount();

        holder.obtainView(R.id.tv_discovery_watch, TextView.class)
            .setText(FileSizeUtils.formatNumber(viewCount));
        // The author line is the favorite_news_uper prefix followed by the nickname. When there is
        // no author or the nickname is empty, the default name follows the prefix instead.
        if (parcel.getAuthor() != null && !TextUtils.isEmpty(parcel.getAuthor().getNickName())) {
          holder.obtainView(R.id.tv_discovery_author, TextView.class)
              .setText(context.getString(R.string.favorite_news_uper) + parcel.getAuthor().getNickName());
        } else {
          holder.obtainView(R.id.tv_discovery_author, TextView.class)
              .setText(context.getString(R.string.favorite_news_uper) +
                        context.getString(R.string.favorite_video_uper_default));
        }

        // A non-empty create time is reformatted with DateUtils.DEFAULT_FORMAT. An empty or null
        // one shows the default time string instead.
        if (!TextUtils.isEmpty(parcel.getCreateTime())) {
          holder.obtainView(R.id.tv_discovery_date, TextView.class).setText(
              DateUtils.formatDate(parcel.getCreateTime(), DateUtils.DEFAULT_FORMAT));
        } else {
          holder.obtainView(R.id.tv_discovery_date, TextView.class)
              .setText(context.getString(R.string.favorite_video_time_default));
        }

        // Only the first entry of the image list is shown, requested at 120 by 75. An empty list
        // makes get(0) throw, and the catch below turns that into a hidden row.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, parcel.getImageList().get(0),
            holder.obtainView(R.id.sdv_discovery_one, SimpleDraweeView.class), 120, 75);
      } else
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    } catch (Exception e) {
      holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
      ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
    }
  }
}
