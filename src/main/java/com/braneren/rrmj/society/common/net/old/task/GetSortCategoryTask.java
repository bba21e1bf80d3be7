/*
 * Fetches the channel category list from the server and inserts a local movie category as the
 * second entry when AppSettings.isShowMovie() allows it. It then merges the result with the
 * categories already stored through LitePal and rewrites the stored tables with the merged list.
 * All the work happens in the listener's getResult: it parses the "category" array, numbers each
 * entry, and restores saved order positions for categories still present. It then deletes saved
 * categories that disappeared, sorts by position, replaces both tables and passes the sorted list
 * to onResponseSuccess. Server failures go to onResponseFail and transport errors to
 * onResponseError.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategoryMainItemParcel;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 获取排序后的频道信息<br>
 */
public class GetSortCategoryTask implements IVolleyTask {

    private Context mContext;
    private Handler mHandler;
    private String tag = "volley_get_category";
    private IVolleyCallBack mCallBack;
    /**
     * Network entries are appended here, and this same list is what gets saved and handed to
     * onResponseSuccess.
     */
    private List<CategoryMainParcel> list = new ArrayList<>();

    public GetSortCategoryTask(BaseActivity activity, Handler handler, IVolleyCallBack callBack) {
        mContext = activity;
        mCallBack = callBack;
        mHandler = handler;
    }

    @Override
    public void exceute() {
        VolleyResponseListener listener = new VolleyResponseListener(mContext.getApplicationContext()) {

            @Override
            public void getResult(boolean result, String msg, JsonObject data) {
                if (result) {
                    // The response must carry a non-null JSON array under "category"; otherwise
                    // the else branch returns and no callback is invoked.
                    if (data.has("category") && !data.get("category").isJsonNull() && data.get("category").isJsonArray()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CategoryMainParcel>>() {
                        }.getType();
                        List<CategoryMainParcel> list_net = gson.fromJson(data.get("category").getAsJsonArray(), type);
                        // Snapshot of the rows stored before this response; if findAll gives null,
                        // size stays 0 and the reconciliation loop below does nothing.
                        List<CategoryMainParcel> save_data = DataSupport.findAll(CategoryMainParcel.class);
                        int size = 0;
                        if (save_data != null) {
                            size = save_data.size();
                        }

                        if (list_net != null) {
                            // 把影视添加到第二项
                            if (list_net.size() >= 2 && AppSettings.isShowMovie()) {
                                CategoryMainParcel parcel = new CategoryMainParcel();
                                // The loop below copies each parent's categoryID into its leaf
                                // items, so the four items built here get superId -1.
                                parcel.setCategoryID(-1);
                                parcel.setName("影视");
                                List<CategoryMainItemParcel> item = new ArrayList<CategoryMainItemParcel>();
                                CategoryMainItemParcel item_us = new CategoryMainItemParcel("USK", "美剧");
                                CategoryMainItemParcel item_jp = new CategoryMainItemParcel("JP", "日剧");
                                CategoryMainItemParcel item_th = new CategoryMainItemParcel("TH", "泰剧");
                                CategoryMainItemParcel item_mo = new CategoryMainItemParcel("MOVIE", "电影");
                                item.add(item_us);
                                item.add(item_jp);
                                item.add(item_th);
                                item.add(item_mo);
                                parcel.setLeafCategory(item);
                                list_net.add(1, parcel);
                            }
                            // Default order is the list index, so [A, 影视, B, C] get positions 0,
                            // 1, 2, 3. Each leaf item is tied to its parent through superId, which
                            // the "superId = ?" delete below matches on.
                            for (int i = 0; i < list_net.size(); i++) {
                                CategoryMainParcel bean = list_net.get(i);
                                bean.setOrderPosition(i);
                                List<CategoryMainItemParcel> items = bean.getLeafCategory();
                                if (items != null && items.size() > 0) {
                                    int items_size = items.size();
                                    for (int j = 0; j < items_size; j++) {
                                        CategoryMainItemParcel item = items.get(j);
                                        item.setSuperId(bean.getCategoryID());
                                    }
                                }
                            }
                            list.addAll(list_net);
                        }

                        // For each saved category, contains and indexOf use CategoryMainParcel's
                        // equals. If an equal one arrived, the saved orderPosition replaces the
                        // index-based one, so a previously stored order survives. Otherwise the
                        // saved category and its leaf items are deleted. New categories keep their
                        // index as position.
                        for (int i = 0; i < size; i++) {
                            CategoryMainParcel l = save_data.get(i);
                            if (list.contains(l)) {
                                int position = list.indexOf(l);
                                list.get(position).setOrderPosition(l.getOrderPosition());
                            } else {
                                DataSupport.delete(CategoryMainParcel.class, l.getCategoryID());
                                DataSupport.deleteAll(CategoryMainItemParcel.class, "superId = ? ", String.valueOf(l.getCategoryID()));
                            }
                        }

                        // Sorts ascending by orderPosition; positions are small list indices, so
                        // the subtraction cannot overflow. Collections.sort is stable, so ties
                        // keep list order: if A has index position 0 and B had saved position 0
                        // restored, A stays ahead of B.
                        Collections.sort(list, new Comparator() {

                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return ((CategoryMainParcel) lhs).getOrderPosition() - ((CategoryMainParcel) rhs).getOrderPosition();
                            }
                        });


                        // Both tables are emptied and rewritten from list, so the stored rows end
                        // up matching the merged, sorted result; leaf items are saved before their
                        // parents.
                        int delete1 = DataSupport.deleteAll(CategoryMainParcel.class);
                        int delete2 = DataSupport.deleteAll(CategoryMainItemParcel.class);
                        if (delete1 >= 0 && delete2 >= 0) {
                            for (int i = 0; i < list.size(); i++) {
                                CategoryMainParcel l = list.get(i);
                                List<CategoryMainItemParcel> items = l.getLeafCategory();
                                DataSupport.saveAll(items);
                            }
                            DataSupport.saveAll(list);
                        }
                    } else {
                        return;
                    }

                } else {
                    if (mCallBack != null) {
                        mCallBack.onResponseFail(msg);
                    }
                    return;
                }
                // This runs only after a successful result, passing the current list.
                if (mCallBack != null) {
                    mCallBack.onResponseSuccess(list);
                }
            }
        }.setCacheData(true, RrmjApiURLConstant.getConstantCategoryURL(), 1);
        // Transport-level failures run the base handler first, then reach the caller through
        // onResponseError.
        VolleyErrorListener el = new VolleyErrorListener(mContext.getApplicationContext(), mHandler) {

            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        // Posts with no parameters to the category URL, the same URL passed to setCacheData above.
        MyVolleyRequest req = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST, RrmjApiURLConstant.getConstantCategoryURL(), null, listener, el);

        // Add a request to this RequestQueue.
        CApplication.getInstance().addToRequestQueue(req, tag);
    }
}
