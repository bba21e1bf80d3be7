/*
 * Holds one day's Date for the picker. The reference is final, but the Date object itself stays
 * mutable.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker.model;

import java.util.Date;

/**
 * One day of a date picker.
 */
public class DateItem {

    public final Date date;

    public DateItem(Date date) {
        this.date = date;
    }
}
