package com.braneren.rrmj.society.common.utils;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
