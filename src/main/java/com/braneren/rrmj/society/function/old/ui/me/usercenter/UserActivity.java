/*
 * Shows the profile of the user whose id arrives in the intent, with a paged list of that user's
 * activity, and lets a logged-in viewer follow or unfollow them. The paged loader posts one
 * request per page. The first page's response also carries the user record, which fills the header
 * and wires the follow button. Rows reach the inner adapter through the MVC helper and are drawn
 * by action type, and a tap opens a detail screen chosen by target type. Follow changes post to
 * add or delete endpoints, then flip the button state and the shared sessionUserParcel so the next
 * tap takes the opposite path.
 */
package com.braneren.rrmj.society.function.old.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.SessionUserParcel;
import com.braneren.rrmj.society.common.bean.UserBehaviorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.SexImageView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseColorActivity {
    /**
     * Tags for the profile and follow requests. onDestroy cancels pending requests under these
     * four tags so their callbacks are not delivered after the screen closes.
     */
    private static final String VOLLEY_TAG_GET_USERS_CENTER = "UserActivity_VOLLEY_TAG_GET_USERS_CENTER";
    private static final String VOLLEY_TAG_GET_USERS_INFO = "UserActivity_VOLLEY_TAG_GET_USERS_INFO";
    private final String VOLLEY_TAG_FOCUS_USER = "UserActivity_VOLLEY_TAG_FOCUS_USER";
    private final String VOLLEY_TAG_CANCEL_FOCUS_USER = "UserActivity_VOLLEY_TAG_CANCEL_FOCUS_USER";
    
    private static final String TAG = "UserActivity";
    public RelativeLayout rl_isfocus;
    private ImageView iv_show_background;
    
    private LevelView liv_user_level;
    private SexImageView siv_user_sex;

    // 头像
    private SimpleDraweeView iv_user_me_icon;
    private TextView tv_user_me_name;
    // 个性签名
    private TextView tv_user_sign;
    // 加
    private ImageView iv_user_me_small;

    private TextView tvSeriesCount;
    private TextView tvActorCount;
    private TextView tvFocusCount;
    private TextView tvFansCount;
    private TextView tv_focus;
    private TextView tv_focus_yet;
    
    /**
     * Id of the profile being shown, read from the "key_long" intent extra in onCreate, and 0 when
     * the extra is absent. It is sent as the user id in every page request and compared with the
     * logged-in id to hide the follow button.
     */
    private long targetId;
    // title
    private TextView tvHeader;
    
    
    private TextView tv_item_show_title;

    private ListView mListView;
    /**
     * Profile record parsed from the first page's response. It stays null until that response
     * arrives, and the follow handlers update its focus flag after each successful change.
     */
    private SessionUserParcel sessionUserParcel;

    /**
     * Drives refresh and load-more on the list: it asks mDataSource for pages and hands the
     * results to the adapter.
     */
    private MVCHelper<List<UserBehaviorParcel>> listViewHelper;
    
    private SwipeRefreshLayout srl_refresh;
    private int operateMarginTop = 0;
    private int[] operateLocation = new int[2];
    /**
     * Loads one page of activity for targetId. Each call builds a response listener and a POST
     * request, queues the request, and reports the result to the MVC callback.
     */
    public PagedLoader<List<UserBehaviorParcel>> mDataSource = new PagedLoader<List<UserBehaviorParcel>>() {
        
        @Override
        public final RequestHandle loadPage(final ResponseSender<List<UserBehaviorParcel>> callback, final int page) {
            // setCacheData turns response caching on only for page 1.
            VolleyResponseListener sendgap = new VolleyResponseListener(mActivity) {
                
                @Override
                public final void getResult(boolean isSuccess, String message, JsonObject result) {
                    if (isSuccess) {
                        // Only the first page's response is used for the header, so later pages do
                        // not rebind the profile views or reset the follow button.
                        if (page == 1) {
                            sessionUserParcel = new Gson().fromJson(result.get("user").getAsJsonObject(),
                                    SessionUserParcel.class);
                            // sessionUserParcel and the parcel passed to setValues are the same
                            // object, so focus flags flipped later through sessionUserParcel are
                            // seen by the click listener installed there.
                            setValues(sessionUserParcel);
                        }
                        // The list is parsed through a TypeToken because its element type is
                        // generic.
                        List<UserBehaviorParcel> userBehaviorParcels = new Gson().fromJson(result
                                .get("results").getAsJsonArray(), new TypeToken<ArrayList<UserBehaviorParcel>>() {
                        }.getType());
                        int currentPage = result.get("currentPage").getAsInt();
                        int totalCount = result.get("total").getAsInt();
                        // A null results array counts as a page of size 0 rather than failing; the
                        // null list is still passed on to sendData.
                        int pageSize = userBehaviorParcels == null ? 0 : userBehaviorParcels.size();
                        // Paging numbers from the response reach the loader before the data is
                        // delivered; the scroll listener checks hasMore before it asks for another
                        // page.
                        updateCounts(currentPage, totalCount, pageSize);
                        callback.sendData(userBehaviorParcels);
                    } else {
                        // A server-reported failure becomes an exception carrying the server
                        // message, so the helper treats it as a load error.
                        callback.sendError(new Exception(message));
                    }
                }
            }.setCacheData(page == 1, key, page);
            
            // Page size is fixed at 10. The token is sent only when logged in and is an empty
            // string otherwise.
            MyVolleyRequest request = new MyVolleyRequest(mActivity,
                    Method.POST, RrmjApiURLConstant.getMainPagerListURL(), RrmjApiParams.getMainPageListParam(
                            String.valueOf(targetId), String.valueOf(page), String.valueOf("10"), isLogin() ? UserConfig.getInstance().token : ""), sendgap,
                    new VolleyErrorListener(mActivity, mHandler) {
                        
                        @Override
                        public final void onErrorCallback(VolleyError error) {
                            // Network errors reach the helper as load errors, the same as server
                            // failures.
                            callback.sendError(error);
                        }
                    });
            
            // Paging requests are queued under this separate tag.
            CApplication.getInstance().addToRequestQueue(request, "UserActivityVOLLEY_TAG_ONE");
            // The application instance is returned as the request handle for the helper.
            return CApplication.getInstance();
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views.
        this.setContentView(R.layout.activity_users_center);
        targetId = getIntent().getLongExtra("key_long", 0);
        initView();
    };
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_CENTER);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_USER);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_USER);
    }
    
    /**
     * Binds views, hides the follow button on one's own profile, and wires the list to the helper
     * and adapter before starting the first load. refresh comes last so the data source and
     * adapter are in place before page 1 is requested.
     */
    private void initView() {
        
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_focus_yet = (TextView) findViewById(R.id.tv_focus_yet);

        rl_isfocus = (RelativeLayout) findViewById(R.id.rl_isfocus);
        // When the viewer's id equals targetId, the follow button is made INVISIBLE, which hides
        // it but keeps its layout space.
        if(UserConfig.getInstance().id==targetId){
        rl_isfocus.setVisibility(View.INVISIBLE);
        }else{
        rl_isfocus.setVisibility(View.VISIBLE);
        }
        tvFocusCount = (TextView) findViewById(R.id.tv_focus_count);
        tvSeriesCount = (TextView) findViewById(R.id.tv_series_count);
        tvActorCount = (TextView) findViewById(R.id.tv_actor_count);
        iv_show_background = (ImageView) findViewById(R.id.iv_show_background);
        // 用户名字
        tv_user_me_name = (TextView) findViewById(R.id.tv_user_me_name);
        // 个性签名
        tv_user_sign = (TextView) findViewById(R.id.tv_user_sign);
        // 加
        iv_user_me_small = (ImageView) findViewById(R.id.iv_user_me_small);
        // 用户等级
        liv_user_level = (LevelView) findViewById(R.id.liv_user_level);
        // 用户性别
        siv_user_sex = (SexImageView) findViewById(R.id.siv_user_sex);
        // 头像
        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_user_me_icon);        
        //title
        tvHeader = (TextView) findViewById(R.id.tv_user_me_name);
        tv_item_show_title = (TextView) findViewById(R.id.tv_item_show_title);
        
        mListView = (ListView) findViewById(R.id.listview);
        
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setAdapter(null);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The helper wraps the swipe layout for pull-to-refresh. The data source and adapter must
        // be set on it before refresh is called below.
        listViewHelper = new SwipeRefreshAdapter(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        final UserBehaviorAdapter adapter = new UserBehaviorAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        operateMarginTop = operateLocation[1];

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The next page is requested only in the idle state and only when the last
                        // visible row is the adapter's last one. For example, with 10 rows loaded,
                        // stopping a scroll with row index 9 visible calls loadMore if hasMore is
                        // true.
                        int lastItemPosition = view.getLastVisiblePosition();
                        if (lastItemPosition == view.getCount() - 1) {
                            // 滑到底部且还有更多数据时加载下一页
                            if (mDataSource.hasMore()) {
                                try {
                                    // Exceptions from loadMore are printed and dropped so a failed
                                    // load-more does not crash the scroll callback.
                                    listViewHelper.loadMore();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                }
            }
            
            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                
            }
        });
        listViewHelper.refresh();
    }
    
    /**
     * Fills the header from the parsed profile and installs a follow click listener bound to that
     * parcel. It runs for every first-page response, so each refresh replaces the listener.
     */
    private void setValues(final SessionUserParcel user) {
        // The avatar loads as a 65 by 65 thumbnail, and the same image, blurred, becomes the
        // header background.
        ImageLoadUtils2.showThumb(iv_user_me_icon, user.getHeadImgUrl(), mActivity, 65, 65);
        ImageLoadUtils.showPictureWithPosterBlurWithHorizontalPlaceHolder(mActivity, user.getHeadImgUrl(),
                iv_show_background, 5);
        tv_user_me_name.setText(user.getNickName());
        tvFansCount.setText(String.valueOf(user.getFansCount()));
        tvFocusCount.setText(String.valueOf(user.getFocusZimuzuCount()));
        tvSeriesCount.setText(String.valueOf(user.getFocusSeasonCount()));
        tvActorCount.setText(String.valueOf(user.getFocusActorCount()));
        final String roleInfo = user.getRoleInfo();
        Tools.userAddV(iv_user_me_small, roleInfo);
        // Confirmed users show their confirmation text in the signature slot instead of their own
        // signature.
        if (user.isConfirmed()) {
            tv_user_sign.setText(user.getConfirmInfo());
        } else {
            tv_user_sign.setText(user.getSign());
        }
        liv_user_level.setLevel(user.getLevel());
        siv_user_sex.setSex(user.getSex());
        //title
        tvHeader.setText(user.getNickName());
        

        //是否已关注
        if (user.isFocus()) {
            // A followed user gets the n background with the already-followed label, and the else
            // branch shows the reverse pair. doFocusOperate sets the same pairs after a successful
            // change.
            rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_n);
            tv_focus.setVisibility(View.GONE);
            tv_focus_yet.setVisibility(View.VISIBLE);
        } else {
            rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_h);
            tv_focus.setVisibility(View.VISIBLE);
            tv_focus_yet.setVisibility(View.GONE);
        }
        rl_isfocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap goes to login instead of changing focus.
                if (!isLogin()) {
                    ActivityUtils.goLoginActivity(mActivity);
                    return;
                }
                // A follow request is sent only for another user's profile, and the parcel's
                // current focus flag chooses between unfollow and follow.
                if (user != null && UserConfig.getInstance().id != user.getId()) {
                    doFocusOperate(user.isFocus(), user.getId(), UserConfig.getInstance().token);
                }
            }
        });
    }
    
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_isfocus:
                if (!isLogin()) {
                    ActivityUtils.goLoginActivity(mActivity);
                    return;
                }
                if (sessionUserParcel != null && UserConfig.getInstance().id != sessionUserParcel.getId()) {
                    doFocusOperate(sessionUserParcel.isFocus(), sessionUserParcel.getId(), UserConfig.getInstance().token);
                }
                break;
            default:
                break;
        }

    }
    
    @Override
    public void refreshUI(Message message) {

    }
    
    /**
     * Sends unfollow when isfocus is true and follow otherwise, showing progress until the
     * response arrives. On success it updates the button and sessionUserParcel, so the next call
     * takes the other branch: a followed user tapped once becomes not followed, and the next tap
     * follows again.
     */
    private void doFocusOperate(boolean isfocus, long userId, String token) {
        showProgress(true);
        if (isfocus) {
            // 取消关注
            MyVolleyRequest request = new MyVolleyRequest(this,
                    Method.POST, RrmjApiURLConstant.getUserDelFocusUserURL(), RrmjApiParams.getUserDelFocusUserParam(
                            token, String.valueOf(userId)), new VolleyResponseListener(this) {
                
                @Override
                public final void getResult(boolean isSuccess, String message, JsonObject result) {
                    showProgress(false);
                    if (isSuccess) {
                        rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_h);
                        tv_focus.setVisibility(View.VISIBLE);
                        tv_focus_yet.setVisibility(View.GONE);
                        // The views and the shared parcel change only on success; a failed
                        // response leaves the button as it was and shows a failure toast.
                        sessionUserParcel.setIsFocus(false);
                        ToastUtils.showShort(mActivity,R.string.attention_subscription);
                    } else {
                        ToastUtils.showShort(mActivity, R.string.update_drama_fail);
                    }
                }
            }, new VolleyErrorListener(this, mHandler));
            // Queued under the unfollow tag so onDestroy can cancel it.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CANCEL_FOCUS_USER);
        } else {
            MyVolleyRequest request = new MyVolleyRequest(this,
                    Method.POST, RrmjApiURLConstant.getUserAddFocusUserURL(), RrmjApiParams.getUserDelFocusUserParam(
                            token, String.valueOf(userId)), new VolleyResponseListener(this) {
                @Override
                public final void getResult(boolean isSuccess, String message, JsonObject result) {
                    showProgress(false);
                    if (isSuccess) {
                        rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_n);
                        tv_focus.setVisibility(View.GONE);
                        tv_focus_yet.setVisibility(View.VISIBLE);
                        sessionUserParcel.setIsFocus(true);
                        ToastUtils.showShort(mActivity,R.string.attention_user_success);
                    } else {
                        ToastUtils.showShort(mActivity,R.string.attention_user_fail);
                    }
                }
            }, new VolleyErrorListener(this, mHandler));
            // Queued under the follow tag so onDestroy can cancel it.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_FOCUS_USER);
        }
    }
    
    /**
     * Renders activity rows; every row uses one layout, and the list content is replaced or
     * extended through setData.
     */
    private final class UserBehaviorAdapter extends QuickListAdapter {
        
        /**
         * Starts true so the list reads as empty until the first setData. After that isEmpty
         * returns false even if the delivered list has no items.
         */
        private boolean emptyFlag = true;
        private int startPage = 1;
        
        @Override
        protected final void convert(ListViewHolder holder, Object item) {
            // Author name, avatar and role badge are set for every row before the action type is
            // checked; rows whose type matches neither branch below show only these.
            final UserBehaviorParcel behaviorData = (UserBehaviorParcel) item;
            holder.setText(R.id.tv_item_show_name, behaviorData.getAuthor().getNickName());
            ImageLoadUtils2.showPictureWithAvatar(mActivity, behaviorData.getAuthor().getHeadImgUrl(),
                    (SimpleDraweeView) holder.getView(R.id.iv_item_head_image), 45, 45);

            final String roleInfo = behaviorData.getAuthor().getRoleInfo();
            Tools.userAddV(holder.getImageView(R.id.iv_item_confirm), roleInfo);

            // These six action types share one rendering: time, source, the content as title, and
            // a "原文" label followed by the target title.
            if (behaviorData.getActionType().equals("comment")
                    || behaviorData.getActionType().equals("article")
                    || behaviorData.getActionType().equals("child_comment")
                    || behaviorData.getActionType().equals("child_reply")
                    || behaviorData.getActionType().equals("reply")
                    || behaviorData.getActionType().equals("like")) {
                
                holder.setText(R.id.tv_time_and_type, "" + behaviorData.getCreateTimeStr());
                holder.setText(R.id.tv_from, "来自[" + behaviorData.getTarget().getComefrom() + "]");
                holder.setText(R.id.tv_item_show_title, behaviorData.getContent());
                
                SpannableStringBuilder spannableText = new SpannableStringBuilder("原文");
                // The span covers indices 0 to 2, the whole two-character label.
                spannableText.setSpan(new TextAppearanceSpan(mActivity, R.style.me_yuanwen_text_style), 0,
                        2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_item_show_content)).setText(spannableText);
                
                // Without a target title, only the label is shown.
                if (behaviorData.getTarget().getTitle() != null) {
                    SpannableStringBuilder spannableText1 = new SpannableStringBuilder(behaviorData.getTarget()
                            .getTitle());
                    spannableText1.setSpan(new TextAppearanceSpan(mActivity,
                            R.style.me_yuanwen_content_style), 0, behaviorData.getTarget().getTitle().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.getView(R.id.tv_item_show_content)).append(spannableText1);
                }
                
            } else if (behaviorData.getActionType().equals("reward")) {
                // Reward rows hide the source line.
                holder.getView(R.id.tv_from).setVisibility(View.GONE);
                holder.setText(R.id.tv_time_and_type, behaviorData.getCreateTimeStr());
                
                // The coin amount is highlighted from index 3, just past the three-character
                // prefix, up to the first "银". For example, content "50" gives "打赏了50银币" with the
                // span over indices 3 to 5, covering "50".
                String reward = "打赏了" + behaviorData.getContent() + "银币";
                SpannableString ss = new SpannableString(reward);
                ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_48_b0_ff)), 3,
                        reward.indexOf("银"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getTextView(R.id.tv_item_show_title).setText(ss);
                // Reward rows label the target "视频" instead of "原文", styled the same way.
                SpannableStringBuilder spannableText = new SpannableStringBuilder("视频");
                spannableText.setSpan(new TextAppearanceSpan(mActivity, R.style.me_yuanwen_text_style), 0,
                        2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_item_show_content)).setText(spannableText);
                
                if (behaviorData.getTarget().getTitle() != null) {
                    SpannableStringBuilder spannableText1 = new SpannableStringBuilder(behaviorData.getTarget()
                            .getTitle());
                    spannableText1.setSpan(new TextAppearanceSpan(mActivity,
                            R.style.me_yuanwen_content_style), 0, behaviorData.getTarget().getTitle().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.getView(R.id.tv_item_show_content)).append(spannableText1);
                }
            }

        }

        @Override
        public final void notifyDataChanged(Object data, boolean isRefresh) {
            // Delivered pages go through setData with the refresh flag, which also clears
            // emptyFlag.
            setData((List)data, isRefresh);

        }
        
        private Activity mActivity;
        /**
         * Reports two view types but maps every position to type 2 and the same article layout.
         */
        private ItemTypeDelegate<UserBehaviorParcel> itemTypes = new ItemTypeDelegate<UserBehaviorParcel>() {

            @Override
            public final int getViewTypeCount() {
                return 2;
            }

            @Override
            public final int getLayoutId(int position, UserBehaviorParcel item) {
                return R.layout.item_listview_user_center_article;
            }

            @Override
            public final int getItemViewType(int position, UserBehaviorParcel item) {
                return 2;
            }

        };

        /**
         * The activity is kept for image loading and span styles inside convert.
         */
        public UserBehaviorAdapter(Activity activity) {
            super(activity);
            this.mActivity = activity;
            setItemTypeDelegate(itemTypes);
        }

        @Override
        public final void setData(List data, boolean isRefresh) {
            emptyFlag = false;
            super.setData(data, isRefresh);
        };

        @Override
        public final boolean isEmpty() {
            return emptyFlag;
        }
    }
    
    /**
     * Opens a detail screen chosen by the tapped row's target type; null items are ignored, and
     * target types outside the six listed open nothing.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter listAdapter = parent.getAdapter();
            UserBehaviorParcel userBehaviorParcel = (UserBehaviorParcel) listAdapter.getItem(position);
             
            if (userBehaviorParcel!=null) {
                // Dynamics and news items open with a new parcel holding only the target id; the
                // other types pass the id directly.
                if(userBehaviorParcel.getTarget().getTargetType().equals("active")){
                    ActiveParcel activeParcel = new ActiveParcel();
                    activeParcel.setId(userBehaviorParcel.getTarget().getId());

                    ActivityUtils.goDynamicDetailActivity(mActivity,activeParcel);
                }else if (userBehaviorParcel.getTarget().getTargetType().equals("info_common")){
                    InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
                    infoView4ListParcel.setId(userBehaviorParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity,infoView4ListParcel);
                }else if(userBehaviorParcel.getTarget().getTargetType().equals("info_image")){
                    InfoView4ListParcel infoView4ListParcel = new InfoView4ListParcel();
                    infoView4ListParcel.setId(userBehaviorParcel.getTarget().getId());
                    ActivityUtils.goNewsInfoDetailMultiActivity(mActivity,infoView4ListParcel);
                }else if(userBehaviorParcel.getTarget().getTargetType().equals("video")){
                    ActivityUtils.goVideoDetail(mActivity,userBehaviorParcel.getTarget().getId());
                }else if(userBehaviorParcel.getTarget().getTargetType().equals("article")){
                    ActivityUtils.goCommunityArticleDetailActivity(mActivity,userBehaviorParcel.getTarget().getId());
                }else if(userBehaviorParcel.getTarget().getTargetType().equals("season")){
                    // The series detail screen opens with false as its extra flag.
                    ActivityUtils.goTVDetailActivity(mActivity , userBehaviorParcel.getTarget().getId(),false);
                }
            }
        }
    };
}
