/*
 * Renders one favorited video row (cover, title, play count, duration, author) and handles taps on
 * it. setup wires the listeners for the holder and looks up the current item only when a click
 * happens, while bind fills the views for each position. A tap opens the video's detail page. A
 * long press asks for confirmation and then sends a delete request; on success it posts a
 * CollectEvent, removes the item from the adapter's data and redraws the list. Rows whose item is
 * not a HotVideoParcel, or whose binding throws, are collapsed to zero size.
 */
package com.braneren.rrmj.society.function.me.favorite.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import de.greenrobot.event.EventBus;

public final class FavoriteVideoHolder extends BaseItemRender {

    public FavoriteVideoHolder(Context context, ViewGroup viewGroup, BaseRecyclerViewAdapter adapter) {
        // The row reuses a ranking-list layout, which is why bind hides its rank icon.
        super(context, R.layout.item_rank_ugctop_recyclerview_layout, viewGroup, adapter);
    }

    @Override
    public void setup() {
        super.setup();
        try {
            // The item is looked up at click time through getRealItemPosition, so a recycled
            // holder opens the video it currently shows, not the one it showed when setup ran.
            holder.obtainView(R.id.ll_tv_main, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotVideoParcel videoParcel = (HotVideoParcel) getItem(holder.getRealItemPosition());
                    // Records the tap through MeAction, using the video id as a string, before
                    // opening the detail page.
                    MeAction.addMeLikeTypeVideoEvent(videoParcel.getId() + "");
                    ActivityUtils.goNewVideoDetailActivity(context, videoParcel.getId());
                }
            });

            holder.obtainView(R.id.ll_tv_main, RelativeLayout.class).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Captured as final so the delete callback refers to this exact object even if
                    // the holder is rebound before the response arrives.
                    final HotVideoParcel videoParcel = (HotVideoParcel) getItem(holder.getRealItemPosition());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("收藏");
                    builder.setMessage("是否删除此收藏？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The request gets the delete URL both in its constructor and through
                            // setUrl. Its parameters carry the user's token and this video's id.
                            // The item leaves the list only in the success callback.
                            new FavoriteVideoDelTask(context, null, RrmjApiURLConstant.getUserDelFavoVideoURL(), new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object obj) {
                                    EventBus.getDefault().post(new CollectEvent());
                                    // Removes the item captured when the dialog was opened, not the
                                    // row at the holder's position when the response arrives.
                                    // notifyDataSetChanged then redraws the whole list.
                                    adapter.getData().remove(videoParcel);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onResponseFail(String msg) {
                                    // On failure the item stays in the list and in the favorites;
                                    // only a short toast is shown.
                                    ToastUtils.showShort("删除失败");
                                }
                            }, RrmjApiParams.getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(videoParcel.getId()))).setUrl(RrmjApiURLConstant.getUserDelFavoVideoURL()).exceute();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    // Returning true reports the long press as consumed.
                    return true;
                }
            });
        } catch (Exception e) {
            // An exception while wiring the listeners is reported together with the text of the
            // item at the holder's current position.
            ErrorReporter.reportError(e, getItem(holder.getRealItemPosition()).toString());
        }
    }

    @Override
    public void bind(int realItemPosition) {
        try {
            // A null item or any other type skips all binding and falls through to collapsing the
            // row.
            if (getItem(realItemPosition) != null && getItem(realItemPosition) instanceof HotVideoParcel) {
                HotVideoParcel itemBean = (HotVideoParcel) getItem(realItemPosition);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, itemBean.getCover(),
                        holder.obtainView(R.id.iv_item_show_image, SimpleDraweeView.class), 130, 75);
                holder.obtainView(R.id.tv_item_show_title, TextView.class).setText(itemBean.getTitle());

                //播放量
                String playCount = itemBean.getViewCount();
                // Hidden when the count is empty, "0" or the literal text "null". A value such as
                // "1200" is shown through the R.string.play_count format.
                if (!TextUtils.isEmpty(playCount) && !playCount.equals("0") && !playCount.equals("null")) {
                    holder.obtainView(R.id.textview_playCount, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.textview_playCount, TextView.class).setText(context.getString(R.string.play_count, itemBean.getViewCount()));
                } else {
                    holder.obtainView(R.id.textview_playCount, TextView.class).setVisibility(View.GONE);
                }

                //视频时长
                String duration = itemBean.getDuration();
                // The duration goes into the view with the danmu id. It is hidden for empty,
                // "00:00" or the literal "null".
                if (!TextUtils.isEmpty(duration) && !duration.equals("00:00") && !duration.equals("null")) {
                    holder.obtainView(R.id.textview_danmuCount, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.textview_danmuCount, TextView.class).setText(itemBean.getDuration());
                } else {
                    holder.obtainView(R.id.textview_danmuCount, TextView.class).setVisibility(View.GONE);
                }

                //作者
                if (itemBean.getAuthor() != null && !TextUtils.isEmpty(itemBean.getAuthor().getNickName())) {
                    holder.obtainView(R.id.textview_author, TextView.class).setText(itemBean.getAuthor().getNickName());
                } else {
                    holder.obtainView(R.id.textview_author, TextView.class).setText(context.getString(R.string.favorite_video_uper_default));
                }

                // The rank icon from the shared layout is hidden on every favorite row.
                holder.obtainView(R.id.iv_item_show_no, ImageView.class).setVisibility(View.GONE);
            } else {
                // Zero-size layout params collapse the row, so an item that is not a video takes
                // no space in the list.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } catch (Exception e) {
            // A failure during binding collapses the row the same way, and the report includes the
            // position and the adapter's whole data list.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            ErrorReporter.reportError(e, realItemPosition + "-" + adapter.getData().toString());
        }
    }
}
