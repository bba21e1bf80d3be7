/*
 * A ScheduleFragment whose arguments carry its creation moment in ms under key_long.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;

/**
 * 排期表: today's schedule.
 */
public class NewsScheduleFragment extends ScheduleFragment {
    public NewsScheduleFragment() {
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", System.currentTimeMillis());
        setArguments(bundle);
    }
}
