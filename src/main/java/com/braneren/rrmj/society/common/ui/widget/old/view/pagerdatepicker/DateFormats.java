/*
 * Shared SimpleDateFormat instances, built once in the default locale at class load, giving the
 * two-digit day, the short day name and the short month name. SimpleDateFormat keeps state while
 * formatting, so use them from one thread.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.pagerdatepicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The formats of a date picker cell: day of month, day name and month name.
 */
public final class DateFormats {

    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    public static final SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

    private DateFormats() {
    }
}
