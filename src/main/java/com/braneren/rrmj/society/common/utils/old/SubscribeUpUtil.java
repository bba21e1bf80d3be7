/*
 * Keeps the local list of subscribed channel ids in the LitePal table for SubscribeUpEntity.
 * saveALL, subscribeUper and unSunscribeUper each write the table and then re-read it with
 * findALL. They post the whole list on the default EventBus as a GetSubscribeUperEvent, so
 * listeners always get the full current list rather than the one change. clearALL deletes without
 * posting.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.event.GetSubscribeUperEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 订阅频道id工具类
 */
public class SubscribeUpUtil {

    private static String TAG = "SubscribeUpUtil";

    /**
     * 获取所有
     *
     * @return 所有
     */
    public static List<SubscribeUpEntity> findALL() {
        // Stays null if the query throws, because the exception is swallowed, so callers must
        // treat null as a failed read and not as an empty table.
        List<SubscribeUpEntity> subscribeUpEntities = null;
        try {
            subscribeUpEntities = DataSupport.findAll(SubscribeUpEntity.class);
        } catch (Exception ex) {
            ex.getMessage();
        }
        return subscribeUpEntities;
    }

    /**
     * 保存所有
     *
     * @param subscribeUpEntities 需要保存的集合
     */
    public static void saveALL(List<SubscribeUpEntity> subscribeUpEntities) {
        if (subscribeUpEntities != null) {
            DataSupport.saveAll(subscribeUpEntities);
            GetSubscribeUperEvent event = new GetSubscribeUperEvent();
            // The event carries what is in the table after the save, not the list passed in; if
            // that read fails, no event is posted.
            List<SubscribeUpEntity> entities = findALL();
            if (entities != null) {
                event.setRecommendUpList(entities);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * 清空所有
     */
    public static void clearALL() {
        DataSupport.deleteAll(SubscribeUpEntity.class);
    }

    /**
     * 取消订阅
     *
     * @param upId 订阅频道id
     */
    public static void unSunscribeUper(long upId) {
        // Deletes every row whose uperId matches, so duplicate rows for one id all go at once.
        DataSupport.deleteAll(SubscribeUpEntity.class,
                "uperId = ? ", String.valueOf(upId));
        GetSubscribeUperEvent event = new GetSubscribeUperEvent();
        List<SubscribeUpEntity> entities = findALL();
        if (entities != null) {
            event.setRecommendUpList(entities);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 订阅频道id
     *
     * @param upId 订阅频道id
     */
    public static void subscribeUper(long upId) {
        // Inserts a new row without checking isSubscribed, so subscribing twice stores two rows.
        SubscribeUpEntity entity = new SubscribeUpEntity();
        entity.setUpId(upId);
        entity.save();
        GetSubscribeUperEvent event = new GetSubscribeUperEvent();
        List<SubscribeUpEntity> entities = findALL();
        if (entities != null) {
            event.setRecommendUpList(entities);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 频道id(upId) 是否被订阅
     *
     * @param upId 频道id
     * @return boolean 是否被订阅
     */
    public static boolean isSubscribed(String upId) {
        boolean isSubscribed = false;
        if (!TextUtils.isEmpty(upId)) {
            try {
                // Any non-zero count, duplicates included, means subscribed; a query error leaves
                // the result false.
                int count = DataSupport.where("uperId = ?", upId).count(SubscribeUpEntity.class);
                if (count != 0) {
                    isSubscribed = true;
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
        return isSubscribed;
    }


}
