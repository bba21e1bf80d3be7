/*
 * Lists silver coin records in an AdapterView, receiving pages of data through
 * IDataAdapter.notifyDataChanged. A refresh clears the kept records before adding the new page, a
 * later page is appended, and either way the view is told to redraw. getView recycles rows through
 * a holder kept in the view tag and shows each record's content, time and signed coin count.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SilverRecordParcel;

import java.util.ArrayList;
import java.util.List;

public class SilverCoinAdapter extends BaseAdapter implements com.shizhefei.mvc.IDataAdapter {
    /**
     * Holds every page received since the last refresh, in arrival order.
     */
    private List<SilverRecordParcel> records = new ArrayList<SilverRecordParcel>();
    private LayoutInflater inflater;
    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {
        // The unchecked cast assumes data is a list of SilverRecordParcel; a null page makes
        // addAll throw a NullPointerException.
        List<SilverRecordParcel> nextPage = ((List<SilverRecordParcel>) data);
        if (isRefresh){
            this.records.clear();
        }
        this.records.addAll(nextPage);
        notifyDataSetChanged();
    }

    public final class SilverCoinHolder {
        public TextView eventText;
        public TextView timeText;
        public TextView countText;
    }

    public SilverCoinAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    /**
     * Row ids are positions, so they are not stable across refreshes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SilverCoinHolder holder;
        // A recycled convertView already carries its holder in the tag, so the findViewById
        // lookups run once per inflated row.
        if (convertView == null) {
            holder = new SilverCoinHolder();
            convertView = inflater.inflate(R.layout.item_recycleview_silvercoin_rec, null);
            holder.eventText = (TextView) convertView.findViewById(R.id.item_tv_silver_event);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_tv_silver_time);
            holder.countText = (TextView) convertView.findViewById(R.id.item_tv_silver_count);
            convertView.setTag(holder);
        } else {
            holder = (SilverCoinHolder) convertView.getTag();
        }

        SilverRecordParcel record = records.get(position);
        holder.eventText.setText(record.getContent());
        holder.timeText.setText(record.getCreateTimeStr());
        // Negative counts already carry their minus sign, and the rest get a plus: -5 shows "-5",
        // 0 shows "+0", 12 shows "+12".
        if (record.getSilverCount() < 0) {
            holder.countText.setText((String.valueOf(record.getSilverCount())));
        } else {
            holder.countText.setText(("+" + String.valueOf(record.getSilverCount())));
        }
        return convertView;
    }

    /**
     * Reads the record list directly, so it is true exactly when getCount is 0.
     */
    @Override
    public boolean isEmpty() {
        return records.isEmpty();
    }
}
