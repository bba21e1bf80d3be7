/*
 * Adapter that shows a list of strings as rows and highlights one selected position with its own
 * text colour and background. getView reuses each row's ViewHolder through the view tag, sets the
 * text, then styles the row as selected or unselected.
 */
package com.braneren.rrmj.society.function.old.ui.TV.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;

import java.util.List;

public final class ConstellationAdapter extends BaseAdapter {
    /**
     * Default 0 highlights the first row. A value of -1 skips styling entirely, so recycled rows
     * would keep whatever colours they last had.
     */
    private int selectedPosition;
    private List<String> items;
    private Context context;

    public ConstellationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row carries its holder in its tag, so the child lookup runs only once per
        // inflated row.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.mText.setText(items.get(i));
        if (selectedPosition != -1) {
            if (selectedPosition == i) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.mText.setBackgroundResource(R.drawable.check_bg);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setBackgroundResource(R.drawable.uncheck_bg);
            }
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
