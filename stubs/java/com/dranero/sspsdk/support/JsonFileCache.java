// Stand-in for the dranero SSP ad SDK's missing parts: objects kept as JSON files.
package com.dranero.sspsdk.support;

import com.dranero.sspsdk.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Objects kept as JSON files. A missing or unreadable file reads as null; a failed write is only
 * logged.
 */
public class JsonFileCache {
    private static final String TAG = "JsonFileCache";

    public static <T> List<T> read(String path, Class<T> clazz) {
        return readJson(path, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T readObject(String path, Class<T> clazz) {
        return readJson(path, clazz);
    }

    public static void write(String path, Object object) {
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            try {
                new Gson().toJson(object, writer);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "写入缓存失败：" + path);
        }
    }

    private static <T> T readJson(String path, java.lang.reflect.Type type) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            LogUtils.logWarn(TAG, "读取缓存失败：" + path);
            return null;
        }
    }
}
