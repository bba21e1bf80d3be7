/*
 * Loads the full category tree with a POST and builds a flat list of second-level categories for
 * the caller. The "fixed" subset also goes to an optional onSubscibeListListener. When the user is
 * logged in, it chains a GetSecondSortCategoryTask and appends that task's ordered category list
 * after the fixed ones. When logged out, it uses every leaf category of the tree. The response
 * callback and the nested callback share the fields list and mTempList. A success response without
 * a usable category array ends silently with no callback at all.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.CategorySecondAllParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetNewestCategoryAllTask implements IVolleyTask {

    /**
     * The result list handed to onResponseSuccess. It is filled inside the response callbacks, not
     * reset per call.
     */
    private List<CategorySecondParcel> list;

    /**
     * The parsed top-level categories. It stays null until a success response with a category
     * array arrives, and the nested logged-in callback reads it later.
     */
    private List<CategorySecondAllParcel> mTempList;

    private IVolleyCallBack mCallBack;

    private BaseActivity mContext;

    private String tag;

    private Handler mHandler;

    /**
     * Optional; it receives only the fixed categories, before the main callback fires.
     */
    private onSubscibeListListener mListener;

    public GetNewestCategoryAllTask(BaseActivity context, Handler handler, IVolleyCallBack callBack,
                                    onSubscibeListListener listener) {
        list = new ArrayList<>();
        mTempList = null;
        // A fixed tag, so every request from this task shares it in the request queue.
        tag = "volley_get_category";
        mContext = context;
        mCallBack = callBack;
        mHandler = handler;
        mListener = listener;
    }

    @Override
    public void exceute() {

        VolleyResponseListener responseListener = new VolleyResponseListener(mContext.getApplicationContext()) {
            @Override
            public void getResult(boolean success, String msg, JsonObject results) {
                if (success) {
                    // A missing, null or empty-string category field returns early. Neither the
                    // callback nor the listener is called.
                    if (!results.has("category") || results.get("category").isJsonNull()
                            || (results.get("category").isJsonPrimitive()
                            && results.get("category").getAsString().equals(""))) {
                        return;
                    }

                    JsonArray catArray = results.get("category").getAsJsonArray();
                    mTempList = new Gson().fromJson(catArray,
                            new TypeToken<ArrayList<CategorySecondAllParcel>>() {
                            }.getType());

                    // For logged-in users a second request fetches their own ordered categories,
                    // and the final list is assembled only when that request succeeds. Its failure
                    // and error are forwarded unchanged.
                    if (BaseActivity.isLogin()) {
                        new GetSecondSortCategoryTask(mContext, mHandler,
                                new IVolleyCallBackImp<List<CategorySecondParcel>>() {
                                    @Override
                                    public void onResponseSuccess(List<CategorySecondParcel> secondCategoryList) {
                                        super.onResponseSuccess(secondCategoryList);
                                        List<CategorySecondParcel> fixedList = new ArrayList<CategorySecondParcel>();
                                        // A synthetic entry with ID 0, labelled 全部 and marked
                                        // true, always heads the fixed list.
                                        CategorySecondParcel totalParcle = new CategorySecondParcel(0, "全部", true);
                                        fixedList.add(totalParcle);

                                        // If the tree has no entries, the listener is not called
                                        // and the 全部 entry is not added to list, so list holds
                                        // only the second task's categories. Example: leaves
                                        // [a(fixed), b] and [c(fixed)] with user list [x, y] give
                                        // fixed [全部, a, c] and list [全部, a, c, x, y].
                                        if (mTempList != null && mTempList.size() > 0) {
                                            for (int i = 0; i < mTempList.size(); i++) {
                                                List<CategorySecondParcel> temp = mTempList.get(i).getLeafCategory();

                                                if (temp != null && temp.size() > 0) {
                                                    for (int j = 0; j < temp.size(); j++) {
                                                        CategorySecondParcel p = temp.get(j);
                                                        if (p.isFixed())
                                                            fixedList.add(p);
                                                    }
                                                }
                                            }
                                            if (mListener != null)
                                                mListener.getFixedList(fixedList);
                                            list.addAll(fixedList);
                                        }
                                        list.addAll(secondCategoryList);
                                        if (mCallBack != null) {
                                            mCallBack.onResponseSuccess(list);
                                        }
                                    }

                                    @Override
                                    public void onResponseError(Exception error) {
                                        super.onResponseError(error);
                                        if (mCallBack != null) {
                                            mCallBack.onResponseError(error);
                                        }
                                    }

                                    @Override
                                    public void onResponseFail(String msg) {
                                        super.onResponseFail(msg);
                                        if (mCallBack != null) {
                                            mCallBack.onResponseFail(msg);
                                        }
                                    }
                                }).exceute();
                    } else {

                        // Logged-out path. Example: leaves [a(fixed), b] and [c(fixed)] give fixed
                        // [全部, a, c] and list [全部, a, b, c], so every leaf is included, fixed or
                        // not.
                        List<CategorySecondParcel> fixedList = new ArrayList<CategorySecondParcel>();
                        CategorySecondParcel totalParcle = new CategorySecondParcel(0, "全部", true);
                        fixedList.add(totalParcle);
                        // Unlike the logged-in path, 全部 goes into list here even when the tree is
                        // empty.
                        list.add(totalParcle);
                        if (mTempList != null && mTempList.size() > 0) {
                            for (int i = 0; i < mTempList.size(); i++) {
                                List<CategorySecondParcel> temp = mTempList.get(i).getLeafCategory();

                                if (temp != null && temp.size() > 0) {
                                    for (int j = 0; j < temp.size(); j++) {
                                        CategorySecondParcel p = temp.get(j);
                                        if (p.isFixed())
                                            fixedList.add(p);
                                    }
                                }
                                // Each parent's leaves are appended in server order, after 全部.
                                if (temp != null)
                                    list.addAll(temp);
                            }
                        }
                        if (mListener != null)
                            mListener.getFixedList(fixedList);
                        if (mCallBack != null) {
                            mCallBack.onResponseSuccess(list);
                        }
                    }

                } else {

                    // A failure response passes the server message on. The listener is not called.
                    if (mCallBack != null) {
                        mCallBack.onResponseFail(msg);
                    }
                }

            }
        };

        VolleyErrorListener errorListener = new VolleyErrorListener(mContext.getApplicationContext(), mHandler) {

            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };

        Map<String, String> params = new HashMap<String, String>();
        // The only parameter sent is test=1; no token is attached.
        params.put("test", "1");

        // method 1 = POST
        MyVolleyRequest request = new MyVolleyRequest(mContext.getApplicationContext(), Request.Method.POST,
                RrmjApiURLConstant.getConstantCategoryURL(), params, responseListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * Callback for the fixed subset, which starts with the 全部 entry.
     */
    public interface onSubscibeListListener {
        void getFixedList(List<CategorySecondParcel> list);
    }

}
