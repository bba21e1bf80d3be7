/*
 * Turns a search response into the one-bean list the album fragment expects. load passes the
 * request to the base loader along with loadCallback and TAG. The callback then either parses the
 * JSON into a SearchAlbumBean and reports success, or reports failure to the same listener.
 */
package com.braneren.rrmj.society.function.search.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.BaseSearchLoader;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.function.search.bean.SearchAlbumBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述 : 搜索专辑loader
 */

public class SearchAlbumLoader extends BaseSearchLoader {

    private static String TAG = SearchAlbumLoader.class.getSimpleName();

    @Override
    public void load(Context context, String urlStr, Map<String, String> params, int requestType, final DataLoader.LoadDataListener listener) {
        load(context, urlStr, params, requestType, listener, loadCallback, TAG);
    }

    @Override
    public void cancel() {

    }

    private LoadCallback loadCallback = new LoadCallback() {

        @Override
        public void onResult(Context context, boolean jsonObjectResult, JsonObject jsonObject, int requestType, DataLoader.LoadDataListener listener) {
            if (jsonObjectResult) {
                Gson gson = new Gson();
                // The response must carry a results array of SubjectParcel objects. The TypeToken
                // gives Gson the element type, which generic erasure would otherwise lose.
                List<SubjectParcel> subjectParcelList = gson.fromJson(jsonObject.get("results").getAsJsonArray(),
                        new TypeToken<ArrayList<SubjectParcel>>() {
                        }.getType());

                // A response without isEnd counts as not the last page.
                boolean isEnd = false;
                if (jsonObject.has("isEnd")) {
                    isEnd = jsonObject.get("isEnd").getAsBoolean();
                }

                // The bean is wrapped in a one-element list because the fragment reads
                // data.get(0).
                List<SearchAlbumBean> searchAlbumBeen = new ArrayList<>(1);
                searchAlbumBeen.add(new SearchAlbumBean(isEnd, subjectParcelList));

                listener.onLoadSuccess(searchAlbumBeen, requestType);
            } else {
                // A false result is reported as a parse error with code 10 and no exception.
                // onError instead passes the exception's message, code 12 and the exception
                // itself.
                listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error),
                        10, requestType, null);
            }
        }

        @Override
        public void onError(Context context, int requestType, Exception e, DataLoader.LoadDataListener listener) {
            listener.onLoadFailure(e.getMessage(), 12, requestType, e);
        }
    };
}
