/*
 * Shows a paged, pull-to-refresh list of the series a user follows. When the signed-in user views
 * their own list, each row also lets them follow or unfollow that series. The MVCHelper calls
 * mDataSource.loadPage for each page, and its Volley listeners hand parsed rows or errors back
 * through the ResponseSender. A follow or unfollow click records the row position in clickPosMap,
 * and the adapter reads that map to show a progress bar and ignore further clicks on the row. The
 * response listeners or handleNetworkError later remove the position, and on success they also
 * update the row's focus flag. onDestroy cancels pending requests under all three tags.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ForumParcel;
import com.braneren.rrmj.society.common.bean.MyFavoSeriesParcel;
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
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesActivity extends BaseColorActivity {

    /**
     * Tag for the list-page requests, so onDestroy can cancel any still pending.
     */
    private static final String         VOLLEY_TAG_GET_FOCUS_FORUM_LIST    = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_FORUM_LIST";
    /**
     * Tag under which focusSeries queues follow requests; onDestroy cancels pending ones by it.
     */
    private final        String         VOLLEY_TAG_FOCUS_FORUM             = "TopMineActivity_VOLLEY_TAG_FOCUS_FORUM";             //加关注主题？
    private final        String         VOLLEY_TAG_CANCEL_FOCUS_FORUM      = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_FORUM";      //取消关注主题？
    private              SwipeRefreshLayout    srl_refresh;
    SeriesAdapter             adapter;
    private MVCHelper<List<MyFavoSeriesParcel>> listViewHelper;
    /**
     * Whose list is shown. It is compared with the signed-in user's id to pick the title and to
     * decide whether rows show the follow button.
     */
    private long userId;
    private ListView mListView;

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        // When the "key_long" extra is absent this is 0, so the own-list branch is taken only if
        // the signed-in id is also 0.
        userId = getIntent().getLongExtra("key_long", 0);
        if (userId == UserConfig.getInstance().id) {
            setContentTitle("我的美剧");
        } else {
            setContentTitle("TA的美剧");
        }
        this.initView();
    }

    private void initView() {

        mListView = (ListView) findViewById(R.id.listview);
        // A row click opens the community page using the item's community id, while a poster click
        // uses the series id itself.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ForumParcel forumParcel = new ForumParcel();
                forumParcel.setId(((MyFavoSeriesParcel) adapterView.getAdapter().getItem(position)).getCommunityId());
                ActivityUtils.goCommunityDetailActivity(mActivity, 3, forumParcel);
            }
        });

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The data source and adapter are attached before refresh(), which starts the first page
        // load through mDataSource.
        listViewHelper = new SwipeRefreshAdapter<List<MyFavoSeriesParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new SeriesAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    /**
     * Each page is fetched by a POST for userId and pageIndex with a page size of ten, and the
     * result is reported only through the callback. The application object is returned as the
     * RequestHandle.
     */
    public PagedLoader<List<MyFavoSeriesParcel>> mDataSource = new PagedLoader<List<MyFavoSeriesParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<MyFavoSeriesParcel>> callback, int pageIndex) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean flag, String msg, JsonObject jsonObject) {
                    if (flag) {
                        // For example, a reply with currentPage 2, total 25 and 10 results passes
                        // (2, 25, 10) to updateCounts and sends those ten rows on. A null list
                        // counts as zero rows.
                        ArrayList<MyFavoSeriesParcel> list = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<MyFavoSeriesParcel>>() {}.getType());
                        updateCounts(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), (list == null ? 0 : list.size()));
                        callback.sendData(list);
                    } else {
                        // A failure reported by the server is wrapped in an Exception that carries
                        // its message.
                        callback.sendError(new Exception(msg));
                    }
                }
            };

            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Transport errors go to the helper unchanged.
                    callback.sendError(error);
                }
            };

            MyVolleyRequest request = new MyVolleyRequest(mActivity,
                Request.Method.POST,
                RrmjApiURLConstant.getUserSeriesListURL(),
                RrmjApiParams.getUserSeriesListParam(userId + "", pageIndex + "", "10"),
                responseListener,
                errorListener);
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_FOCUS_FORUM_LIST);
            return CApplication.getInstance();
        }
    };

    /** 这个是集合是用来存取正在请求中的点了加关注或取消关注的点击事件． */
    HashMap<Integer, Integer> clickPosMap = new HashMap<Integer, Integer>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling all three tags stops list, follow and unfollow requests that are still
        // pending.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FOCUS_FORUM_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_FORUM);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_FORUM);
    }

    /**
     * Sends a follow request for the row at position. msg carries the position into the error
     * listener, so handleNetworkError can clear that row's pending state.
     */
    final void focusSeries(final String seriesId, String memberToken, final Integer position) {
        Message msg = new Message();
        msg.obj = position;
        VolleyResponseListener responseListener = new VolleyResponseListener(this) {
            @Override
            public void getResult(boolean flag, String message, JsonObject t) {
                // On success the row is marked followed only if its position is still pending.
                // Either way the position leaves clickPosMap, and the refresh hides the progress
                // bar again.
                if (flag) {
                    //更新本地数据并刷新
                    if (clickPosMap.containsKey(position)) {
                        clickPosMap.remove(position);
                        ((MyFavoSeriesParcel) adapter.getItem(position)).setIsFocus(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    clickPosMap.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(this, mHandler, msg);
        MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusSeriesURL(), RrmjApiParams.getUserAddFocusSeriesParam(seriesId, memberToken), responseListener,
                errorListener);
        //为了取消请求
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_FOCUS_FORUM);
    }

    /**
     * Mirrors focusSeries but calls the unfollow URL and clears the row's focus flag on success.
     * It queues under its own tag so onDestroy can cancel it separately.
     */
    final void cancelFocusSeries(final String seriesId, String memberToken, final Integer position) {
        Message msg = new Message();
        msg.obj = position;
        VolleyResponseListener responseListener = new VolleyResponseListener(this) {
            @Override
            public void getResult(boolean flag, String message, JsonObject t) {
                if (flag) {
                    //更新本地数据并刷新
                    if (clickPosMap.containsKey(position)) {
                        clickPosMap.remove(position);
                        ((MyFavoSeriesParcel) adapter.getItem(position)).setIsFocus(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    clickPosMap.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        VolleyErrorListener errorListener = new VolleyErrorListener(this, mHandler, msg);
        MyVolleyRequest request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusSeriesURL(), RrmjApiParams.getUserDelFocusSeriesParam(seriesId, memberToken),
                responseListener, errorListener);
        //为了取消请求
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CANCEL_FOCUS_FORUM);
    }

    /**
     * msg.obj is set only by the follow and unfollow paths. A non-null value is the row position,
     * which is cleared so the button returns.
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        if (msg.obj != null) {
            int postion = (Integer) msg.obj;
            if (clickPosMap.containsKey(postion)) {
                clickPosMap.remove(postion);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each MyFavoSeriesParcel to a row and wires its follow button and poster to the
     * enclosing activity's requests and navigation.
     */
    final class SeriesAdapter extends QuickListAdapter {
        Activity activity;

        public SeriesAdapter(Activity mActivity) {
            super(mActivity, R.layout.item_listview_my_forum);
            this.activity = mActivity;
        }

        @Override
        protected void convert(final ListViewHolder holder, Object item) {
            final MyFavoSeriesParcel parcel = (MyFavoSeriesParcel) item;

            //海报
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, parcel.getIconUrl(), (ImageView) holder.getView(R.id.iv_poster));
            //中文简体名称
            holder.setText(R.id.tv_name_zh, parcel.getName());
            holder.setText(R.id.tv_name_en, parcel.getEnName());
            // With 12 members and 34 posts this reads "成员12 帖子34".
            holder.setText(R.id.tv_people_post, "成员" + parcel.getUserCount() + " 帖子" + parcel.getArticleCount());

            // The follow controls appear only on the signed-in user's own list. Other users' lists
            // hide them entirely.
            if (userId == UserConfig.getInstance().id) {
                holder.setVisible(R.id.rlyt_operate, true);
                // A pending row shows only the progress bar until its request finishes.
                if (clickPosMap.containsKey(holder.getPosition())) {
                    //如果这个索引值在点击的索引列表中，隐藏关注按钮，是现进度条按钮．
                    holder.setVisible(R.id.pbar_loading, true);
                    holder.setVisible(R.id.iv_type, false);
                    holder.setVisible(R.id.tv_type, false);
                    // The button ignores clicks while the row is pending, which stops a second
                    // request for the same row.
                    holder.getView(R.id.rlyt_operate).setClickable(false);
                } else {
                    //隐藏进度条，显示关注按钮
                    holder.setVisible(R.id.pbar_loading, false);
                    holder.setVisible(R.id.tv_type, true);
                    holder.setVisible(R.id.iv_type, true);
                    holder.getView(R.id.rlyt_operate).setClickable(true);
                    // The icon and label show the current follow state, and the same flag decides
                    // whether the next click follows or unfollows.
                    if (parcel.isFocus()) {
                        holder.setImageResource(R.id.iv_type, R.drawable.ic_attention_p);
                        holder.setText(R.id.tv_type, "关注");
                    } else {
                        holder.setImageResource(R.id.iv_type, R.drawable.ic_attention_n);
                        holder.setText(R.id.tv_type, "加关注");
                    }
                }
            } else {
                holder.setVisible(R.id.rlyt_operate, false);
            }

            //点击加关注或取消关注按钮
            holder.setOnClickListener(R.id.rlyt_operate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This guard adds a second check to setClickable(false), so a row with a
                    // request in flight never sends another.
                    if (clickPosMap.containsKey(holder.getPosition())) {
                        return;
                    }
                    // A followed series is unfollowed and an unfollowed one is followed. In both
                    // cases the position is recorded as pending and the list is redrawn to show
                    // the progress bar.
                    if (parcel.isFocus()) {
                        cancelFocusSeries(parcel.getId() + "", UserConfig.getInstance().token, holder.getPosition());
                        //把索引值存到点击的索引列表中
                        clickPosMap.put(holder.getPosition(), holder.getPosition());
                        // The redraw rebinds this row through convert, which now finds its
                        // position in clickPosMap.
                        adapter.notifyDataSetChanged();
                    } else {
                        focusSeries(parcel.getId() + "", UserConfig.getInstance().token, holder.getPosition());
                        //把索引值存到点击的索引列表中
                        clickPosMap.put(holder.getPosition(), holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }

                }
            });

            //海报的点击事件
            holder.setOnClickListener(R.id.iv_poster, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the series page by the parcel's id, not its community id.
                    ActivityUtils.goCenterTVActivity(activity, parcel.getId());
                }
            });
        }
    }
}
