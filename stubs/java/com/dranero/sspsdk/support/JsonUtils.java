// Stand-in for the dranero SSP ad SDK's missing parts: lists to and from JSON with Gson.
package com.dranero.sspsdk.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String listToJson(List<?> list) {
        return new Gson().toJson(list);
    }
}
