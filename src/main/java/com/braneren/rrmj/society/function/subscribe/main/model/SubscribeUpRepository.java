/*
 * Sends the subscription network requests and keeps a local per-user subscription record in a
 * LitePal table. The four post methods each wrap the caller's listener in a task and post it under
 * the shared taskTag from BaseRequest, so requests can be grouped by that tag. The static methods
 * work on the table: querySubscribeUps finds rows by up id and user id, saveSubscribeUp updates or
 * inserts one record, and saveSubscribeUps stores a batch as subscribed.
 */
package com.braneren.rrmj.society.function.subscribe.main.model;

import android.content.ContentValues;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.task.RecommendSubscribeTask;
import com.braneren.rrmj.society.function.subscribe.manager.task.SubscribeDataTask;
import com.braneren.rrmj.society.function.subscribe.manager.task.SubscribeResultTask;
import com.braneren.rrmj.society.function.subscribe.manager.task.SubscribeUpListTask;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public final class SubscribeUpRepository extends BaseRequest {


    /**
     * 获取订阅列表数据
     */
    public final void postSubscribeUpdate(String url, Map<String, String> params, DataLoader.LoadDataListener loadDataListener) {
        new SubscribeUpListTask(loadDataListener).postAsync(url, params, taskTag);
    }

    /**
     * 获取推荐up主列表数据
     */
    public final void postUpList(String url, Map<String, String> params, DataLoader.LoadDataListener loadDataListener) {
        new RecommendSubscribeTask(loadDataListener).postAsync(url, params, taskTag);
    }

    public final void postUnsubscribe(String url, Map<String, String> params, DataLoader.LoadDataListener loadDataListener) {
        new SubscribeResultTask(loadDataListener).postAsync(url, params, taskTag);
    }

    public final void postSubscribe(String url, Map<String, String> params, DataLoader.LoadDataListener loadDataListener) {
        new SubscribeDataTask(loadDataListener).postAsync(url, params, taskTag);
    }

    /**
     * 更新订阅状态
     */
    public static boolean saveSubscribeUp(SubscribeUpEntity subscribeUpEntity) {
        // Existing rows are looked up first so a known up/user pair is updated in place rather
        // than inserted again; only when none exist is a new row saved.
        List<SubscribeUpEntity> list = querySubscribeUps(subscribeUpEntity.getUpId(), subscribeUpEntity.getUserId());
        if (!ListUtils.isEmpty(list)) {
            for (SubscribeUpEntity info : list) {
                ContentValues values = new ContentValues();
                // Only subscribeStatus is written; the other columns of the matched rows keep
                // their stored values.
                values.put("subscribeStatus", subscribeUpEntity.getSubscribeStatus());
                int result = DataSupport.update(SubscribeUpEntity.class, values, info.getId());
                // Any non-negative row count is taken as success; a negative one stops the loop
                // and returns false, leaving rows updated so far as they are.
                if (result >= 0) {
                    continue;
                }
                return false;
            }
            return true;
        } else {
            return subscribeUpEntity.save();
        }
    }

    /**
     * 通过upId和userId获取订阅列表里的up主
     */
    public static List<SubscribeUpEntity> querySubscribeUps(long upId, String userId) {
        // The up id is bound as text for its placeholder, and userId must match exactly.
        return DataSupport.where("upId = ? and userId = ?", String.valueOf(upId), userId).find(SubscribeUpEntity.class);
    }

    public static boolean saveSubscribeUps(List<SubscribeUpItemBean> subscribeUpItemBeans, String userId) {
        for (SubscribeUpItemBean info : subscribeUpItemBeans) {
            SubscribeUpEntity entity = new SubscribeUpEntity();
            entity.setUpId(info.getId());
            entity.setUserId(userId);
            // Every up in the batch is marked subscribed (status 1); the first failing save
            // returns false and the ups after it are not written.
            entity.setSubscribeStatus(1);
            if (!saveSubscribeUp(entity)) {
                return false;
            }
        }
        return true;
    }

}
