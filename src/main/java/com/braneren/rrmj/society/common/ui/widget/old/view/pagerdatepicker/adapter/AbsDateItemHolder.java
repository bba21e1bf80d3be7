/*
 * Base holder of a date cell. It wires the item view's click to the adapter passed in, and leaves
 * to subclasses how the day, month and day name are shown and how selection looks.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Date;

/**
 * Cell of a date picker; a tap on it goes to its adapter's onDateItemHolderClick.
 */
public abstract class AbsDateItemHolder extends RecyclerView.ViewHolder {

    public AbsDateItemHolder(View itemView, final AbsDateAdapter adapter) {
        super(itemView);
        // The listener holds the adapter given here, so a holder reports only to the adapter that
        // created it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                adapter.onDateItemHolderClick(AbsDateItemHolder.this);
            }
        });
    }

    protected abstract View getCurrentViewToAnimate();

    public abstract void setDay(Date date);

    public abstract void setMonthName(Date date);

    public abstract void setDayName(Date date);

    public abstract void changeTextColor(boolean selected);

    public abstract void changeDateIndicatorColor(boolean selected);

    /**
     * Shows the cell as selected or not.
     */
    public void updateDateItemView(boolean selected) {
        // Every selection change reaches both subclass hooks, the indicator first and then the
        // text.
        changeDateIndicatorColor(selected);
        changeTextColor(selected);
    }
}
