/*
 * Builds the list of DateItems once, in the constructor, by stepping a Calendar forward a day at a
 * time. It keeps the selection as epoch milliseconds and compares it by calendar day. Subclasses
 * create the holders and decide what a click does in onDateItemHolderClick, using selectedDateView
 * and onDateItemListener for the current cell and for reporting.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.adapter;

import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.model.DateItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter of a date picker: one item per day from the start date to the end date, both included,
 * and the selected day (-1 while none is selected).
 *
 * @param <VH> the cell holder
 */
public abstract class AbsDateAdapter<VH extends AbsDateItemHolder> extends RecyclerView.Adapter<VH> {

    protected final List<DateItem> dateItems = new ArrayList<>();
    protected OnDateItemListener onDateItemListener;
    /** Epoch milliseconds of the selected day, or -1. */
    protected long selectedDate = -1;
    protected AbsDateItemHolder selectedDateView;

    public AbsDateAdapter(Date start, Date end, Date selected) {
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        // Moving the end to the last millisecond of its day includes the end day even when start
        // has a later time of day. For example, start at 10:00 on the 1st and end at 08:00 on the
        // 3rd gives three items, each at 10:00.
        last.set(Calendar.HOUR_OF_DAY, 23);
        last.set(Calendar.MINUTE, 59);
        last.set(Calendar.SECOND, 59);
        last.set(Calendar.MILLISECOND, 999);
        // An end before start gives no items. Every item keeps the start's time of day.
        while (!day.after(last)) {
            dateItems.add(new DateItem(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (selected != null) {
            // The selection keeps its exact time; isDateSelected compares only the day.
            selectedDate = selected.getTime();
        }
    }

    protected abstract void onDateItemHolderClick(VH viewHolder);

    public DateItem getItem(int position) {
        return dateItems.get(position);
    }

    @Override
    public int getItemCount() {
        return dateItems.size();
    }

    /**
     * Whether the item falls on the selected calendar day.
     */
    protected boolean isDateSelected(DateItem item) {
        if (selectedDate == -1) {
            return false;
        }
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(selectedDate);
        Calendar day = Calendar.getInstance();
        day.setTime(item.date);
        // Compares year and day of year in the default time zone, so 09:00 and 23:00 on the same
        // day both match.
        return selected.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && selected.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    public interface OnDateItemListener {
        void onDateItemClick(DateItem item, int position);
    }
}
