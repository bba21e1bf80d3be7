/*
 * Binds each PlayingRecord into a row of the history list layout. A row shows a multi-select
 * checkbox, a title with an episode number, the last playback position, a thumbnail and the close
 * time. Tapping the checkbox flips the check flag on the record at that row's position and
 * refreshes the list, so the flags on the data drive the checkbox state. Row taps go to the
 * inherited itemClickListener, which learns the row from a position tag.
 */
package com.braneren.rrmj.society.function.me.history.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.JodaDateUtil;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.text.SimpleDateFormat;

public final class HistoryRecordAdapter extends QuickListAdapter {
    /**
     * Read on every bind, so a change shows only after the list is rebound.
     */
    public boolean editMode = false;
    private BaseActivity activity;

    @Override protected final void convert(final ListViewHolder holder, Object obj) {
        final PlayingRecord playingRecord = (PlayingRecord) obj;

        /*--editMode 多选控制start--*/
        holder.setChecked(R.id.ckbox_choose_one_image, editMode);
        // The listener writes to the record at the holder's position in getData(), not to the
        // captured object, so the flag lands on whatever item currently fills that row.
        holder.setOnClickListener(R.id.ckbox_choose_one_image, new View.OnClickListener() {
            @Override public final void onClick(View v) {
                if (playingRecord.isCheck()) {
                    holder.setChecked(false);
                    ((PlayingRecord) getData().get(holder.getPosition())).setCheck(false);
                } else {
                    holder.setChecked(true);
                    ((PlayingRecord) getData().get(holder.getPosition())).setCheck(true);
                }
                // Rebinding every row re-runs convert, which redraws each checkbox from its
                // record's flag.
                notifyDataSetChanged();
            }
        });
        holder.setChecked(playingRecord.isCheck());
        /*--editMode 多选控制end--*/

        /*--播放记录时间--*/
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        /*--单集--电影--*/
        if (playingRecord.getSeasonId().equals(playingRecord.getEpisodeSid())) {
            holder.setText(R.id.history_lv_item_title01, playingRecord.getTitle());
        } else {
            /*--拼集数--*/
            String str = "";
            // Pads single digits: episode 3 gives "Title 03" and episode 12 gives "Title 12".
            if (playingRecord.getEpisode() < 10) {
                str = " 0" + playingRecord.getEpisode();
            } else {
                str = " " + playingRecord.getEpisode();
            }
            holder.setText(R.id.history_lv_item_title01, playingRecord.getTitle() + str);
        }
        holder.setText(R.id.history_lv_item_title02, context.getString(R.string.history_last) + JodaDateUtil.generateTime(playingRecord.getSeekToPosition()));
        // Uses the activity stored by the constructor.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, playingRecord.getImgUrl(), (SimpleDraweeView) holder.getView(R.id.history_item_im), 120, 67);
        holder.setText(R.id.history_lv_item_time, JodaDateUtil.formatDateTime(simpleDateFormat.format(playingRecord.getCloseTime())));

        // The tag carries the row position, so the one shared listener can tell which record was
        // tapped.
        holder.getView(R.id.history_lv_item_record).setTag(R.id.id_target_position, holder.getPosition());
        holder.setOnClickListener(R.id.history_lv_item_record, itemClickListener);

        new StringBuilder("convert-").append(playingRecord.getTitle()).append("-").append(playingRecord.getImgUrl());
    }

    public HistoryRecordAdapter(BaseActivity activity) {
        super(activity, R.layout.item_listview_history);
        this.activity = activity;
    }

}
