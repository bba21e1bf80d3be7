/*
 * Shows a list of dates between a start and an end date on top of AbsDateAdapter. Each holder
 * prints the day number, month name and weekday name, and highlights the day matching currentDate.
 * The base adapter supplies dateItems, the selection fields and the item listener. Binding
 * restores the selected row's look; a tap notifies the listener, clears the previously selected
 * holder's indicator and marks the tapped one.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.model.DateItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.DateFormats;
import com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.adapter.AbsDateAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.adapter.AbsDateItemHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsScheduleAdapter extends AbsDateAdapter<NewsScheduleAdapter.DateViewHolder> {

	Date currentDate;

	public NewsScheduleAdapter(Date startedDate, Date endDate) {
		// Passing no current date means no day is highlighted, since setDay colors a day only when
		// currentDate is non-null.
		this(startedDate, endDate, null);
	}

	public NewsScheduleAdapter(Date startedDate, Date endDate, Date currentDate) {
		super(startedDate, endDate, currentDate);
		this.currentDate = currentDate;
	}

	@Override
	public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_default_date, parent, false);
		// Each holder receives the current date so setDay can highlight it without calling back
		// into the adapter.
		return new DateViewHolder(itemView, currentDate, this);
	}

	@Override
	public void onBindViewHolder(DateViewHolder holder, int position) {
		DateItem item = dateItems.get(position);
		holder.setDay(item.date);
		holder.setMonthName(item.date);
		holder.setDayName(item.date);
		// Every item view is marked selected regardless of its date; the actual selection is shown
		// through updateDateItemView. The selected holder is remembered so a later tap can reset
		// it.
		holder.itemView.setSelected(true);
		boolean isSelected = isDateSelected(item);
		if (isSelected) {
			holder.updateDateItemView(true);
			selectedDateView = holder;
		} else {
			holder.updateDateItemView(false);
		}
	}

	@Override
	protected void onDateItemHolderClick(DateViewHolder viewHolder) {
		// The listener is notified before the old selection is cleared and the new one is
		// recorded.
		if (onDateItemListener != null) {
			onDateItemListener.onDateItemClick(getItem(viewHolder.getPosition()), viewHolder.getPosition());
		}
		// A selectedDate of -1 is treated as no selection. The previous holder is reset only when
		// a date was already picked and its holder is known.
		if (selectedDate != -1 && selectedDateView != null) {
			selectedDateView.changeDateIndicatorColor(false);
			selectedDateView.changeTextColor(false);
		}
		selectedDateView = viewHolder;
		// The selection is stored as the tapped date's millisecond time, then the new holder is
		// highlighted.
		selectedDate = dateItems.get(viewHolder.getPosition()).date.getTime();
		selectedDateView.changeDateIndicatorColor(true);
		selectedDateView.changeTextColor(true);

	}

	static final class DateViewHolder extends AbsDateItemHolder {

		TextView dayView;
		TextView monthView;
		TextView dayNameView;
		Date currentDate;
		Resources resources;
		View indicatorView;

		public DateViewHolder(View view, Date currentDate, AbsDateAdapter adapter) {
			super(view, adapter);
			this.resources = view.getResources();
			this.currentDate = currentDate;
			this.dayView = (TextView) view.findViewById(R.id.tv_date_picker_day);
			this.monthView = (TextView) view.findViewById(R.id.tv_date_picker_month_name);
			this.dayNameView = (TextView) view.findViewById(R.id.tv_date_picker_day_name);
			this.indicatorView = view.findViewById(R.id.view_indicator);
		}

		@Override
		protected View getCurrentViewToAnimate() {
			// The day number view is the one handed to the base class to animate.
			return dayView;
		}

		@Override
		public void setDay(Date date) {
			dayView.setText(DateFormats.dayFormat.format(date));
			Date currentDate = this.currentDate;
			// Days are compared by formatting both dates as yyyy-MM-dd, so any two times on the
			// same calendar day match, such as morning and afternoon.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String tempDate = sdf.format(date);
			// 当天日期高亮
			if (currentDate != null && tempDate.equals(sdf.format(currentDate))) {
				dayView.setTextColor(resources.getColor(R.color.color_00a1e7));
				dayNameView.setTextColor(resources.getColor(R.color.color_00a1e7));
			} else {
				// Non-current days reset both colors, which matters because holders are reused for
				// different dates.
				dayView.setTextColor(resources.getColor(R.color.black));
				dayNameView.setTextColor(resources.getColor(R.color.color_9799a2));
			}
		}

		@Override
		public void setMonthName(Date date) {
			monthView.setText(DateFormats.monthFormat.format(date));
		}

		@Override
		public void setDayName(Date date) {
			dayNameView.setText(DateFormats.dayNameFormat.format(date));
		}

		@Override
		public void changeTextColor(boolean selected) {
		}

		@Override
		public void changeDateIndicatorColor(boolean selected) {
			// The indicator is shown when selected and set to GONE otherwise, so it takes no space
			// when hidden.
			if (selected) {
				indicatorView.setVisibility(View.VISIBLE);
			} else {
				indicatorView.setVisibility(View.GONE);
			}
		}
	}

}
