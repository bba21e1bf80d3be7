/*
 * Shows one channel's recommendation feed in a pull-to-refresh list, backed by a presenter that
 * loads top and bottom pages and reports back through the load callbacks with REQUEST_TOP or
 * REQUEST_BOTTOM. On creation it restores the last list and feedFlowId from preferences, then
 * requests a fresh top page, and onStop writes the adapter's list back as JSON. Top results
 * replace the previous ad, pinned and notice items and go in at the head of the list, while bottom
 * results are appended. A stored timestamp, the list size and limits sent by the server decide
 * when feedFlowId is cleared, when the list is wiped before a top load and when paging stops. Item
 * clicks are routed by view id to detail screens, a menu dialog, notice handling or ad handling.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.prefs.PrefsHelper;
import com.braneren.rrmj.society.common.ui.activity.BaseLoadRefreshFragment;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.main.adapter.AlbumsItemAdapter;
import com.braneren.rrmj.society.function.main.adapter.RecommendChannelAdapter;
import com.braneren.rrmj.society.function.main.bean.HiRecommendBean;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.event.RefreshEmaAdEvent;
import com.braneren.rrmj.society.function.main.event.RefreshRecommendChannelEvent;
import com.braneren.rrmj.society.function.main.presenter.HelloBaseCallback;
import com.braneren.rrmj.society.function.main.recommend.HiRecommendLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendChannelFragment extends BaseLoadRefreshFragment {
    /**
     * 动态广告
     */
    public static final String AD_TYPE_EMA = "EAD";
    /**
     * 自有广告
     */
    public static final String AD_TYPE_RRMJ = "RRMJ";


    /**
     * These are passed as the request code of the menu dialog through setTargetFragment.
     * onActivityResult uses them to decide whether a row is removed from the main list or from an
     * album's sub-list.
     */
    public static final int TYPE_SOURCE_MAIN_LIST = 10;
    public static final int TYPE_SOURCE_VIDEO_LIST = 11;

    /**
     * 推荐流首页头部刷新
     */
    private static final int REQUEST_TOP = 1;

    /**
     * 推荐流底部刷新
     */
    private static final int REQUEST_BOTTOM = 2;
    /**
     * 首页频道推荐列表缓存
     */
    private static final String PREFER_MAIN_CHANNEL_RECOMMEND_CONFIG = "recommendlistConfig";
    /**
     * 首页推荐流缓存的key
     */
    private static final String PREFER_RECOMMEND_LIST = "recommendList";
    /**
     * 推荐流请求参数
     */
    private static final String PREFER_FEED_FLOW_ID = "feedFlowId";
    /**
     * 推荐流存贮时间
     */
    private static final String PREFER_STORE_FEED_FLOW_TIME = "storeFeedFlowIdTime";


    /**
     * Set by the generated view binder. This is the notice bar whose text and animation are set
     * after each top load.
     */
    @BindView(R.id.tv_update_notify)
    TextView tvUpdateNotify;
    @BindView(R.id.ll_tv_update_notify)
    LinearLayout llUpdateNotify;

    /**
     * Created in createContentAdapter. Its data list is the one list that top loads prepend to,
     * bottom loads append to and onStop caches.
     */
    private RecommendChannelAdapter mContentAdapter;

    /**
     * A new instance replaces this one each time showMenuDialog runs.
     */
    private ChannelMenuDialogFragment menuDialogFragment;

    /**
     * The channel id read from the "extra_category_id" argument, or an empty string when that key
     * is absent. It is sent with both top and bottom requests.
     */
    private String mChannelId;

    /**
     * Opened on PREFER_MAIN_CHANNEL_RECOMMEND_CONFIG in initCreated. The cached list, feedFlowId
     * and its timestamp are read and written through it, so that open call must come before them.
     */
    private PrefsHelper preferenceManager = PrefsHelper.getInstance();

    /**
     * 推荐流请求参数
     */
    private String feedFlowId = "";

    /**
     * 推荐流配置回调，默认最大间隔为8小时
     */
    private long maxResetFeedFlowIdTime = 8 * 3600 * 1000;

    /**
     * 推荐流配置回调,默认最小间隔为2小时
     */
    private long minResetFeedFlowIdTime = 2 * 3600 * 1000;

    /**
     * 推荐流配置回调,默认最大条数为200条
     */
    private int feedFlowMaxRows = 200;

    /**
     * These hold the ad, pinned and notice items currently in the adapter list, so that the next
     * accepted top load can remove exactly those entries before inserting new ones. They are
     * refilled from the cache by adapter type and from each top response.
     */
    private List<AdapterItem<RecommendVideoBean>> mAdList = new ArrayList<>();
    private List<AdapterItem<RecommendVideoBean>> mTopList = new ArrayList<>();
    private List<AdapterItem<RecommendVideoBean>> mNoticeList = new ArrayList<>();

    /**
     * The channel id is stored under "extra_category_id", the key that init reads back.
     */
    public static RecommendChannelFragment newInstance(String channelId) {
        RecommendChannelFragment fragment = new RecommendChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.main_channel_fragment;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        super.init();
        // Registered for the fragment's whole life, and paired with the unregister in onDestroy.
        // While registered, onEventMainThread receives RefreshRecommendChannelEvent.
        EventBus.getDefault().register(this);
        // The presenter gets this fragment and a HiRecommendLoader. Each loadData call below
        // passes a request type that comes back in the load callbacks.
        this.presenter = new HelloBaseCallback(this,
                new HiRecommendLoader());
        // Requires arguments, as set by newInstance. If getArguments() returned null here, the
        // call would throw.
        mChannelId = getArguments().getString("extra_category_id", "");
    }

    /**
     * 控件和事件初始化
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    /**
     * RecyclerView初始化
     */
    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Adds a divider drawn from shape_divide_gray_8dp. With the top divider turned off, the
        // first row has no line above it.
        RecyclerViewDivider itemLine = new RecyclerViewDivider(mActivity,
                0,
                R.drawable.shape_divide_gray_8dp);
        itemLine.setShowTopDivider(false);
        rv_content.addItemDecoration(itemLine);
    }

    /**
     * 其他的初始化任务
     *
     * @param savedInstanceState 数据
     */
    @Override
    protected void initCreated(Bundle savedInstanceState) {
        super.initCreated(savedInstanceState);
        // This must run before the cache read and the first request, since both use
        // preferenceManager for the list, feedFlowId and its timestamp.
        preferenceManager.open(PREFER_MAIN_CHANNEL_RECOMMEND_CONFIG);

        // The cached list shows at once. The top request that follows replaces its ad, pinned and
        // notice items when it returns.
        getRecommendListFromCache();//获取缓存
        requestTopFeedData();//刚进入时，加载远程推荐流信息
    }

    private void getRecommendListFromCache() {
        try {
            // initRecommendList also loads feedFlowId, so the top request started right after this
            // sends the cached id.
            List<AdapterItem<RecommendVideoBean>> adapterItemList = initRecommendList();
            if (!ListUtils.isEmpty(adapterItemList)) {

                for (AdapterItem<RecommendVideoBean> adapterItem : adapterItemList) {
                    // Sorting cached items by adapter type rebuilds the three tracking lists, so
                    // the next top load can remove the stale ones. Items of any other type stay
                    // only in the adapter list.
                    switch (adapterItem.data.getAdapterType()) {
                        case "AD":
                            mAdList.add(adapterItem);
                            break;
                        case "TOP":
                            mTopList.add(adapterItem);
                            break;
                        case "NOTICE":
                            mNoticeList.add(adapterItem);
                            break;
                    }
                }
                // Reached only for a non-empty cache. With an empty cache the adapter keeps
                // whatever data it had.
                mContentAdapter.setData(adapterItemList);
                // 是否开启自动加载更多
                mLoadMoreAdapter.setEnableAutoLoadMore(true);
            }
        } catch (Exception exception) {
            // A failure while parsing or sorting the cache, such as malformed JSON, is printed and
            // ignored. The fragment then relies on the network load started next.
            exception.printStackTrace();
        }
    }

    @Override
    protected MultipleRecyclerViewAdapter createContentAdapter() {
        // The base class gets this adapter. The fragment keeps its own reference so it can edit
        // getData() directly and then notify mLoadMoreAdapter.
        mContentAdapter = new RecommendChannelAdapter(mActivity);
        return mContentAdapter;
    }

    @Override
    public void onShowProgress(int requestType) {
        // The same loading view and loading footer are shown for both request types.
        showLoadRefreshLoadingView();
        showFooterLoading();
    }

    @Override
    public void onLoadSuccess(List bean, int requestType) {
        super.onLoadSuccess(bean, requestType);
        // An empty result shows the empty footer and skips showLoadRefreshSuccessView, for both
        // top and bottom requests.
        if (ListUtils.isEmpty(bean)) {
            showFooterEmpty();
        } else {
            // Only the first element is used. Both add methods act on it only when it is a
            // HiRecommendBean.
            Object obj = bean.get(0);
            switch (requestType) {
                case REQUEST_TOP:
                    addTopFeedData(obj);
                    break;
                case REQUEST_BOTTOM:
                    addBottomFeedData(obj);
                    break;
                default:
                    break;
            }
            showLoadRefreshSuccessView();
        }
    }

    @Override
    public void onHideProgress(int requestType) {
        if (srl_content != null) {
            srl_content.setRefreshing(false);
        }
    }

    @Override
    public void onLoadFailure(String showMsg, int showType, int requestType, final Exception exception) {
        // The same handling applies to both request types: the error view and empty footer are
        // shown, and auto load-more is turned back on.
        showLoadRefreshErrorView();
        showFooterEmpty();
        enableAutoLoadMore(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the adapter's whole current list each time the fragment stops. The next creation
        // restores it through initRecommendList.
        storeData2Cache(mContentAdapter.getData());
    }

    /**
     * Counts the items in interestingList, minus one when the first item's objType is "NOTICE".
     * Only position 0 is checked. For example, 6 items starting with a notice give 5, and a null
     * or empty list gives 0.
     */
    private int getTopUpdataCount(HiRecommendBean bean) {
        int count = 0;
        List<RecommendVideoBean> interestingList = bean.getInterestingList();
        if (interestingList != null) {
            int size = interestingList.size();
            if (size > 0) {
                String objType = interestingList.get(0).getObjType();
                if (objType.equals("NOTICE")) {
                    size = size - 1;
                }

                count = size;
            }
        }
        return count;
    }

    private void showUpdateListNumber(boolean isSuccess, HiRecommendBean bean) {
        int topUpdataCount = getTopUpdataCount(bean);
        String text;
        // On failure, or when the count is 0, the fixed no-content text is used. For example, when
        // a top load is rejected (isSuccess false), that text shows even if the response held 10
        // items.
        if (isSuccess && topUpdataCount != 0) {
            text = this.getString(R.string.tip_updtat_notify, topUpdataCount);
        } else {
            text = "暂无推荐内容";
        }
        if (!TextUtils.isEmpty(text)) {
            // The animation is attached with setAnimation rather than started explicitly. It is
            // skipped when the bar view is not bound.
            AnimationSet animationSet = createToastAnimation();
            if (llUpdateNotify != null && animationSet != null) {
                llUpdateNotify.setAnimation(animationSet);
            }
            if (tvUpdateNotify != null) {
                tvUpdateNotify.setText(text);
            }
        }
    }

    /**
     * 添加顶部更新数据
     *
     * @param object
     */
    private void addTopFeedData(Object object) {
        // This is the adapter's live list, so every edit below changes what the adapter shows once
        // it is notified.
        List<AdapterItem<RecommendVideoBean>> dataList = mContentAdapter.getData();
        if (object instanceof HiRecommendBean) {
            final HiRecommendBean bean = (HiRecommendBean) object;

            // 是否更新顶部数据,true更新
            boolean isSuccess = resetRecommendListForTop();

            if (!isSuccess) {
                //如果没有更新提示
                showUpdateListNumber(isSuccess,bean);
                // On rejection nothing is inserted. Because of the return, the scroll, notify and
                // RefreshEmaAdEvent steps at the end of this method are skipped as well.
                return;
            }else {
                //如果更新了,处理更新数量
                showUpdateListNumber(true,bean);
                // The server's limits replace the current ones before anything is stored, so the
                // next age and size checks use them.
                resetConfig(bean);
                // Removing the previously tracked ad, pinned and notice items keeps a single
                // current set at the head. Regular items from earlier loads stay below the new
                // batch.
                dataList.removeAll(mAdList);
                mAdList.clear();
                dataList.removeAll(mTopList);
                mTopList.clear();
                dataList.removeAll(mNoticeList);
                mNoticeList.clear();


                // A new feedFlowId is taken only when the current one is empty, which happens on
                // first use or after resetFeedFlowId cleared it. Only then is the save time
                // stamped, and all age checks measure from that stamp.
                if (TextUtils.isEmpty(feedFlowId)) {
                    //保存feedFlowID
                    feedFlowId = StringUtils.asString(bean.getFeedFlowId());
                    preferenceManager.putString(PREFER_FEED_FLOW_ID, feedFlowId);
                    preferenceManager.editor.putLong(PREFER_STORE_FEED_FLOW_TIME, System.currentTimeMillis());
                    // The timestamp is written through the editor directly. apply, used from
                    // GINGERBREAD on, writes asynchronously; commit writes synchronously.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        preferenceManager.editor.apply();
                    } else {
                        preferenceManager.editor.commit();
                    }
                }

                //推荐内容
                if (!ListUtils.isEmpty(bean.getInterestingList())) {
                    List<AdapterItem<RecommendVideoBean>> recommendlist = new ArrayList<>();

                    List<RecommendVideoBean> interestingList = bean.getInterestingList();
                    // Items keep server order except notices, which go to index 0. A notice item
                    // whose notices list is empty is dropped entirely.
                    for (RecommendVideoBean videoBean : interestingList) {
                        int type = RecommendChannelAdapter.getItemType(videoBean.getObjType());

                        final AdapterItem<RecommendVideoBean> adapterItem = new AdapterItem<>(type, videoBean);

                        if (type == RecommendChannelAdapter.TYPE_AD) {

                            //广告
                            mAdList.add(adapterItem);
                            recommendlist.add(adapterItem);
                        } else if (type == RecommendChannelAdapter.TYPE_NOTICE) {

                            //公告放在最前面
                            if (!ListUtils.isEmpty(videoBean.getNotices())) {
                                mNoticeList.add(adapterItem);
                                // Each later notice is placed before the earlier ones, so several
                                // notices end up in reverse server order.
                                recommendlist.add(0, adapterItem);
                            }
                        } else {
                            recommendlist.add(adapterItem);
                        }
                    }
                    // The whole batch goes ahead of everything already in the list.
                    dataList.addAll(0, recommendlist);
                }


                //置顶
                RecommendVideoBean top = bean.getTop();
                // The pinned item goes right after the notice when notices were added, and at
                // index 0 otherwise. For example, a batch [notice, a, b] with a top item gives
                // [notice, top, a, b, ...].
                if (top != null) {
                    AdapterItem<RecommendVideoBean> adapterItem = new AdapterItem<>(RecommendChannelAdapter.getItemType(top.getObjType()), top);
                    mTopList.add(adapterItem);
                    if (!ListUtils.isEmpty(mNoticeList)) {
                        dataList.add(1, adapterItem);
                    } else {
                        dataList.add(0, adapterItem);
                    }
                }

                // A count of zero means the response held no regular items (at most a leading
                // notice), so the empty footer is shown.
                int topUpdataCount = getTopUpdataCount(bean);
                if (topUpdataCount == 0){
                    showFooterEmpty();
                }
            }
        }
        // These final steps run for every accepted top load, and also when the object is not a
        // HiRecommendBean.
        rv_content.scrollToPosition(0);
        // 是否开启自动加载更多
        enableAutoLoadMore(true);
        mLoadMoreAdapter.notifyDataSetChanged();

        //update Ad
        EventBus.getDefault().post(new RefreshEmaAdEvent());
    }


    /**
     * 添加底部加载的数据
     *
     * @param object
     */
    private void addBottomFeedData(Object object) {
        // Checked before the response is read. When the id is older than the max age, or the list
        // already holds more than feedFlowMaxRows items, the page is thrown away. With the
        // defaults, a list of 201 items stops paging.
        boolean isFeedFlowMax = resetRecommendListForBottom();
        //数据超过最大条数,停止请求
        if (!isFeedFlowMax) {
            showFooterEmpty();
            return;
        }

        List<AdapterItem<RecommendVideoBean>> dataList = mContentAdapter.getData();
        if (object instanceof HiRecommendBean) {
            HiRecommendBean bean = (HiRecommendBean) object;
            //推荐内容
            if (!ListUtils.isEmpty(bean.getInterestingList())) {
                List<AdapterItem<RecommendVideoBean>> recommendlist = new ArrayList<>();
                List<RecommendVideoBean> interestingList = bean.getInterestingList();
                for (RecommendVideoBean videoBean : interestingList) {
                    // Bottom items are appended in server order. Unlike top loads, ad, notice and
                    // pinned items are not tracked here, so a later top load does not remove them.
                    int itemType = RecommendChannelAdapter.getItemType(videoBean.getObjType());
                    final AdapterItem<RecommendVideoBean> adapterItem = new AdapterItem<>(itemType, videoBean);

                    recommendlist.add(adapterItem);

                }
                dataList.addAll(recommendlist);

                //开启自动加载更多
                enableAutoLoadMore(true);
                mLoadMoreAdapter.notifyDataSetChanged();

            } else {
                showFooterEmpty();
            }

        }
    }

    @Override
    public void onPullUpLoadMore() {
        super.onPullUpLoadMore();
        requestBottomFeedData();
    }

    @Override
    public void onPullDownRefresh() {
        super.onPullDownRefresh();
        requestTopFeedData();
    }

    /**
     * 分类顶部推荐流
     */
    private void requestTopFeedData() {
        MainAction.refresh(MainHelloFragment.channel);

        //重置feedFlowId,保证feedFlowId的有效性
        resetFeedFlowId();

        String url = RrmjApiURLConstant.getRrmjMainCategoryTopFeedURL();
        this.presenter.loadData(mActivity, url,
                RrmjApiParams.getRrmjMainCategoryTopFeedParam(mChannelId, feedFlowId), REQUEST_TOP);

    }

    /**
     * 分类底部推荐流
     */
    private void requestBottomFeedData() {
        MainAction.refresh(MainHelloFragment.channel);

        String url = RrmjApiURLConstant.getRrmjMainCategoryBottomFeedURL();

        // Bottom requests do not reset the id; they send the current feedFlowId.
        this.presenter.loadData(mActivity, url,
                RrmjApiParams.getRrmjMainCategoryBottomFeedParam(mChannelId, feedFlowId), REQUEST_BOTTOM);// 发送请求
    }

    private void showMenuDialog(RecommendVideoBean bean, int source, int postion, int adapterPostion) {
        FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
        // An existing dialog with the same tag is removed in the same transaction that shows the
        // new one, so only one menu is on screen.
        Fragment prev = getFragmentManager().findFragmentByTag("dialogMenuFragment");
        if (null != prev) {
            mFragmentTransaction.remove(prev);
        }
        menuDialogFragment = new ChannelMenuDialogFragment();
        menuDialogFragment.setVideoBean(bean).setDialogSource(source).setPosition(postion);
        // The source code becomes the target request code. It comes back as requestCodeSource in
        // onActivityResult.
        menuDialogFragment.setTargetFragment(this, source);
        menuDialogFragment.show(mFragmentTransaction, "dialogMenuFragment");
    }

    @Override
    public void onActivityResult(int requestCodeSource, int positionResult, Intent data) {
        super.onActivityResult(requestCodeSource, positionResult, data);
        // The second argument is used directly as the list index to remove.
        switch (requestCodeSource) {
            case RecommendChannelFragment.TYPE_SOURCE_MAIN_LIST:
                mContentAdapter.getData().remove(positionResult);
                mLoadMoreAdapter.notifyDataSetChanged();
                break;
            case RecommendChannelFragment.TYPE_SOURCE_VIDEO_LIST:
                // albumsItemAdapter is the adapter captured from the view tag when an album item's
                // menu was opened.
                if (albumsItemAdapter != null) {
                    albumsItemAdapter.getData().remove(positionResult);
                    // When an album's last video is removed, the whole album row is looked up and
                    // removed from the main list.
                    if (albumsItemAdapter.getData().isEmpty()) {
                        int position = findParentNodePosition(albumsItemAdapter.getRealData());
                        if (position != -1) {
                            mContentAdapter.getData().remove(position);
                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
                    } else {
                        albumsItemAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    AlbumsItemAdapter albumsItemAdapter;

    /**
     * Returns the index of the first "DETAIL_ALBUM" row whose non-empty video list equals subData
     * by List.equals, or -1 when none matches.
     */
    private int findParentNodePosition(List<RecommendVideoBean> subData) {
        List<AdapterItem<RecommendVideoBean>> dataList = mContentAdapter.getData();
        for (int i = 0, length = dataList.size(); i < length; i++) {
            Object object = dataList.get(i).data;
            boolean isAlbumsList = false;
            if (object instanceof RecommendVideoBean) {
                isAlbumsList = ((RecommendVideoBean) object).getObjType().equals("DETAIL_ALBUM");
            }
            if (isAlbumsList) {
                List<RecommendVideoBean> list = ((RecommendVideoBean) object).getVideoList();
                if (list != null && !list.isEmpty() && list.equals(subData)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewClick(View v, BaseViewHolder holder, int position, Object object) {
        RecommendVideoBean bean = null;
        // The click payload may be an AdapterItem or the data itself. o is the unwrapped data, and
        // bean is set only when o is a RecommendVideoBean, staying null otherwise.
        Object o = object instanceof AdapterItem ? ((AdapterItem) object).data : object;
        if (o instanceof RecommendVideoBean) {
            bean = (RecommendVideoBean) o;
        }

        switch (v.getId()) {
            // The reload button runs the same path as a pull-down refresh, which is a new top
            // request.
            case R.id.tv_reload:
                onPullDownRefresh();
                break;
            case R.id.img_btn_menu:
                //菜单点击统计
                MainAction.itemMenuEvent(bean.getObjId(),MainHelloFragment.channel,bean.getObjType(),null);
                showMenuDialog(bean, TYPE_SOURCE_MAIN_LIST, position, holder.getAdapterPosition());
                break;
            case R.id.iv_close:
                //公告关闭
                closeNotice(v, holder, object);
                //关闭公告统计
                MainAction.closeNoticeEvent();
                break;
            case R.id.tv_content:
                //公告
                checkNotice(v, holder, object);
                //公告点击统计
                MainAction.clickNoticeEvent();
                break;
            case R.id.ll_view_uper:
            case R.id.sdv_upper_image:
                if (o instanceof RecommendVideoBean) {
                    RecommendVideoBean videoBean = (RecommendVideoBean) o;
                    String objType = videoBean.getObjType();
                    switch (objType){
                        // For "SIMPLE_ALBUM" the upper area opens the album. Any other type opens
                        // the author's page using the author id cast to int.
                        case "SIMPLE_ALBUM":
                            goSimpleAlbumActivity(bean);
                            break;
                        default:
                            int upperId = (int) videoBean.getAuthor().getId();
                            //点击UP主事件
                            MainAction.entryUpperDetailEvent(videoBean.getVideoId(),MainHelloFragment.channel,String.valueOf(upperId),"1");
                            ActivityUtils.goUpMainPageActivity(mActivity, upperId);
                            break;
                    }
                }

                break;
            case R.id.sdv_cover_image:
            case R.id.ll_view_count:
                // VIDEO opens the detail screen and SIMPLE_ALBUM opens the album. AD goes to
                // goAdActivity, with the click statistic sent only for RRMJ ads. Any other type
                // does nothing.
                switch (bean.getObjType()) {
                    case "VIDEO":
                        goVideoDetailActivity(bean);
                        break;
                    case "SIMPLE_ALBUM":
                        goSimpleAlbumActivity(bean);
                        break;
                    case "AD":
                        if(bean.getSdktype().equals(AD_TYPE_RRMJ)){
                            MainAction.adStatsEvent(bean.getObjId(), 17L);//广告点击统计
                        }
                        goAdActivity(bean, holder);
                        break;

                }
                break;
            case R.id.img_btn_video_list_menu:
                if (o instanceof RecommendVideoBean) {
                    RecommendVideoBean videoBean = (RecommendVideoBean) o;
                    // The row's AlbumsItemAdapter arrives as the view tag. It is kept for
                    // onActivityResult and then cleared from the view.
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof AlbumsItemAdapter) {
                        albumsItemAdapter = (AlbumsItemAdapter) tag;
                        v.setTag(null);
                    }
                    showMenuDialog(videoBean, TYPE_SOURCE_VIDEO_LIST, position, holder.getAdapterPosition());
                    // The menu statistic is sent only for videos that belong to an album.
                    if(!StringUtils.isEmpty(videoBean.getMyAlbumId())){
                        MainAction.itemMenuEvent(videoBean.getVideoId(),MainHelloFragment.channel,"DETAIL_ALBUM",videoBean.getMyAlbumId());
                    }
                }
                break;

            case R.id.tv_albums_more:
                if (holder instanceof RecommendChannelAdapter.DetailAlbumsViewHolder) {
                    RecommendChannelAdapter.DetailAlbumsViewHolder detailAlbumsViewHolder
                            = (RecommendChannelAdapter.DetailAlbumsViewHolder) holder;

                    // The more button is hidden and the sub-list is expanded once. The tag is
                    // cleared so a second click does not expand it again.
                    detailAlbumsViewHolder.setMoreButtonVisibility(View.GONE);
                }
                Object obj = v.getTag();
                if (obj != null && obj instanceof AlbumsItemAdapter) {
                    AlbumsItemAdapter adapter = (AlbumsItemAdapter) obj;
                    adapter.showMore();
                    adapter.notifyDataSetChanged();
                    v.setTag(null);
                }
                break;

            case R.id.rl_cover:
                if (o instanceof RecommendVideoBean) {
                    RecommendVideoBean videoBean = (RecommendVideoBean) o;
                    String objId = videoBean.getVideoId();
                    try {
                        if (!TextUtils.isEmpty(objId)) {
                            String albumId = videoBean.getMyAlbumId();
                            if (!TextUtils.isEmpty(albumId)){
                                //二级列表视频项点击事件
                                MainAction.entryVideoDetailEvent(objId,MainHelloFragment.channel,"2",albumId);
                            }

                            // The video id must parse as a long. A non-numeric id is printed and
                            // nothing opens.
                            ActivityUtils.goVideoDetail(getContext(), Long.parseLong(objId));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.main_category_detail_albums_item:
                if (o instanceof RecommendVideoBean) {
                    RecommendVideoBean videoBean = (RecommendVideoBean) o;
                    String objId = videoBean.getVideoId();
                    try {
                        if (!TextUtils.isEmpty(objId)) {

                            String albumId = videoBean.getMyAlbumId();
                            if (!TextUtils.isEmpty(albumId)){
                                //二级列表视频项点击事件
                                MainAction.entryVideoDetailEvent(objId,MainHelloFragment.channel,"2",albumId);
                            }

                            // This is the same handling as the cover click: an optional album
                            // statistic, then the video detail screen.
                            ActivityUtils.goVideoDetail(getContext(), Long.parseLong(objId));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_title:

                // The title follows the same routing by objType as the cover and count areas.
                switch (bean.getObjType()) {
                    case "VIDEO":
                        goVideoDetailActivity(bean);
                        break;
                    case "SIMPLE_ALBUM":
                        goSimpleAlbumActivity(bean);
                        break;
                    case "AD":
                        if(bean.getSdktype().equals(AD_TYPE_RRMJ)){
                            MainAction.adStatsEvent(bean.getObjId(), 17L);//广告点击统计
                        }
                        goAdActivity(bean, holder);
                        break;
                }
                break;
        }
    }

    /**
     * Stores the notice id, hands the parcel to a TopImageClickListener, and shows the close
     * button on a notice row.
     */
    private void checkNotice(View v, BaseViewHolder holder, Object object) {
        if (object instanceof TopImageParcel) {
            TopImageParcel parcel = (TopImageParcel) object;
            //标记公告id
            UserSettings.getInstance();
            UserSettings.setIndexNoticeId(parcel.getId());

            new TopImageClickListener(getContext()).setParcel(parcel);
            if (holder instanceof RecommendChannelAdapter.NoticeViewHolder) {
                ((RecommendChannelAdapter.NoticeViewHolder) holder).getView(R.id.iv_close).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves the close flag and hides the notice row's root view. The item itself stays in the
     * adapter list.
     */
    private void closeNotice(View v, BaseViewHolder holder, Object object) {
        if (object instanceof TopImageParcel) {
            //保存隐藏设置
            UserSettings.getInstance();
            UserSettings.setCloseTopNotice(true);
            if (holder instanceof RecommendChannelAdapter.NoticeViewHolder) {
                ((RecommendChannelAdapter.NoticeViewHolder) holder).getView(R.id.llyt_root).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses objId, not videoId, and parses it as a long. An empty id does nothing.
     */
    private void goVideoDetailActivity(RecommendVideoBean bean) {
        String objId = bean.getObjId();
        try {
            if (!TextUtils.isEmpty(objId)) {
                //推荐流视频项点击事件
                MainAction.entryVideoDetailEvent(objId,MainHelloFragment.channel,"1");

                ActivityUtils.goVideoDetail(getContext(), Long.parseLong(objId));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void goSimpleAlbumActivity(RecommendVideoBean bean) {
        try {
            //推荐流专辑项点击事件
            MainAction.entryVideoDetailEvent(bean.getObjId(),MainHelloFragment.channel,"2");

            // Any exception, such as an id that is not an int, is printed and ignored.
            ActivityUtils.goOfficialAlbumDetailActivity(getContext(), Integer.parseInt(bean.getObjId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goAdActivity(RecommendVideoBean bean, BaseViewHolder holder) {
        // Only RRMJ ads are handled. Every other sdk type is ignored.
        switch (bean.getSdktype()) {
            case RecommendChannelFragment.AD_TYPE_RRMJ://RRMJ
                adRrmj(bean);
                break;
            default:
                break;
        }
    }

    private void adRrmj(RecommendVideoBean bean) {
        // Copies the ad's target type, image, title and target URL into a parcel for
        // TopImageClickListener.
        TopImageParcel parcel = new TopImageParcel();
        parcel.setType(bean.getTargetType());
        parcel.setImgUrl(bean.getImageUrl());
        parcel.setTitle(bean.getTitle());
        parcel.setTarget(bean.getTargetUrl());
        new StringBuilder("开屏").append(parcel.toString());
        new TopImageClickListener(mActivity).setParcel(parcel);
    }

    /**
     * The first animation moves the view down by half its own height over 300 ms. The second
     * starts at 2000 ms and moves it from that offset back to rest over 300 ms. Each uses its own
     * linear interpolator because the set is built with sharing turned off.
     */
    private AnimationSet createToastAnimation() {
        final AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());

        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation2.setStartOffset(2000);
        translateAnimation2.setDuration(300);
        translateAnimation2.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(translateAnimation2);
        return animationSet;
    }

    /**
     * 刷新推荐流信息
     */
    public void onEventMainThread(RefreshRecommendChannelEvent refreshRecommendChannelEvent) {
        // The request is made only while mIsVisible is true, so a hidden channel fragment ignores
        // the event.
        if (mIsVisible) {
            requestTopFeedData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter registers itself on the bus when it is made for a new view.
        EventBus.getDefault().unregister(mContentAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**************************推荐流更新*****************************/


    /**
     * 根据缓存重置FeedFlowID,让FeedFlowID有效
     */
    private void resetFeedFlowId() {
        long saveTime = preferenceManager.getLong(PREFER_STORE_FEED_FLOW_TIME);
        // writeTime is the age, in milliseconds, of the stored feedFlowId.
        long writeTime = System.currentTimeMillis() - saveTime;//计算FeedFlowId在本地存在的时长

        //当FeedFlowId缓存数据一直存在时间大于maxResetFeedFlowIdTime时
        //或者缓存数据存在时间大于minResetFeedFlowIdTime并且
        // 缓存数据的条数量大于feedFlowMaxRows时
        if (writeTime > maxResetFeedFlowIdTime || (mContentAdapter.getData()
                .size() > feedFlowMaxRows && writeTime > minResetFeedFlowIdTime)) {
            //重置FEED_FLOW_ID
            feedFlowId = "";
            // Only the stored id is cleared; the timestamp stays. It is stamped again when the
            // next top response supplies a new id.
            preferenceManager.putString(PREFER_FEED_FLOW_ID, feedFlowId);
        }
    }

    /**
     * 重置FeedFlowID,根据缓存情况和条件重置数据和参数
     *
     * @return 是否更新顶部数据
     */
    private boolean resetRecommendListForTop() {
        // With the defaults: an age of 9 h clears the list and returns true; 250 rows at 3 h
        // clears the list and returns true; 250 rows at 1 h keeps the list and returns false.
        boolean isFeedFlowUpdataTop = true;
        long saveTime = preferenceManager.getLong(PREFER_STORE_FEED_FLOW_TIME);
        long writeTime = System.currentTimeMillis() - saveTime;

        if (writeTime > maxResetFeedFlowIdTime) {
            //如果一直存在时间大于maxResetFeedFlowIdTime
            mContentAdapter.getData().clear();
        } else if (mContentAdapter.getData().size() > feedFlowMaxRows) {
            //或者缓存数据存在时间大于minResetFeedFlowIdTime并且
            // 缓存数据的条数量大于feedFlowMaxRows时
            if (writeTime > minResetFeedFlowIdTime) {
                mContentAdapter.getData().clear();
            } else {
                isFeedFlowUpdataTop = false;
            }
        }
        return isFeedFlowUpdataTop;
    }

    /**
     * 当持续时间,条数超过配置时，返回为false,表示停止加载
     *
     * @return 是否继续加载
     */
    private boolean resetRecommendListForBottom() {
        boolean isFeedFlowUpdataBottom = true;
        long saveTime = preferenceManager.getLong(PREFER_STORE_FEED_FLOW_TIME);
        long writeTime = System.currentTimeMillis() - saveTime;

        // Returns false past the max age whatever the size, or past feedFlowMaxRows items whatever
        // the age.
        if (writeTime > maxResetFeedFlowIdTime || mContentAdapter.getData().size() > feedFlowMaxRows) {
            //如果一直存在时间大于maxResetFeedFlowIdTime
            //或者缓存数据的条数量大于feedFlowMaxRows时
            isFeedFlowUpdataBottom = false;
        }
        return isFeedFlowUpdataBottom;
    }


    /**
     * Returns an empty list when nothing is cached. As a side effect it loads feedFlowId from the
     * same preferences.
     */
    private List<AdapterItem<RecommendVideoBean>> initRecommendList() {
        List<AdapterItem<RecommendVideoBean>> dataList = new ArrayList<>();
        String json = preferenceManager.getString(PREFER_RECOMMEND_LIST, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // The TypeToken keeps the full generic type, so Gson builds
            // AdapterItem<RecommendVideoBean> elements instead of untyped maps.
            dataList = gson.fromJson(json, new TypeToken<List<AdapterItem<RecommendVideoBean>>>() {
            }.getType());
        }

        feedFlowId = preferenceManager.getString(PREFER_FEED_FLOW_ID, "");
        return dataList;
    }

    private void storeData2Cache(List<AdapterItem<RecommendVideoBean>> adapterItems) {
        Gson gson = new Gson();
        // Stored under the key that initRecommendList reads.
        preferenceManager.putString(PREFER_RECOMMEND_LIST, gson.toJson(adapterItems));
    }

    /**
     * Server values replace the defaults in memory only. A new fragment starts again at 8 h, 2 h
     * and 200 rows until its first accepted top load. The times are compared with millisecond
     * differences.
     */
    private void resetConfig(HiRecommendBean hiRecommendBean) {
        maxResetFeedFlowIdTime = hiRecommendBean.getMaxExistTime();

        minResetFeedFlowIdTime = hiRecommendBean.getMinExistTime();

        feedFlowMaxRows = hiRecommendBean.getMaxRows();

    }

}
