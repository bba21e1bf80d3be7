package com.braneren.rrmj.society.common.utils.old;

import com.braneren.rrmj.society.common.db.CollectVideoParcel;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Local copy (LitePal table) of the ids of the videos the user has favourited.
 */
public class CollectVideoUtil {

    public static void clearALL() {
        DataSupport.deleteAll(CollectVideoParcel.class);
    }

    public static void saveALL(List<CollectVideoParcel> list) {
        DataSupport.saveAll(list);
    }

    public static List<CollectVideoParcel> findALL() {
        return DataSupport.findAll(CollectVideoParcel.class);
    }

    public static void collectVideo(long videoId) {
        if (DataSupport.where("videoId = ?", String.valueOf(videoId)).count(CollectVideoParcel.class) == 0) {
            CollectVideoParcel parcel = new CollectVideoParcel();
            parcel.setVideoId(videoId);
            parcel.save();
        }
    }

    public static void unCollectVideo(long videoId) {
        DataSupport.deleteAll(CollectVideoParcel.class, "videoId = ?", String.valueOf(videoId));
    }

    public static void mainNewestCollectVideo(long videoId) {
        collectVideo(videoId);
    }

    public static void mainNewestUnCollectVideo(long videoId) {
        unCollectVideo(videoId);
    }
}
