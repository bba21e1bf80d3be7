package com.braneren.rrmj.society.common.utils;

import com.braneren.rrmj.society.common.ui.ContextHolder;

public class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
