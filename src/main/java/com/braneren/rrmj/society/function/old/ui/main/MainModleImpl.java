/*
 * Builds the home-page section list for a paged feed. The constructor reads the ad-control JSON
 * held by CApplication, keeps entries with position id 14, and may start a `q` object whose
 * `onNativeLoad` result is kept in `nativeResponse`. `loadPage` posts a tokened request to the
 * video-index URL, turns the JSON reply into an ordered list of `VideoIndexParcel` sections tagged
 * with numeric types, and hands that list to the `DataCallback`. When position-14 entries exist,
 * an ad item built from the last such entry is spliced into the top banner list. `cancelRequests`
 * drops requests queued under the same tag.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youdao.sdk.nativeads.g;
import com.youdao.sdk.nativeads.h;
import com.youdao.sdk.nativeads.j;
import com.youdao.sdk.nativeads.q;
import com.braneren.rrmj.society.common.mvp.base.CategoryLoader;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.CategoryVideoParcel;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.OfficalAlbumParcel;
import com.braneren.rrmj.society.common.bean.RecommendUp;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 fragment 数据加载 presenter, 处理各种业务需求
 *
 */
public class MainModleImpl implements q.b_2, CategoryLoader {
    /**
     * Joined with `volleyTag` so that queuing a request and cancelling it use one tag.
     */
    private static final String TAG = MainModleImpl.class.getSimpleName();

    private Context context;
    /**
     * `title`, `imageUrl`, `targetUrl`, `sdkType` and `targetType` are scratch values shared by
     * the constructor and the `loadPage` callback. Each write replaces the last, so they hold
     * values from the last position-14 entry seen.
     */
    String title = "";
    String imageUrl = "";
    String targetUrl = "";
    /**
     * Position-14 ad-control entries found by the constructor, in their original order; left empty
     * when the ad-view string is empty.
     */
    private List<ADListControlParcel> adListControlList;
    String sdkType = "";
    String  targetType = "";

    /* 有道广告 */
    h nativeResponse;

    public MainModleImpl(Context context) {
        adListControlList = new ArrayList<>();
        this.context = context;

        // With no ad-view string the constructor stops here, leaving `adListControlList` empty and
        // `nativeResponse` null.
        String adViewString = CApplication.getAdViewString();
        if (TextUtils.isEmpty(adViewString)) {
            return;
        }
        Gson gson = new Gson();
        // Parses the full ad-control list, then keeps only entries whose position id is 14.
        List<ADListControlParcel> adListData = gson.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
        }.getType());
        for (int i = 0; i < adListData.size(); i++)
            if (adListData.get(i).getPositionId() == 14)
                adListControlList.add(adListData.get(i));

        // Each pass overwrites, so only the last kept entry's target URL and SDK type survive; for
        // kept entries A then B, `targetUrl` ends as B's.
        for (int i = 0; i < adListControlList.size(); i++) {
            targetUrl = adListControlList.get(i).getTargetUrl();
            sdkType = adListControlList.get(i).getSdktype();
        }

        // The `q` object is created and given its config only when that last entry has a non-empty
        // target URL and SDK type "WYYD"; otherwise `onNativeLoad` is never set up here and
        // `nativeResponse` stays null.
        if ( ! TextUtils.isEmpty(targetUrl) && "WYYD".equals(sdkType) ) {
            q adLoader = new q(context, targetUrl, MainModleImpl.this);
            j adConfig = new j.a_2().a();
            adLoader.a(adConfig);
        }
    }

    @Override
    public void onNativeFail(g errorCode) {
        new StringBuilder("NativeErrorCode：  ").append(errorCode);
    }

    @Override
    public void onNativeLoad(h response) {
        // Read later when `loadPage` builds the banner ad item; a page parsed before this runs
        // gets null.
        nativeResponse = response;
    }

    /**
     * Shared by `loadPage` and `cancelRequests`, always combined with `TAG`.
     */
    private String volleyTag = "TVMainFragment_VOLLEY_TAG_VIDEOLIST";

    @Override
    public final void loadPage(Context mContext, final String url, final int page, final DataCallback callback) {
        /* 初始化请求及参数 */
        VolleyResponseListener listener = new VolleyResponseListener(mContext) {
            @Override
            public final void getResult(boolean success, String msg, JsonObject result) {
                if (success) {
                    try {
                        // Sections are appended in a fixed order: notice (16), banner (10), hot
                        // videos (1), each non-empty official album (14), recommended ups (15),
                        // then each non-empty category (5). A key missing from the reply skips its
                        // section.
                        List list = new ArrayList();
                        /* 公告 */
                        if (result.has("notice")) {
                            List notice = new Gson().fromJson(result.get("notice").getAsJsonArray(), new TypeToken<ArrayList<TopImageParcel>>() {
                            }.getType());
                            VideoIndexParcel noticeParcel = new VideoIndexParcel();
                            noticeParcel.setType(16);
                            noticeParcel.setNotice(notice);
                            list.add(noticeParcel);
                        }
                        /* bannerTop */
                        if (result.has("bannerTop")) {
                            List bannerTop = new Gson().fromJson(result.get("bannerTop").getAsJsonArray(), new TypeToken<ArrayList<TopImageParcel>>() {
                            }.getType());
                            String adViewString = CApplication.getAdViewString();
                            // Without ad configuration, or with a null or empty banner array, a
                            // banner section is added only if banners exist, so an empty
                            // `bannerTop` adds no banner section at all.
                            if( TextUtils.isEmpty(adViewString) || bannerTop == null || bannerTop.size() == 0 ){
                                if (bannerTop != null && bannerTop.size() != 0) {
                                    VideoIndexParcel bannerParcel = new VideoIndexParcel();
                                    bannerParcel.setType(10);
                                    bannerParcel.setBanner1(bannerTop);
                                    list.add(bannerParcel);
                                }
                            }else{
                                Gson gson1 = new Gson();
                                // The ad-control string is read and filtered again on every page
                                // load rather than taken from `adListControlList`.
                                List<ADListControlParcel> adListData1 = gson1.fromJson(adViewString, new TypeToken<List<ADListControlParcel>>() {
                                }.getType());
                                List<ADListControlParcel> adListControlList1 = new ArrayList<>();
                                for (int i = 0; i < adListData1.size(); i++)
                                    if (adListData1.get(i).getPositionId() == 14)
                                        adListControlList1.add(adListData1.get(i));

                                // With no position-14 entries the server banner list is used
                                // unchanged.
                                if (adListControlList1.size() == 0*0) {
                                    VideoIndexParcel bannerParcel = new VideoIndexParcel();
                                    bannerParcel.setType(10);
                                    bannerParcel.setBanner1(bannerTop);
                                    list.add(bannerParcel);
                                } else {
                                    TopImageParcel adTopImageList = new TopImageParcel();
                                    // Every ad field, and the parcel's control entry, ends up from
                                    // the last position-14 entry, because each pass overwrites the
                                    // shared fields.
                                    for (int i = 0; i < adListControlList1.size(); i++) {
                                        title = adListControlList1.get(i).getTitle();
                                        targetType = adListControlList1.get(i).getTargetType();
                                        imageUrl = adListControlList1.get(i).getImageUrl();
                                        targetUrl = adListControlList1.get(i).getTargetUrl();
                                        sdkType = adListControlList1.get(i).getSdktype();
                                        sequence = adListControlList1.get(i).getSequence();
                                        adTopImageList.setAdListControlParcel(adListControlList1.get(i));
                                    }
                                    adTopImageList.setIsAdView(true);
                                    adTopImageList.setNativeResponse(nativeResponse);
                                    adTopImageList.setType(Tools.inspectString(targetType).toString());
                                    adTopImageList.setImgUrl(Tools.inspectString(imageUrl).toString());
                                    adTopImageList.setAdType(Tools.inspectString(sdkType).toString());
                                    adTopImageList.setTargetUrl(Tools.inspectString(targetUrl).toString());
                                    adTopImageList.setTitle(Tools.inspectString(title).toString());

                                    // `topImageList` now refers to the parsed banner list itself,
                                    // so the insertion below changes the list this section
                                    // carries.
                                    topImageList = bannerTop;

                                    // The ad is inserted only when its target URL is non-empty,
                                    // banners exist and `sequence` is positive; `sequence` is
                                    // one-based. With 3 banners and sequence 2 it goes to index 1;
                                    // with 3 banners and sequence 5 it is appended; with a single
                                    // banner it is appended at index 1 whatever the sequence.
                                    if (!TextUtils.isEmpty(targetUrl) && topImageList != null && topImageList.size() != 0 && sequence >0) {
                                        if (topImageList.size() >= 2) {
                                            if (topImageList.size() >= sequence) {
                                                topImageList.add(sequence - 1, adTopImageList);
                                            } else {
                                                topImageList.add(adTopImageList);
                                            }
                                        } else {
                                            topImageList.add(1, adTopImageList);
                                        }
                                    }
                                    VideoIndexParcel bannerParcel = new VideoIndexParcel();
                                    bannerParcel.setType(10);
                                    bannerParcel.setBanner1(topImageList);
                                    list.add(bannerParcel);
                                }
                            }
                        }

                        /* 热门视频 */
                        if (result.has("todayRecommend")) {
                            List todayRecommend = new Gson().fromJson(result.get("todayRecommend").getAsJsonArray(), new TypeToken<ArrayList<HotVideoParcel>>() {
                            }.getType());
                            VideoIndexParcel hotVideoParcel = new VideoIndexParcel();
                            hotVideoParcel.setType(1);
                            hotVideoParcel.setHotVideo(todayRecommend);
                            list.add(hotVideoParcel);
                        }
                        /* 官方播放列表: officalAlbum */
                        if (result.has("officalAlbum")) {
                            List officalAlbum = new Gson().fromJson(result.get("officalAlbum").getAsJsonArray(), new TypeToken<ArrayList<OfficalAlbumParcel>>() {
                            }.getType());
                            // Each album becomes its own section; null albums and albums with a
                            // null or empty video list are skipped.
                            if (officalAlbum != null) {
                                for (int i = 0; i < officalAlbum.size(); i++) {
                                    if (officalAlbum.get(i) != null && ((OfficalAlbumParcel) officalAlbum.get(i)).getVideoList() != null && ((OfficalAlbumParcel) officalAlbum.get(i)).getVideoList().size() > 0) {
                                        VideoIndexParcel officalAlbumParcel = new VideoIndexParcel();
                                        officalAlbumParcel.setType(14);
                                        officalAlbumParcel.setOfficalAlbum((OfficalAlbumParcel) officalAlbum.get(i));
                                        list.add(officalAlbumParcel);
                                    }
                                }
                            }
                        }

                        /* 推荐 up */
                        if (result.has("recommendUp")) {
                            List recommendUpList = new Gson().fromJson(result.get("recommendUp").getAsJsonArray(), new TypeToken<ArrayList<RecommendUp>>() {
                            }.getType());
                            VideoIndexParcel recommendUpParcel = new VideoIndexParcel();
                            recommendUpParcel.setType(15);
                            recommendUpParcel.setRecommendUp(recommendUpList);
                            list.add(recommendUpParcel);
                        }

                        // Categories follow the album rule: one type-5 section per category that
                        // has at least one video.
                        List categoryList = null;
                        if (result.has("categoryList")) {
                            categoryList = new Gson().fromJson(result.get("categoryList").getAsJsonArray(), new TypeToken<ArrayList<CategoryVideoParcel>>() {
                            }.getType());
                        }
                        if (categoryList != null) {
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (categoryList.get(i) != null && ((CategoryVideoParcel) categoryList.get(i)).getVideoList() != null && ((CategoryVideoParcel) categoryList.get(i)).getVideoList().size() > 0) {
                                    VideoIndexParcel categoryVideoParcel = new VideoIndexParcel();
                                    categoryVideoParcel.setType(5);
                                    categoryVideoParcel.setCategoryVideo((CategoryVideoParcel) categoryList.get(i));
                                    list.add(categoryVideoParcel);
                                }
                            }
                        }
                        // The callback gets the list even when it is empty, for instance when the
                        // reply has none of the expected keys.
                        callback.onDataLoaded(list);
                    } catch (Exception e) {
                        // Any parse or cast failure is reported with the raw reply text, and the
                        // caller gets `onLoadFailed` instead of a partial list.
                        ErrorReporter.reportError(e, result.toString());
                        new Exception(msg);
                        callback.onLoadFailed("失败了");
                    }
                } else {
                    // A reply marked unsuccessful ends the same way as a parse failure.
                    new Exception(msg);
                    callback.onLoadFailed("失败了");
                }
            }
        };
        // The first argument is true only for page 1; the listener returned here, not `listener`
        // itself, is the one the request uses.
        VolleyResponseListener videoIndexCacheResponseListener = listener
                .setCacheData(page == 1, RrmjApiURLConstant.getVideoIndexCollectionURL(), page);
        // Posted with the common parameters plus the current user's token from UserConfig.
        MyVolleyRequest request = new MyVolleyRequest(mContext, Request.Method.POST,
                RrmjApiURLConstant.getVideoIndexCollectionURL(),
                RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token), videoIndexCacheResponseListener,
                new VolleyErrorListener(mContext, new Handler()) {
                    @Override
                    public final void onErrorCallback(VolleyError error) {
                        // A network error reaches the callback with its own message, distinct from
                        // the parse-failure one; a null callback is skipped.
                        if (null != callback) {
                            callback.onLoadFailed("失败了错误");
                        }
                    }
                }.setCacheData(page == 1 ? videoIndexCacheResponseListener : null, RrmjApiURLConstant.getVideoIndexCollectionURL(), page)
        );
        // Queued under `TAG + volleyTag`, the same tag `cancelRequests` uses, so that call also
        // drops pending requests made by any other instance of this class.
        CApplication.getInstance().addToRequestQueue(request, TAG + volleyTag);
    }

    @Override
    public final void cancelRequests() {
        CApplication.getInstance().cancelPendingRequests(TAG + volleyTag);
    }

    /**
     * One-based banner slot for the ad, set from the last position-14 entry in `loadPage`; it
     * stays 0 until then, and 0 blocks insertion.
     */
    int sequence = 0;
    /**
     * After a load that uses ad entries, this refers to the last parsed banner list; otherwise it
     * stays the empty list made here.
     */
    List<TopImageParcel> topImageList = new ArrayList<>();
}
