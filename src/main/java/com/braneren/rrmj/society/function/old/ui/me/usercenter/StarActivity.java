/*
 * Shows a paged list of the stars a user follows and lets the logged-in user follow or unfollow
 * them from their own list. An MVCHelper with swipe refresh drives loading: it asks mDataSource
 * for pages, which are fetched by Volley POST, parsed with Gson and handed to StarAdapter. Follow
 * and unfollow taps go through focusStar or cancelFocusStar, and clickPosMap marks the row as
 * pending until an answer or a network error clears it. Each Volley request is queued under one of
 * three tags, and onDestroy cancels pending requests under all of them.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MyFavoActorParcel;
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

/** 明星列表 */
public class StarActivity extends BaseColorActivity {
    /**
     * Tags group the queued requests so onDestroy can cancel them by kind: the list load, follow
     * and unfollow.
     */
    private static final String VOLLEY_TAG_GET_FOCUS_STAR_LIST      = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_STAR_LIST";
    private final String        VOLLEY_TAG_FOCUS_STAR               = "TopMineActivity_VOLLEY_TAG_FOCUS_STAR";
    private final String        VOLLEY_TAG_CANCEL_FOCUS_STAR        = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_STAR";
    private ListView            mListView;
    private SwipeRefreshLayout  srl_refresh;
    private MVCHelper<List<MyFavoActorParcel>> listViewHelper;
    StarAdapter                 adapter;

    /**
     * Comes from the intent extra "key_long" and is 0 when the extra is absent. Comparing it with
     * UserConfig's id decides the title and whether rows get a follow button.
     */
    private long                userId;                                                  // 用户Id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_series);
        userId = getIntent().getLongExtra("key_long", 0L);
        // The same id test is repeated in convert. A list opened for another user therefore gets a
        // different title and no follow buttons.
        if (userId == UserConfig.getInstance().id) {
            setContentTitle("我的明星");
        } else {
            setContentTitle("TA的明星");
        }
        initView();
    }

    private void initView() {
        mListView = (ListView) this.findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        // The same color is passed four times, so the refresh spinner keeps one color through its
        // whole cycle.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("rawtypes")
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter attached to the list, so a tap anywhere on the
                // row opens that star's center page by id.
                MyFavoActorParcel user = (MyFavoActorParcel) parent.getAdapter().getItem(position);
                ActivityUtils.goStarCenterActivity(mActivity, user.getId());
            }
        });

        listViewHelper = new SwipeRefreshAdapter<List<MyFavoActorParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new StarAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    /**
     * Loads one page per call and reports the result to the MVC callback. Success sends the parsed
     * list through sendData. A failure answer or a network error goes through sendError.
     */
    public PagedLoader<List<MyFavoActorParcel>> mDataSource = new PagedLoader<List<MyFavoActorParcel>>() {
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<MyFavoActorParcel>> callback, int page) {
            // 请求网络数据
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @SuppressWarnings("serial")
                @Override
                public final void getResult(boolean success, String errCode, JsonObject results) {
                    // The page number arrives from the pager and the page size is fixed at "10",
                    // both sent as strings with userId.
                    if (success) {
                        // Gson reads the "results" array into a list of MyFavoActorParcel. The
                        // TypeToken supplies the generic list type that a plain Class argument
                        // cannot carry.
                        List<MyFavoActorParcel> mResultList = new Gson().fromJson(results.get("results").getAsJsonArray(), new TypeToken<ArrayList<MyFavoActorParcel>>() {
                        }.getType());
                        // Passes the server's currentPage and total plus this page's size. A null
                        // list counts as 0.
                        updateCounts(results.get("currentPage").getAsInt(), results.get("total").getAsInt(), mResultList == null ? 0 : mResultList.size());

                        // The list is made INVISIBLE only when a non-append load brings zero rows.
                        // It then keeps its layout space. A later page that comes back empty while
                        // loadingMore is set leaves the list visible.
                        if (loadingMore || (mResultList == null ? 0 : mResultList.size()) != 0) {
                            if (mListView != null) {
                                mListView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mListView != null) {
                                mListView.setVisibility(View.INVISIBLE);
                            }
                        }
                        callback.sendData(mResultList);
                    } else {
                        // A failure answer has no exception of its own, so the error code becomes
                        // the message of a new Exception.
                        callback.sendError(new Exception(errCode));
                    }
                }
            };
            // 错误回调
            VolleyErrorListener mError = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public final void onErrorCallback(VolleyError error) {
                    // Volley errors are forwarded unchanged, so the MVC helper ends its refresh or
                    // load-more state.
                    callback.sendError(error);
                }
            };
            // 获取网络数据
            MyVolleyRequest focusStarRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserActorListURL(), RrmjApiParams.getUserActorListParam(String.valueOf(userId), String.valueOf(page), "10"), mListener, mError);
            CApplication.getInstance().addToRequestQueue(focusStarRequest, VOLLEY_TAG_GET_FOCUS_STAR_LIST);
            // The application object is returned as the request handle for this load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message msg) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled for all three tags, list load, follow and unfollow, when
        // the screen is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FOCUS_STAR_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_STAR);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_STAR);
    }

    /** 加关注关注明星 */
    final void focusStar(String starId, String token, final Integer position) {
        // The row position rides in msg.obj, the field handleNetworkError reads to clear that
        // row's pending state after a network error.
        Message msg = new Message();
        msg.obj = position;
        VolleyResponseListener mListener = new VolleyResponseListener(this) {
            @Override
            public final void getResult(boolean success, String errCode, JsonObject results) {
                if (success) {
                    // The focus flag flips only while the position is still marked pending. The
                    // redraw then shows either the new state or the normal button again.
                    if (clickPosMap.containsKey(position)) {
                        clickPosMap.remove(position);
                        ((MyFavoActorParcel) adapter.getItem(position)).setIsFocus(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A failure answer clears the pending mark without changing the focus flag, so
                    // the redraw restores the row's previous button.
                    clickPosMap.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        VolleyErrorListener mError = new VolleyErrorListener(this, mHandler, msg);
        // 获取网络数据
        MyVolleyRequest focusStarRequest = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusGroupURL(), RrmjApiParams.getUserAddFocusGroupParam(starId, token), mListener, mError);
        CApplication.getInstance().addToRequestQueue(focusStarRequest, VOLLEY_TAG_FOCUS_STAR);
    }

    /** 取消关注明星 */
    final void cancelFocusStar(String starId, String token, final Integer position) {
        // Mirrors focusStar. The position again rides in msg.obj for handleNetworkError.
        Message msg = new Message();
        msg.obj = position;
        VolleyResponseListener mListener = new VolleyResponseListener(this) {
            @Override
            public final void getResult(boolean success, String errCode, JsonObject results) {
                // On success the flag is set to false, the reverse of focusStar. It changes only
                // while the position is still pending.
                if (success) {
                    if (clickPosMap.containsKey(position)) {
                        clickPosMap.remove(position);
                        ((MyFavoActorParcel) adapter.getItem(position)).setIsFocus(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    clickPosMap.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        VolleyErrorListener mError = new VolleyErrorListener(this, mHandler, msg);
        // 获取网络数据
        MyVolleyRequest cancelStarRequest = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusGroupURL(), RrmjApiParams.getUserAddFocusGroupParam(starId, token), mListener, mError);
        CApplication.getInstance().addToRequestQueue(cancelStarRequest, VOLLEY_TAG_CANCEL_FOCUS_STAR);
    }

    /**
     * Positions of rows with a follow or unfollow request in flight; key and value are both the
     * position. While a position is present, convert shows the spinner and the row's button ignores
     * clicks, which blocks a second request for it. Entries leave on success, on a failure answer or
     * through handleNetworkError.
     */
    HashMap<Integer, Integer> clickPosMap = new HashMap<Integer, Integer>();

    /**
     * The base class handles the error first. Only messages carrying a row position then touch the
     * list.
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // A message without an obj leaves clickPosMap and the list alone.
        if (msg.obj != null) {
            int clickPosition = (Integer) msg.obj;
            // 移除position
            if (clickPosMap.containsKey(clickPosition)) {
                clickPosMap.remove(clickPosition);
            }
            // Redrawing makes convert show the button again for the cleared row. The focus flag is
            // left unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    /** StarAdapter 明星列表 **/
    final class StarAdapter extends QuickListAdapter {
        /**
         * Context used to load avatars, build text spans and start the star center screen.
         */
        Activity activity;

        public StarAdapter(Activity activity) {
            // Every row is inflated from the star row layout.
            super(activity, R.layout.activity_item_listview_star);
            this.activity = activity;
        }

        /**
         * Binds one star to a reused row view. Every visibility is set explicitly in both branches
         * so state from a recycled row does not leak into this one.
         */
        @Override
        protected final void convert(final ListViewHolder holder, Object object) {
            final MyFavoActorParcel item = (MyFavoActorParcel) object;
            ImageLoadUtils.showPictureWithAvatar(activity, item.getHeadUrl(), (ImageView) holder.getView(R.id.iv_avatar));

            // 昵称
            SpannableStringBuilder nickSpan = new SpannableStringBuilder(item.getName());
            // The name style covers the whole name, from 0 to its length.
            nickSpan.setSpan(new TextAppearanceSpan(activity, R.style.item_dynamic_star_name_style), 0, item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).setText(nickSpan);
            // 明星粉丝名--后援团
            SpannableStringBuilder starSpan = new SpannableStringBuilder("后援团");
            // The span end of 3 equals the length of the three-character label. The label is
            // appended after two spaces, so it follows the name in the same TextView with its own
            // style.
            starSpan.setSpan(new TextAppearanceSpan(activity, R.style.item_dynamic_star_role_name_style), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).append("  ");
            ((TextView) holder.getView(R.id.tv_nick)).append(starSpan);

            // 角色name
            holder.setText(R.id.tv_signature, item.getRoleName());

            // Only on the logged-in user's own list does each row get the follow/unfollow control.
            if (userId == UserConfig.getInstance().id) {
                holder.setVisible(R.id.rlyt_operate, true);
                // 点关注-取消关注
                if (clickPosMap.containsKey(holder.getPosition())) {
                    holder.setVisible(R.id.pbar_loading, true);
                    holder.setVisible(R.id.iv_type, false);
                    holder.setVisible(R.id.tv_type, false);
                    holder.getView(R.id.rlyt_operate).setClickable(false);
                } else {
                    holder.setVisible(R.id.pbar_loading, false);
                    holder.setVisible(R.id.tv_type, true);
                    holder.setVisible(R.id.iv_type, true);
                    holder.getView(R.id.rlyt_operate).setClickable(true);

                    // A followed star shows the pressed icon and the "关注" label. An unfollowed one
                    // shows the normal icon and "加关注".
                    if (item.getIsFocus()) {
                        holder.setImageResource(R.id.iv_type, R.drawable.ic_attention_p);
                        holder.setText(R.id.tv_type, "关注");
                    } else {
                        holder.setImageResource(R.id.iv_type, R.drawable.ic_attention_n);
                        holder.setText(R.id.tv_type, "加关注");
                    }
                }
            } else {
                // Rows on another user's list hide the whole control.
                holder.setVisible(R.id.rlyt_operate, false);
            }

            // 关注
            holder.setOnClickListener(R.id.rlyt_operate, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // This check is what blocks a second follow or unfollow for a row whose
                    // request is still pending.
                    if (clickPosMap.containsKey(holder.getPosition())) {
                        return;
                    }
                    // The current flag picks the action: a followed star is unfollowed, and any
                    // other is followed.
                    if (item.getIsFocus()) {
                        // 已关注--取消关注
                        cancelFocusStar(item.getId() + "", UserConfig.getInstance().token, holder.getPosition());
                        // After the request is queued, the row is marked pending with its position
                        // as both key and value. The redraw then switches it to the spinner.
                        clickPosMap.put(holder.getPosition(), holder.getPosition());
                        adapter.notifyDataSetChanged();
                    } else {
                        // 未关注--加关注
                        focusStar(item.getId() + "", UserConfig.getInstance().token, holder.getPosition());
                        // Same marking and redraw as the unfollow branch.
                        clickPosMap.put(holder.getPosition(), holder.getPosition());
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            // 头像
            holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A tap on the avatar opens the same star center page as a tap on the row.
                    ActivityUtils.goStarCenterActivity(activity, item.getId());
                }
            });
        }
    }
}
