/*
 * Shows a swipe-to-refresh, paged list of one user's fans, where each row has a button to follow
 * or unfollow that fan. onCreate reads the user id from the intent, and initView connects an
 * MVCHelper to mDataSource, which loads pages of 10, and to FansListAdapter, then loads the first
 * page. A tap on a row's button sends a follow or unfollow request and records the row position in
 * clickPosMap. The success callback flips the row's focus flag only if that position is still
 * recorded, and handleNetworkError removes the record on failure. Every request carries one of
 * three tags, so onDestroy can cancel whatever is still queued.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ZimuzuParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粉丝列表页
 */
public class FansActivity extends BaseColorActivity {
    /**
     * Tag for page-load requests in mDataSource, so onDestroy can cancel them as a group.
     */
    private static final String VOLLEY_TAG_GET_FANS_LIST = "TopMineActivity_VOLLEY_TAG_GET_FANS_LIST";

    /**
     * Follow and unfollow requests get their own tags, separate from page loads, and are cancelled
     * separately in onDestroy.
     */
    private final String VOLLEY_TAG_FOCUS_FANS = "TopMineActivity_VOLLEY_TAG_FOCUS_FANS";
    private final String VOLLEY_TAG_CANCEL_FOCUS_FANS = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_FANS";

    private SwipeRefreshLayout srl_refresh;
    private ListView mListView;

    /*记录哪一条是点击的，用以区分刷新哪一条数据*/
    HashMap<Integer, Integer> clickPosMap = new HashMap<>();
    FansListAdapter adapter;
    private MVCHelper<List<ZimuzuParcel>> listViewHelper;
    /**
     * Id of the user whose fans are listed and who is sent in each page request; it is 0 when the
     * intent has no "key_long" extra.
     */
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);

        userId = getIntent().getLongExtra("key_long", 0);
        // Viewing one's own fans changes the title here and, in convert, makes each row's button
        // show the follow state.
        if (userId == UserConfig.getInstance().id) {
            setContentTitle("我的订阅者");
        } else {
            setContentTitle("TA的粉丝");
        }
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        // The data source and the adapter must both be set before refresh(), because refresh
        // starts the load of the first page through mDataSource.
        listViewHelper = new SwipeRefreshAdapter<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new FansListAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering responses that would otherwise reach the
        // adapter after the screen is gone.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FANS_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_FANS);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_FANS);
    }

    /**
     * 关注用户
     */
    final void focusUser(final String followedId, final String token, final Integer position) {
        // The row position is placed in message.obj because handleNetworkError reads msg.obj as an
        // Integer position to clear that row's pending click.
        Message message = new Message();
        message.obj = position;
        MyVolleyRequest jsonRequest = new MyVolleyRequest(FansActivity.this, Request.Method.POST,
                RrmjApiURLConstant.getUserAddFocusUserURL(),
                RrmjApiParams.getUserDelFocusUserParam(token, followedId),
                new VolleyResponseListener(FansActivity.this) {
                    @Override
                    public void getResult(boolean isSuccess, String msg, JsonObject jo) {
                        if (isSuccess) {
                            // The focus flag changes only while the position is still recorded as
                            // pending. For example, a tap on row 3 stores {3=3}, and a successful
                            // reply removes 3 and marks item 3 as followed.
                            if (clickPosMap.containsKey(position)) {
                                clickPosMap.remove(position);
                                ((ZimuzuParcel) adapter.getItem(position)).setFocus(true);
                            }
                            // Notifies even when the position was not pending, so the list always
                            // redraws after a successful reply.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new VolleyErrorListener(FansActivity.this, mHandler, message));
        CApplication.getInstance().addToRequestQueue(jsonRequest, VOLLEY_TAG_FOCUS_FANS);
    }

    /**
     * 取消关注用户
     */
    final void cancelFocusUser(final String followedId, final String token, final Integer position) {
        Message message = new Message();
        message.obj = position;
        MyVolleyRequest jsonRequest = new MyVolleyRequest(FansActivity.this, Request.Method.POST,
                RrmjApiURLConstant.getUserDelFocusUserURL(),
                RrmjApiParams.getUserDelFocusUserParam(token, followedId),
                new VolleyResponseListener(FansActivity.this) {
                    @Override
                    public void getResult(boolean isSuccess, String msg, JsonObject jo) {
                        if (isSuccess) {
                            // Same check as in focusUser, except that a successful reply marks the
                            // item as not followed.
                            if (clickPosMap.containsKey(position)) {
                                clickPosMap.remove(position);
                                ((ZimuzuParcel) adapter.getItem(position)).setFocus(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new VolleyErrorListener(FansActivity.this, mHandler, message));
        CApplication.getInstance().addToRequestQueue(jsonRequest, VOLLEY_TAG_CANCEL_FOCUS_FANS);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // A null obj is skipped, so only messages that carry a row position touch clickPosMap and
        // force a redraw.
        if (msg.obj != null) {
            int pos = (Integer) msg.obj;
            if (clickPosMap.containsKey(pos)) {
                clickPosMap.remove(pos);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each ZimuzuParcel to a row layout and attaches the follow button and the navigation
     * taps, which call back into the activity's request methods.
     */
    final class FansListAdapter extends QuickListAdapter {
        Activity activity;

        public FansListAdapter(Activity activity) {
            super(activity, R.layout.item_listview_my_subscribe);
            this.activity = activity;
        }

        @Override
        protected void convert(final ListViewHolder holder, Object obj) {
            // The cast and all the binding below sit inside the try, so a bad item hides its row
            // instead of ending the bind.
            final ZimuzuParcel parcel = (ZimuzuParcel) obj;
            try {
                // 加载头像
                String headImgUrl = parcel.getHeadImgUrl();
                SimpleDraweeView iv_avatar = (SimpleDraweeView) holder.getImageView(R.id.iv_avatar);
                // Loads the avatar into the SimpleDraweeView with a 38 by 38 size.
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, headImgUrl, iv_avatar, 38, 38);

                holder.setText(R.id.tv_nick, parcel.getNickName());
                String intro = parcel.getIntro();
                // When intro is null or empty, the row falls back to the default signature string
                // resource.
                String signature = TextUtils.isEmpty(intro) ? getResources().getString(R.string.user_center_sign) : intro;
                holder.setText(R.id.tv_signature, signature);
                // Only on one's own fan list is the button's selected state set from isFocus. On
                // another user's list, only visibility is set, and the selected state stays as the
                // reused view left it.
                if (userId == UserConfig.getInstance().id) {
                    holder.setVisible(R.id.iv_subscribe, true);
                    holder.getView(R.id.iv_subscribe).setSelected(parcel.isFocus());//根据是否已关注设置选中状态
                } else {
                    holder.setVisible(R.id.iv_subscribe, true);
                }

                String rolesInfo = parcel.getRoleInfo();
                Tools.userAddV(holder.getView(R.id.iv_v), rolesInfo);
                // Listeners are set again on every bind, so each click captures the parcel and
                // holder of the row currently shown.
                holder.setOnClickListener(R.id.iv_subscribe, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parcel.isFocus()) {//已经关注的状态
                            // The position is read from holder.getPosition() at click time and
                            // used both as the request's position and as the clickPosMap key. The
                            // id is turned into a string by concatenating it with "".
                            cancelFocusUser("" + parcel.getId(), UserConfig.getInstance().token, holder.getPosition());
                            // The request is only queued here, and Volley delivers replies later
                            // on the main thread, so this entry exists before the success callback
                            // checks it.
                            clickPosMap.put(holder.getPosition(), holder.getPosition());
                            adapter.notifyDataSetChanged();
                        } else {//添加关注的状态
                            focusUser("" + parcel.getId(), UserConfig.getInstance().token, holder.getPosition());
                            clickPosMap.put(holder.getPosition(), holder.getPosition());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long id = parcel.getId();
                        parcel.getNickName();
                        ActivityUtils.goUserActivity(activity, id);
                    }
                });
                // A tap anywhere on the row also opens the fan's user page, the same as a tap on
                // the avatar.
                holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.goUserActivity(activity, parcel.getId());
                    }
                });
            } catch (Exception e) {
                // The failure is reported along with the parcel's text, and the row is hidden.
                ErrorReporter.reportError(e, parcel.toString());
                holder.setVisible(R.id.rl_item, false);
            }
        }
    }

    /**
     * Paged loader for the list. Each loadPage posts one request for the given page and reports
     * the parsed items or an error back through the ResponseSender.
     */
    public PagedLoader<List<ZimuzuParcel>> mDataSource = new PagedLoader<List<ZimuzuParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<ZimuzuParcel>> callback, final int page) {
            VolleyResponseListener volleyListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String msg, JsonObject jo) {
                    // On failure the message is passed to the callback as an error.
                    if (isSuccess) {
                        // The reply must contain "results", "currentPage" and "total". If one is
                        // missing, calling get on a null element throws inside this callback.
                        List<ZimuzuParcel> results = new Gson().fromJson(
                                jo.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<ZimuzuParcel>>() {
                                }.getType());
                        //当前页，总数，加载成功的数据量
                        updateCounts(jo.get("currentPage").getAsInt(),
                                jo.get("total").getAsInt(),
                                results == null ? 0 : results.size());
                        // updateCounts receives the current page, the total and the loaded count;
                        // for example, page 2 of 25 with 10 loaded. When Gson returns null, the
                        // count is 0 and null is sent as the data.
                        callback.sendData(results);
                    } else {
                        // An unsuccessful reply becomes an Exception carrying the server message,
                        // so the helper shows its error state.
                        callback.sendError(new Exception(msg));
                    }
                }
            };
            // Transport failures go to the same sendError path as unsuccessful replies.
            VolleyErrorListener volleyErrorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }
            };
            // Page parameters are userId, the page number, a page size of "10" and the current
            // token, all sent as strings.
            MyVolleyRequest jsonRequest = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getUserFansListURL(),
                    RrmjApiParams.getMainPageListParam(String.valueOf(userId),
                            String.valueOf(page), "10", UserConfig.getInstance().token),
                    volleyListener, volleyErrorListener);
            // 设置tag,请求取消时候用到
            CApplication.getInstance()
                    .addToRequestQueue(jsonRequest, VOLLEY_TAG_GET_FANS_LIST);
            // The application object serves as the RequestHandle returned to the helper, so the
            // value returned for every page is this single object.
            return CApplication.getInstance();
        }
    };

}
