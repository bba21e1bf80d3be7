/*
 * Fetches the logged-in user's ordered second-level categories with a token POST and merges them
 * with the copy stored through LitePal. Categories the server still returns keep their locally
 * saved order, while those it no longer returns are deleted. The merged list is sorted, written
 * back over the stored table and passed to onResponseSuccess. On a failure response or transport
 * error, a non-empty stored list is returned as success. Otherwise the failure message or error is
 * passed on.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GetSecondSortCategoryTask implements IVolleyTask {

    /**
     * Holds the merged result. Server items are appended here, reordered, then saved.
     */
    private List<CategorySecondParcel> list;

    private IVolleyCallBack mCallBack;

    private Context mContext;

    private String tag;

    private Handler mHandler;

    /**
     * The handler is passed only to the error listener; the tag is fixed for every instance.
     */
    public GetSecondSortCategoryTask(BaseActivity context, Handler handler, IVolleyCallBack callBack) {
        list = new ArrayList<>();
        tag = "volley_get_category_second";
        mContext = context;
        mCallBack = callBack;
        mHandler = handler;
    }

    @Override
    public void exceute() {

        VolleyResponseListener responseListener = new VolleyResponseListener(mContext.getApplicationContext()) {
            @Override
            public void getResult(boolean success, String msg, JsonObject results) {
                if (success) {
                    // A missing, null or empty-string category field returns early, with no
                    // callback and no change to the stored table.
                    if (!results.has("category") || results.get("category").isJsonNull()
                            || (results.get("category").isJsonPrimitive()
                            && "".equals(results.get("category").getAsString()))) {
                        return;
                    }

                    JsonArray catArray = results.get("category").getAsJsonArray();
                    List<CategorySecondParcel> temp = new Gson().fromJson(catArray,
                            new TypeToken<ArrayList<CategorySecondParcel>>() {
                            }.getType());
                    // The stored list, read before anything is deleted. Its size drives the merge
                    // loop below, and null counts as zero.
                    List<CategorySecondParcel> oldList = DataSupport.findAll(CategorySecondParcel.class);
                    int size = 0;
                    if (oldList != null) {
                        size = oldList.size();
                    }

                    if (temp != null) {
                        int mSize = temp.size();
                        // Server order is the default ranking: the first item gets 0, the next 1,
                        // and so on.
                        for (int i = 0; i < mSize; i++) {
                            temp.get(i).setOrderPosition(i);
                        }
                        list.addAll(temp);
                    }

                    // keep the locally saved order; drop categories the server no longer returns
                    for (int i = 0; i < size; i++) {
                        // Matching uses CategorySecondParcel.equals. Example: server [A, B, C]
                        // gives 0, 1, 2; stored [C(0), A(1), D(2)] sets C to 0 and A to 1, leaves
                        // B at 1 and deletes D.
                        CategorySecondParcel p = oldList.get(i);
                        if (list.contains(p)) {
                            int index = list.indexOf(p);
                            list.get(index).setOrderPosition(p.getOrderPosition());
                        } else {
                            // Removes a stored category the server no longer lists, passing its
                            // category ID to LitePal's delete by ID.
                            DataSupport.delete(CategorySecondParcel.class, p.getCategoryID());
                        }
                    }

                    // Sorts ascending by position. Collections.sort is stable, so ties keep list
                    // order, e.g. A(1), B(1), C(0) becomes C, A, B.
                    Collections.sort(list, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            CategorySecondParcel p1 = (CategorySecondParcel) o1;
                            CategorySecondParcel p2 = (CategorySecondParcel) o2;
                            return p1.getOrderPosition() - p2.getOrderPosition();
                        }
                    });
                    // LitePal's deleteAll returns the number of rows removed, so the check holds
                    // even on an empty table. The table is then rewritten with the merged order.
                    if (DataSupport.deleteAll(CategorySecondParcel.class) >= 0) {
                        DataSupport.saveAll(list);
                    }

                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(list);
                    }
                } else {

                    // Falls back to the stored list on a failure response, and passes on the
                    // server message only when nothing is stored.
                    List<CategorySecondParcel> temp = DataSupport.findAll(CategorySecondParcel.class);
                    if (temp != null && temp.size() > 0) {
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(temp);
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onResponseFail(msg);
                        }
                    }
                }
            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mContext.getApplicationContext(), mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Replaces the base error handling without calling super. It serves the stored
                // list when there is one and otherwise forwards the VolleyError.
                List<CategorySecondParcel> temp = DataSupport.findAll(CategorySecondParcel.class);
                if (temp != null && temp.size() > 0) {
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(temp);
                    }
                } else {
                    if (mCallBack != null) {
                        mCallBack.onResponseError(error);
                    }
                }
            }
        };

        // method 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST,
                RrmjApiURLConstant.getMyFoucsCategory(), RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
                responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

}
