/*
 * Shows the signed-in user's forum posts in a pull-to-refresh list driven by an MVCHelper.
 * initView connects the SwipeRefreshAdapter helper to mDataSource and to MyArticleAdapter, then
 * calls refresh. The helper then calls loadPage, which posts a tagged Volley request, parses the
 * "results" array with Gson and records the paging counts. It passes either the list or an error
 * back through the ResponseSender. Tapping a row opens the article's detail screen. onDestroy
 * tears down the helper and cancels requests still queued under the same tag.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MyArticleParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子 Activity
 * <p>Title: MyPostActivity</p>
 */
public class MyPostActivity extends BaseColorActivity {

    /**
     * listView
     */
    private ListView mListView;
    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout srl_refresh;
    /**
     * 请求数据的借口tag
     */
    private static final String VOLLEY_TAG_GET_MY_POST = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";
    /**
     * 请求数据Helper
     */
    private MVCHelper<List<MyArticleParcel>> listViewHelper;

    /**
     * 数据源
     */
    public PagedLoader<List<MyArticleParcel>> mDataSource = new PagedLoader<List<MyArticleParcel>>() {
        // Called by the helper for page p. It posts the article-list request with the token, p and
        // a fixed "10", and returns the CApplication instance as the RequestHandle for this load.
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<MyArticleParcel>> callback, int p) {

            VolleyResponseListener response = new VolleyResponseListener(mActivity) {

                @Override
                public final void getResult(boolean success, String message, JsonObject result) {
                    // On success, "results" is parsed into MyArticleParcel objects and the paging
                    // fields are read. For example, currentPage 2, total 25 and 10 parsed items
                    // call updateCounts(2, 25, 10) before the list is sent. A null parse counts as
                    // 0 items.
                    if (success) {
                        JsonArray array = result.get("results").getAsJsonArray();
                        List<MyArticleParcel> objects = new Gson()
                                .fromJson(array, new TypeToken<ArrayList<MyArticleParcel>>() {
                                }.getType());
                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        int objectSize = objects == null ? 0 : objects.size();
                        updateCounts(currentPage, total, objectSize);
                        callback.sendData(objects);
                    } else {
                        // A failure reported by the server reaches the helper as an Exception
                        // carrying the server's message.
                        callback.sendError(new Exception(message));
                    }
                }
            };
            MyVolleyRequest request = new MyVolleyRequest(mActivity,
                    Request.Method.POST,
                    RrmjApiURLConstant.getUserArticleListURL(),
                    RrmjApiParams.getUserArticleListParam(String.valueOf(UserConfig.getInstance().token),
                            String.valueOf(p),
                            "10"),
                    response,
                    new VolleyErrorListener(mActivity, mHandler) {

                        @Override
                        public void onErrorCallback(VolleyError arg0) {
                            // Network-level Volley errors are forwarded unchanged to the helper's
                            // error path.
                            callback.sendError(arg0);
                        }
                    }
            );
            // Queuing under VOLLEY_TAG_GET_MY_POST lets onDestroy cancel a page load that is still
            // in flight.
            CApplication.getInstance()
                        .addToRequestQueue(request, VOLLEY_TAG_GET_MY_POST);
            return CApplication.getInstance();
        }
    };
    /**
     * item的点击事件
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            // The tapped row's article id alone is passed to the community article detail screen.
            MyArticleParcel mPost = (MyArticleParcel) arg0.getAdapter().getItem(position);
            ActivityUtils.goCommunityArticleDetailActivity(mActivity, mPost.getId());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        setContentTitle(getTitle().toString());
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same color is used for all four refresh-spinner colors.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The data source and the adapter are both set before refresh(), which starts the first
        // page load.
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        listViewHelper.setAdapter(new MyArticleAdapter(mActivity));
        listViewHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is destroyed first, then any outstanding article-list requests are cancelled
        // by tag.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_POST);
    }

    /**
     * Fills one activity_item_listview_my_post row per MyArticleParcel. QuickListAdapter supplies
     * the holder, and convert binds the author, date, title, forum and reply count.
     */
    final class MyArticleAdapter extends QuickListAdapter {
        private Activity activity;

        public MyArticleAdapter(Activity activity) {
            super(activity, R.layout.activity_item_listview_my_post);
            this.activity = activity;
        }

        @Override
        protected void convert(ListViewHolder holder, Object o) {
            MyArticleParcel myArticle = (MyArticleParcel) o;
            // The flag icon is visible only when the article's author reports isConfirmed() as
            // true, and hidden otherwise, so recycled rows are reset.
            if (myArticle.getAuthor().isConfirmed()) {
                holder.setVisible(R.id.iv_flag, true);
            } else {
                holder.setVisible(R.id.iv_flag, false);
            }
            holder.setText(R.id.tv_nick, myArticle.getAuthor().getNickName());
            holder.setText(R.id.tv_time,
                    CalendarUtils.getStrTime(myArticle.getCreateTime(), null, "yyyy-MM-dd"));
            holder.setText(R.id.tv_title, myArticle.getTitle());
            // The community name is wrapped in the fixed prefix and suffix. For example, a
            // community named "Drama" shows as "来自[Drama 专区]".
            holder.setText(R.id.tv_from_forum, "来自[" + myArticle.getCommunityName() + " 专区]");
            holder.setText(R.id.tv_comment_count, String.valueOf(myArticle.getReplyCount()));
            // The author's avatar URL is loaded into iv_avatar through the shared avatar image
            // loader.
            ImageLoadUtils.showPictureWithAvatar(activity,
                    myArticle.getAuthor().getHeadImgUrl(),
                    (ImageView) holder.getView(R.id.iv_avatar));
            holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });
        }
    }

}
