/*
 * Shows the signed-in user's own replies as a paged, pull-to-refresh list. initView hands
 * mDataSource and a ReplyListAdapter to an MVCHelper built on the SwipeRefreshLayout, then calls
 * refresh(), which leads to loadPage being called. loadPage posts a Volley request carrying the
 * user token, the page number and a page size of 10. It parses the "results" array with Gson,
 * reports the paging counts and passes the list to the helper's callback, which fills the adapter.
 * Both the row binding and the item click branch on the reply's type string: the first picks the
 * labels, the second picks the detail screen to open. Pending requests share one tag, which
 * onDestroy cancels.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.MyReplyParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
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
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyReplyActivity extends BaseColorActivity {

    private ListView mListView;
    private SwipeRefreshLayout srl_refresh;

    /**
     * Holds the refresh and load-more state and links mDataSource to the adapter; it is created in
     * initView.
     */
    private MVCHelper<List<MyReplyParcel>> listViewHelper;
    /**
     * The queue uses this tag when loadPage adds a request and when onDestroy cancels, so both
     * must use the same value.
     */
    private static final String VOLLEY_TAG_GET_MY_REPLY = "MyReplyActivity_VOLLEY_TAG_GET_MY_REPLY";

    /**
     * The double-underscore values are compared with reply.getType(). The single-underscore
     * "common" and "image" values are compared with getOriView().getType() in the click handler,
     * to choose between the single-image and multi-image detail screens.
     */
    private final String TYPE_INFO__COMMON = "info_common";// 资讯详情_单图
    private final String TYPE_INFO__IMAGE = "info_image";// 资讯详情_多图
    private final String TYPE_INFO_COMMON = "common";// 资讯_单图
    private final String TYPE_INFO_IMAGE = "image";// 资讯_多图
    private final String TYPE_RATING = "rating";// 收视
    private final String TYPE_REVIEW = "review";// 剧评
    private final String TYPE_ARTICLE = "article";// 帖子
    private final String TYPE_ACTIVE = "active";// 动态

    private final String TYPE_SEASON = "season";// 美剧
    private final String TYPE_TOPIC_COMMENT = "topic_comment";// 话题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_reply);
        this.setContentTitle(this.getTitle().toString());
        // Called after setContentView because it looks up views in that layout, and its refresh()
        // starts the first load.
        this.initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same colour is given four times, so the refresh spinner never changes colour.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);
        String.valueOf(UserConfig.getInstance().token);
        listViewHelper = new SwipeRefreshAdapter<List<MyReplyParcel>>(srl_refresh);
        // The data source and the adapter must both be set before refresh(), because refresh
        // starts the first loadPage call and its result is delivered to the adapter.
        listViewHelper.setDataSource(mDataSource);
        listViewHelper.setAdapter(new ReplyListAdapter(mActivity));
        listViewHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * listview适配器
     */
    final class ReplyListAdapter extends QuickListAdapter {

        /**
         * This is the context used for the text spans, image loading and navigation in convert.
         */
        Activity activity;
        @Override
        protected void convert(ListViewHolder helper, final Object item) {
            final MyReplyParcel reply = (MyReplyParcel) item;
            helper.setText(R.id.tv_nick, reply.getAuthor().getNickName());// 昵称
            helper.setText(R.id.tv_content, reply.getContent());// 回复的内容
            // Both branches set visibility because rows are recycled, and a flag left over from a
            // confirmed author would otherwise show on a row whose author is not confirmed.
            if(reply.getAuthor().isConfirmed()){
                helper.setVisible(R.id.iv_flag,true);
            }else{
                helper.setVisible(R.id.iv_flag,false);
            }
            // type is the source label and typeString is the action label. Both start empty, so an
            // empty or unknown type shows a blank source line and the time followed by one space.
            // For "rating", for example, the time line becomes createTimeStr + " " + the rating
            // label.
            String type = "";
            String typeString = "";
            if (!TextUtils.isEmpty(reply.getType())) {
                if (reply.getType().equals(TYPE_ACTIVE)) {
                    typeString = "回复动态";
                    // A reply to an active item names the actor's supporters group when an actor
                    // name is present, and otherwise falls back to a generic circle label.
                    if (!TextUtils.isEmpty(reply.getOriView().getActorName())) {
                        type = "来自["+ reply.getOriView().getActorName() + " 后援团]";
                    } else {
                        type = "来自[美剧圈]";
                    }
                } else if (reply.getType().equals(TYPE_ARTICLE)) {
                    typeString = "回复帖子";
                    // A reply to an article shows the name of its community as the source.
                    type ="来自[" +  reply.getOriView().getCommunityName() + " 专区]";
                } else if (reply.getType().equals(TYPE_INFO__COMMON) || reply
                        .getType().equals(TYPE_INFO__IMAGE)) {
                    typeString ="回复资讯";
                    type = "来自[资讯]";
                } else if (reply.getType().equals(TYPE_RATING)) {
                    typeString ="回复收视";
                    type = "来自[收视]";
                } else if (reply.getType().equals(TYPE_REVIEW)) {
                    typeString = "回复剧评";
                    type = "来自[剧评]";
                } else if (reply.getType().equals(TYPE_SEASON)) {
                    typeString = "回复追剧";
                    type = "来自[追剧]";
                } else if (reply.getType().equals(TYPE_TOPIC_COMMENT)) {
                    typeString = "回复话题";
                    type = "来自[话题]";
                }
            }
            helper.setText(R.id.tv_from, type);// 来源
            helper.setText(R.id.tv_time_and_type, reply.getCreateTimeStr() + " " + typeString);// 时间
            // 被回复
            // 的类型
            if (!TextUtils.isEmpty(reply.getType()) && reply.getType().equals(TYPE_SEASON)) {
                ((TextView) helper.getView(R.id.tv_title)).setText("");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("原文");
                // The span covers the whole label, from 0 to its length of 2.
                builder.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_text_style), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) helper.getView(R.id.tv_title)).setText(builder);
                // Starts empty, so when no title is found the append below adds nothing and only
                // the label shows.
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                // Active items show the original content, while every other type shows the
                // original title.
                if (!TextUtils.isEmpty(reply.getType()) && reply.getType().equals(TYPE_ACTIVE)) {
                    builder1 = new SpannableStringBuilder(reply.getOriView().getContent());
                    builder1.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style), 0, reply.getOriView().getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (reply.getOriView() != null && ! TextUtils.isEmpty(reply.getOriView().getTitle())) {
                    builder1 = new SpannableStringBuilder(reply.getOriView().getTitle());
                    builder1.setSpan(new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style), 0, reply.getOriView().getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((TextView) helper.getView(R.id.tv_title)).append(builder1);
            }

            ImageLoadUtils.showPictureWithAvatar(activity, reply.getAuthor().getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_avatar)); // 评论人的头像



            // The listener is set again on every bind, so that after recycling the captured reply
            // is the one shown in the row. A tap opens the reply author's user page.
            helper.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进用户界面
                    ActivityUtils.goUserActivity(activity, reply.getAuthor().getId());
                }
            });
        }

        /**
         * Passes the row layout to QuickListAdapter and keeps the activity for use in convert.
         */
        public ReplyListAdapter(Activity activity) {
            super(activity, R.layout.activity_item_listview_my_reply);
            this.activity = activity;
        }
    }

    /**
     * 请求回复列表数据
     */
    public PagedLoader<List<MyReplyParcel>> mDataSource = new PagedLoader<List<MyReplyParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<MyReplyParcel>> callback, int requestPage) {
            VolleyResponseListener mListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String result, JsonObject json) {
                    // A response reporting failure reaches the callback as an error, as
                    // mErrorListener forwards network errors.
                    if (success) {
                        // The response must contain "results", "currentPage" and "total"; the
                        // results array is turned into an ArrayList of MyReplyParcel through the
                        // TypeToken.
                        JsonArray dataArray = json.get("results").getAsJsonArray();
                        Type type = new TypeToken<ArrayList<MyReplyParcel>>() {
                        }.getType();
                        List<MyReplyParcel> rList = new Gson().fromJson(dataArray, type);
                        // Reports the server's current page and total together with the number of
                        // items on this page, counting a null list as 0, so the loader can tell
                        // whether more pages remain. For example, currentPage 2, total 25 and 10
                        // items received.
                        updateCounts(json.get("currentPage").getAsInt(), json.get("total").getAsInt(), rList == null ? 0 : rList.size());
                        callback.sendData(rList);
                    } else {
                        callback.sendError(new Exception(result));
                    }
                }
            };
            // Volley-level failures arrive here rather than in getResult. mHandler is passed to
            // the base listener, and the error is then forwarded to the callback.
            VolleyErrorListener mErrorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    callback.sendError(error);
                }
            };
            // Sent as a POST to the user reply list endpoint, with its parameters built by
            // RrmjApiParams.
            MyVolleyRequest userReplyListVolleyRequest = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserReplyListURL(),
                    RrmjApiParams.getUserReplyListParam(String.valueOf(UserConfig.getInstance().token), String.valueOf(requestPage), "10"), mListener, mErrorListener);
            CApplication.getInstance().addToRequestQueue(userReplyListVolleyRequest, VOLLEY_TAG_GET_MY_REPLY);
            // The application object is returned as the RequestHandle for this request.
            return CApplication.getInstance();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering later responses to listeners that refer
        // to this destroyed activity.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_REPLY);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read from the list's own adapter at the tapped position.
            MyReplyParcel item = (MyReplyParcel) parent.getAdapter().getItem(position);
            // With no type the target screen can't be chosen, so a toast is shown and nothing
            // opens.
            if (TextUtils.isEmpty(item.getType())) {
                ToastUtils.showLong(mActivity, "服务器数据错误，不能点击查看");
            } else if (item.getType().equals(TYPE_ACTIVE)) {// 动态
                // The dynamic detail screen receives a parcel whose only field set is the original
                // item's id.
                ActiveParcel activeId = new ActiveParcel();
                activeId.setId(item.getOriView().getId());
                ActivityUtils.goDynamicDetailActivity(mActivity, activeId);
            } else if (item.getType().equals(TYPE_ARTICLE)) {// 帖子
                ActivityUtils.goCommunityArticleDetailActivity(mActivity, item.getOriView().getId());
            } else if (item.getType().equals(TYPE_INFO__COMMON) || item.getType().equals(TYPE_INFO__IMAGE)) {// 资讯
                InfoView4ListParcel idBean = new InfoView4ListParcel();
                idBean.setId(item.getOriView().getId());
                // The original item's own type decides the screen: "image" opens the multi-image
                // page, "common" opens the single-image page, and any other value opens nothing.
                if (item.getOriView().getType().equals(TYPE_INFO_IMAGE)) { // 类型（common
                    // 单图，image
                    // 多图）
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, idBean);
                } else if (item.getOriView().getType().equals(TYPE_INFO_COMMON)) {
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, idBean);
                }
            } else if (item.getType().equals(TYPE_RATING)) {// 收视
                ReportView4ListParcel rateIdBean = new ReportView4ListParcel();
                rateIdBean.setId(item.getOriView().getId());
                // Rating and review replies open the same detail method with a
                // ReportView4ListParcel, told apart by the last argument: 1 for rating and 0 for
                // review.
                ActivityUtils.goNewsInfoDetailOneActivity(mActivity, rateIdBean, 1);
            } else if (item.getType().equals(TYPE_REVIEW)) {// 剧评
                ReportView4ListParcel reviewIdBean = new ReportView4ListParcel();
                reviewIdBean.setId(item.getOriView().getId());
                ActivityUtils.goNewsInfoDetailOneActivity(mActivity, reviewIdBean, 0);
            } else if (item.getType().equals(TYPE_SEASON)) {// 美剧
                // Opens the TV detail screen for the original item's id, with false as the flag.
                ActivityUtils.goTVDetailActivity(mActivity, item.getOriView().getId(), false);
            } else if (item.getType().equals(TYPE_TOPIC_COMMENT)) {// 话题

            }

        }
    };

}
