package com.braneren.rrmj.society.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ParseUtils {

    /** Parses a JSON array of objects of clazz. An empty or null text gives an empty list. */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
