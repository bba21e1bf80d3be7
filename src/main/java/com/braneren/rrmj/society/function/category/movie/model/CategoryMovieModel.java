/*
 * Loads the category index page for one region and turns the JSON reply into a single
 * CategoryMoviePracel handed to a DataCallback. The constructor fixes the region, maps it to an ad
 * position id and, when the last matching ad entry is of sdk type WYYD, starts a native ad load
 * whose result arrives through onNativeLoad and is kept in nativeResponse. loadPage then posts a
 * Volley request to a region-specific URL. On success each JSON section is parsed in its own try
 * block, and the banner section splices in one ad entry built from the same ad configuration and
 * the stored native response. The ad fields are instance state written by both the constructor and
 * each reply, and requests are tagged with volleyTag plus region so cancelRequests can drop them.
 */
package com.braneren.rrmj.society.function.category.movie.model;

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
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.bean.CategoryMoviePracel;
import com.braneren.rrmj.society.common.bean.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the native ad listener through onNativeFail and onNativeLoad and as the
 * CategoryLoader the page uses to fetch and cancel.
 */
public class CategoryMovieModel implements q.b_2,CategoryLoader {
    static final String TAG = CategoryMovieModel.class.getSimpleName();
    /**
     * Prefix of the Volley request tag; loadPage and cancelRequests both append the region, so
     * requests are grouped per region.
     */
    private String volleyTag = "CategoryDramaModelImpl_VOLLEY_TAG";
    /**
     * Holds the banner list from the latest reply that had ad entries, with the ad entry inserted;
     * it is the same list object that was parsed from the JSON.
     */
    List<TopImageParcel> bannerTop;

    private Context context;
    private Map<String, String> extraParams;

    /**
     * Ad entries whose positionId matches this region's position, filled once in the constructor.
     */
    private List<ADListControlParcel> adControlList;
    /**
     * Last native ad delivered by onNativeLoad; it is null until one arrives, so a reply handled
     * before that builds its ad banner with null.
     */
    h nativeResponse;
    /**
     * These ad fields are overwritten by the constructor and again by each reply, always ending
     * with the values of the last matching ad entry.
     */
    String targetType = "";
    String title = "";
    String imageUrl = "";
    String targetUrl = "";
    String sdkType = "";
    String region = "USK";
    /**
     * Stays -99 for regions without a mapping such as MOVIE, and also when the ad string is empty,
     * because the mapping switch runs only inside that branch.
     */
    int positionId = -99;
    /**
     * 1-based slot for the ad in the banner list; 0 or a value past the list size makes the ad go
     * to the end.
     */
    int sequence = 0;
    /**
     * Does all ad setup once: region default, position mapping, filtering and the optional native
     * ad request.
     */
    public CategoryMovieModel(Context mContext, String region) {
        super();
        bannerTop = new ArrayList<TopImageParcel>();
        this.extraParams = new HashMap<String, String>();
        this.adControlList = new ArrayList<ADListControlParcel>();
        this.context = mContext;
        this.region = region;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either falls back
        // to USK.
        if (TextUtils.isEmpty(this.region)){
            this.region = "USK";
        }

        String adView = CApplication.getAdViewString();
        if (!TextUtils.isEmpty(adView)) {
            // The ad configuration is a JSON array string held by CApplication; loadPage parses it
            // again on every successful reply.
            List<ADListControlParcel> list = new Gson().fromJson(adView,
                    new TypeToken<List<ADListControlParcel>>() {
                    }.getType());
// 根据区域 确定广告位置
            switch (this.region){
                case "USK":
                    positionId = 3;
                    break;
                case "JP":
                    positionId = 12;
                    break;
                case "TH":
                    positionId = 13;
                    break;
                default:
                    break;
            }
            // Keeps only the entries for this region's position, e.g. JP maps to 12 and keeps
            // entries whose positionId is 12.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPositionId() == positionId) {
                    adControlList.add(list.get(i));
                }
            }
            // Each pass overwrites both fields, so only the last matching entry decides whether a
            // native ad is requested.
            for (int i = 0; i < adControlList.size(); i++) {
                targetUrl = adControlList.get(i).getTargetUrl();
                sdkType = adControlList.get(i).getSdktype();
            }
            // A native ad is requested only for sdk type WYYD with a non-empty target URL; in
            // every other case nativeResponse stays null.
            if (!TextUtils.isEmpty(targetUrl) && sdkType.equals("WYYD")) {
                // Passes this model as the listener, so the outcome comes back through
                // onNativeFail or onNativeLoad.
                q adLoader = new q(mContext, targetUrl, this);
                adLoader.a(new j.a_2().a());
            }
        }
    }

    /**
     * A failed load leaves nativeResponse as it was, so later ad banners carry the previous
     * response or null.
     */
    @Override
    public void onNativeFail(g errorCode) {
        new StringBuilder("NativeErrorCode：  ").append(errorCode);
    }

    @Override
    public void onNativeLoad(final h response) {
        // Kept for the next reply handled by loadPage; banners already delivered are not updated
        // here.
        nativeResponse = response;
    }



    /**
     * Builds the success and error listeners first, then picks the URL and parameters and queues a
     * POST; the callback is reached only from those listeners, with onPagedDataLoaded or
     * onLoadFailed.
     */
    @Override
    public final void loadPage(Context mContext, String url, int page,
                               final DataCallback callback) {
        VolleyResponseListener listener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean status, String msg, JsonObject response) {
                // On a reply with status true, every section is parsed into one
                // CategoryMoviePracel; each section has its own try, so a bad section is reported
                // and set empty while the others still load.
                if (status) {
                    List<Object> listRt = new ArrayList<Object>();
                    CategoryMoviePracel categoryPracel = new  CategoryMoviePracel();
                    try {
                        if (response.has("bannerTop")) {
                            List<TopImageParcel> listBanner = new Gson().fromJson(
                                    response.get("bannerTop").getAsJsonArray(),
                                    new TypeToken<ArrayList<TopImageParcel>>() {
                                    }.getType());
                        Gson mGson = new Gson();
                        String adView = CApplication.getAdViewString();
                        // The ad is spliced in only when ad configuration exists and the reply has
                        // at least one banner; otherwise the parsed banners are used as they are.
                        if (!TextUtils.isEmpty(adView) && listBanner != null && listBanner.size() != 0) {
                            List<ADListControlParcel> list = mGson.fromJson(
                                    adView, new TypeToken<List<ADListControlParcel>>() {
                                    }.getType());
                            List<ADListControlParcel> adSendListControlParcels = new ArrayList<ADListControlParcel>();
                            for (int i = 0; i < list.size(); i++) {
                                // Reuses the positionId fixed in the constructor, so a region
                                // without a mapping filters on -99.
                                if (list.get(i).getPositionId() == positionId) {
                                    adSendListControlParcels.add(list.get(i));
                                }
                            }
                            if (adSendListControlParcels.size() != 0) {
                                TopImageParcel top = new TopImageParcel();
                                // A single TopImageParcel is filled; each pass overwrites it and
                                // the shared fields, so the last matching entry wins.
                                for (int i = 0; i < adSendListControlParcels.size(); i++) {
                                    title = adSendListControlParcels.get(i)
                                            .getTitle();
                                    targetType = adSendListControlParcels.get(i)
                                            .getTargetType();
                                    imageUrl = adSendListControlParcels.get(i)
                                            .getImageUrl();
                                    targetUrl = adSendListControlParcels.get(i)
                                            .getTargetUrl();
                                    sdkType = adSendListControlParcels.get(i)
                                            .getSdktype();
                                    sequence = adSendListControlParcels.get(i)
                                            .getSequence();
                                    top.setAdListControlParcel(adSendListControlParcels.get(i));
                                }
                                top.setIsAdView(true);
                                // Attaches whatever native ad has arrived by now, which may be
                                // null.
                                top.setNativeResponse(nativeResponse);
                                top.setType(Tools.inspectString(targetType).toString());
                                top.setImgUrl(Tools.inspectString(imageUrl).toString());
                                top.setAdType(Tools.inspectString(sdkType).toString());
                                top.setTargetUrl(Tools.inspectString(targetUrl).toString());
                                top.setTitle(Tools.inspectString(title).toString());
                                // Alias of listBanner, so the insertions below also change the
                                // parsed list.
                                bannerTop = listBanner;
                                // Without a target URL the ad entry is dropped, but the banners
                                // are still set below.
                                if (!TextUtils.isEmpty(targetUrl)){
                                    if (bannerTop != null
                                            && bannerTop.size() >= 2) {
                                        // With 5 banners and sequence 3 the ad goes to index 2,
                                        // the third slot; sequence 0, or 6 and above, appends it
                                        // after the fifth banner.
                                        if (sequence > 0
                                                && bannerTop.size() >= sequence) {
                                            bannerTop.add(sequence - 1,top);
                                        }else {
                                            bannerTop.add(top);
                                        }
                                    } else {
                                        // Reached only with exactly one banner, since an empty
                                        // list skipped this branch, so index 1 puts the ad after
                                        // it.
                                        bannerTop.add(1,top);
                                    }
                                }

                                categoryPracel.setBannerTop(bannerTop);

                            }else {
                                // No ad entry matches this position, so the parsed banners are set
                                // unchanged when there are any.
                                if (listBanner != null && listBanner.size() != 0) {
                                    categoryPracel.setBannerTop(listBanner);
                                }
                            }
                        }else {
                            if (listBanner != null && listBanner.size() != 0) {
                                categoryPracel.setBannerTop(listBanner);
                            }
                        }
                    }
                    } catch (Exception e) {
                        // Any failure while parsing banners or splicing in the ad ends with an
                        // empty banner list.
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setBannerTop(new ArrayList<TopImageParcel>());
                    }
                    /**
                     * 资讯 banner
                     */
                    try {
                        if (response.has("infoBanner")) {
                            List<TopImageParcel> infoBannerList = new Gson().fromJson(
                                    response.get("infoBanner").getAsJsonArray(),
                                    new TypeToken<ArrayList<TopImageParcel>>() {
                                    }.getType());
                            // An empty info banner list is not set at all, unlike the sections
                            // below, which are set even when empty.
                            if (infoBannerList != null && infoBannerList.size() != 0) {
                                categoryPracel.setInfoBanner(infoBannerList);
                            }

                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setInfoBanner(new ArrayList<TopImageParcel>());
                    }
                    /**
                     * 最新电影
                     */
                    try {
                        // For JP and TH this list can be replaced by the results section further
                        // down.
                        if (response.has("lastestUpdate")) {
                            List<RecDramaParcel> lastestUpdateList = new Gson().fromJson(
                                    response.get("lastestUpdate").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType());
                            categoryPracel.setLastestUpdate(lastestUpdateList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setLastestUpdate(new ArrayList<RecDramaParcel>());
                    }
                    /**
                     * 新片首看
                     */
                    try {
                        if (response.has("currentNewSeason")) {
                            List<RecDramaParcel> currentNewSeasonList = new Gson().fromJson(
                                    response.get("currentNewSeason").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType());
                            categoryPracel.setCurrentNewSeason(currentNewSeasonList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setCurrentNewSeason(new ArrayList<RecDramaParcel>());
                    }
                    /**
                     * 编辑推荐
                     */
                    try {
                        if (response.has("editorRecommend")) {
                            List<RecDramaParcel> editorRecommendList = new Gson().fromJson(
                                    response.get("editorRecommend").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType());
                            categoryPracel.setEditorRecommend(editorRecommendList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setEditorRecommend(new ArrayList<RecDramaParcel>());
                    }
                    /**
                     * 热播电影
                     */
                    try {
                        if (response.has("hot")) {
                            List<RecDramaParcel> hotList;
                            List<HotVideoParcel> hotCategoryList;
                            // Only "MOVIE" parses "hot" as hot video entries into hotMovie.
                            // Every other region parses it as drama entries into hot. The catch
                            // below clears only hot.
                            switch (region) {
                                case "MOVIE":
                                    hotCategoryList = new Gson().fromJson(
                                            response.get("hot").getAsJsonArray(),
                                            new TypeToken<ArrayList<HotVideoParcel>>() {
                                            }.getType());
                                    categoryPracel.setHotMovie(hotCategoryList);
                                    break;
                                default:
                                    hotList = new Gson().fromJson(
                                            response.get("hot").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType());
                                    categoryPracel.setHot(hotList);
                                    break;
                            }

                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setHot(new ArrayList<RecDramaParcel>());
                    }
                    /**
                     * 最新电影
                     */
                    try {
                        // Parsed after hot and lastestUpdate, so for USK results replaces hot, for
                        // JP and TH it replaces lastestUpdate, and for MOVIE it fills
                        // lastestMovie; any other region skips it.
                        if (response.has("results")) {
                            List<RecDramaParcel> lastList;
                            List<HotVideoParcel> hotList;
                            switch (region) {
                                case "USK":
                                    lastList = new Gson().fromJson(
                                            response.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType());
                                    categoryPracel.setHot(lastList);
                                    break;
                                case "JP":
                                case "TH":
                                    lastList = new Gson().fromJson(
                                            response.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType());
                                    categoryPracel.setLastestUpdate(lastList);
                                    break;
                                case "MOVIE":
                                    hotList = new Gson().fromJson(
                                            response.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<HotVideoParcel>>() {
                                            }.getType());
                                    categoryPracel.setLastestMovie(hotList);
                                    break;
                            }

                        }
                    } catch (Exception e) {
                        // A failure here clears all three lists, including any hot or
                        // lastestUpdate values set by the earlier sections.
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setLastestUpdate(new ArrayList<RecDramaParcel>());
                        categoryPracel.setHot(new ArrayList<RecDramaParcel>());
                        categoryPracel.setLastestMovie(new ArrayList<HotVideoParcel>());
                    }
                    /**
                     * 电影合集
                     */
                    try {
                        if (response.has("officalAlbum")) {
                            List<MovieAlbumParcel> officalAlbumList = new Gson().fromJson(
                                    response.get("officalAlbum").getAsJsonArray(),
                                    new TypeToken<ArrayList<MovieAlbumParcel>>() {
                                    }.getType());
                            // Albums whose resultList holds exactly six entries are removed; i--
                            // keeps the index on the element that moved into the freed slot, e.g.
                            // sizes [6, 6, 3] become [3]. A null resultList throws and the catch
                            // leaves an empty album list.
                            for (int i = 0; i < officalAlbumList.size(); i++) {
                                if (officalAlbumList.get(i).getResultList().size() == 6) {
                                    officalAlbumList.remove(i);
                                    i--;
                                }
                            }
                            categoryPracel.setOfficalAlbumList(officalAlbumList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setOfficalAlbumList(new ArrayList<MovieAlbumParcel>());
                    }
                    /**
                     * 热门分类
                     */
                    try {
                        if (response.has("categoryList")) {
                            List<CategoryItem> categoryList = new Gson().fromJson(
                                    response.get("categoryList").getAsJsonArray(),
                                    new TypeToken<ArrayList<CategoryItem>>() {
                                    }.getType());
                            // A fixed 全部类型 entry with the value 4L is put first, so a categoryList
                            // present in the reply never reaches the parcel empty.
                            categoryList.add(0,new CategoryItem("全部类型",4L));
                            categoryPracel.setCategoryList(categoryList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportErrorJson(e, response);
                        categoryPracel.setCategoryList(new ArrayList<CategoryItem>());
                    }
                    // listRt holds exactly this one parcel.
                    listRt.add(0, categoryPracel);
                    // Without an isEnd field the reply is treated as the last page.
                    if (response.has("isEnd")) {
                        boolean isEnd = response.get("isEnd").getAsBoolean();
                        callback.onPagedDataLoaded(listRt, isEnd);
                    } else {
                        callback.onPagedDataLoaded(listRt, true);
                    }
                } else {
                    new Exception(msg);
                    // A reply with status false reports a fixed failure message; the server's msg
                    // is not passed to the callback.
                    callback.onLoadFailed("失败了");
                }
            }
        }.setCacheData(page == 1, RrmjApiURLConstant.getSeasonIndexMoveURL(), page);
        // The URL follows the region, and any unlisted region uses the season query URL, while
        // both setCacheData calls pass the movie index URL whatever the region.
        String urlStr;
        switch (region){
            case "USK":
                urlStr = RrmjApiURLConstant.getSeasonIndexDramaURL();
                break;
            case "JP":
                urlStr = RrmjApiURLConstant.getSeasonIndexDramaJPURL();
                break;
            case "TH":
                urlStr = RrmjApiURLConstant.getSeasonIndexDramaTHURL();
                break;
            case "MOVIE":
                urlStr = RrmjApiURLConstant.getMoveIndexMoveURL();
                break;
            default:
                urlStr = RrmjApiURLConstant.getSeasonQueryURL();
                break;
        }
        // The page number and the fixed count "12" are sent as strings together with the current
        // user token.
        Map<String, String> params = RrmjApiParams.getmovieIndexParam(region, String.valueOf(page), "12", UserConfig.getInstance().token);
        // new Handler() binds to the calling thread's Looper, so loadPage must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        // Network errors report their own fixed message; only page 1 hands the success listener to
        // setCacheData, and other pages pass null.
        VolleyErrorListener errorListener = new VolleyErrorListener(mContext, handler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                callback.onLoadFailed("失败了错误");
            }
        }.setCacheData(page == 1 ? listener : null, RrmjApiURLConstant.getSeasonIndexMoveURL(), page);
        MyVolleyRequest request = new MyVolleyRequest(mContext, Request.Method.POST, urlStr,
                params, listener, errorListener);
        // Tagged with volleyTag plus region, the same tag cancelRequests uses.
        CApplication.getInstance().addToRequestQueue(request,
                volleyTag + region);
    }


    @Override
    public final void cancelRequests() {
        // Builds the same volleyTag plus region tag as loadPage, so only requests queued under
        // this region's tag are targeted.
        CApplication.getInstance().cancelPendingRequests(
                volleyTag + region);
    }

}
