package com.braneren.rrmj.society.common.utils;

import java.util.List;

public class ListUtils2 {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
