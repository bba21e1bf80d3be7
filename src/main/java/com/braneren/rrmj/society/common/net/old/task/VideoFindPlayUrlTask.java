/*
 * Resolves a playable address for an episode or uploader video by POSTing mParam to a play-URL
 * endpoint and turning the JSON answer into a TvPlayParcelUpdate for the callback. A finished
 * download recorded in the LitePal database takes priority whenever one is found, and it is also
 * the fallback when the reply fails, cannot be parsed, the request errors out, or there is no
 * network. When the server asks for a custom parse, the Base64 payload is decoded and the work is
 * handed to a source-specific follow-up task, which reports to the same callback. The mutable
 * mTvPlayParcelUpdate is filled in place by each step, so a parcel preset through
 * setTvPlayParcelUpdate must be set before exceute runs.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.AccountPoolParcelUpdate;
import com.braneren.rrmj.society.common.bean.EpisodeParcelUpdate;
import com.braneren.rrmj.society.common.bean.M3u8ParcelUpdate;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.bean.VideoThreeParcelUpdate;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.DownloadVideoParcel;
import com.braneren.rrmj.society.common.download.DownloadSizeUtils;
import com.braneren.rrmj.society.common.download.DownloadTaskModle;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class VideoFindPlayUrlTask implements IVolleyTask {

    private static final String TAG = VideoFindPlayUrlTask.class.getSimpleName();

    /**
     * Matched against the upper-cased source of a decoded custom descriptor; the three non-Latin
     * values are unchanged by upper-casing, so only the first one gains case-insensitive matching.
     */
    private static final String QQ = "QQ";
    private static final String SOHU = "搜狐";
    private static final String LETV = "乐视网";
    private static final String YOUKU = "优酷网";
    private static final String WEITANG = "WEITANG";

    /**
     * Held weakly so a queued request does not keep the context alive; every use calls get() again
     * and may pass null onward once the context is collected.
     */
    private WeakReference<Context> contextWeakReference;

    private String tag;

    private IVolleyCallBack callBack;

    /**
     * Serves both as the POST body and as the source of the database lookup keys: videoId for
     * uploader videos, otherwise seasonId and episodeSid.
     */
    private Map<String, String> mParam;

    private WeakReference<Handler> handlerWeakReference;

    /**
     * Default endpoint; each constructor reassigns it, and a later setURL call replaces whatever
     * they chose.
     */
    private String mUrl = RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidAuthURL();

    /**
     * Result object shared by every branch and passed on to follow-up tasks; it is created lazily
     * only when nothing was preset.
     */
    private TvPlayParcelUpdate mTvPlayParcelUpdate;

    /**
     * Chooses both the endpoint and which keys of mParam are used to find a local download.
     */
    private boolean isUperVideo = false;

    /**
     * Rejects a null callback immediately, so callBack stays non-null for the whole life of the
     * task.
     */
    public VideoFindPlayUrlTask(Context context, String tag, IVolleyCallBack callBack, Map<String, String> param) {
        contextWeakReference = new WeakReference<>(context);
        this.tag = tag;
        this.callBack = callBack;
        mParam = param;
        if (callBack == null) {
            throw new NullPointerException("VideoFindPlayUrlTask init  callBackWeakReference get() is null ");
        }
    }

    public VideoFindPlayUrlTask(Context context, Handler handler, String tagName, IVolleyCallBack callBack, Map<String, String> param) {
        this(context, tagName, callBack, param);
        handlerWeakReference = new WeakReference<Handler>(handler);
        mUrl = RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidAuthURL();
    }

    /**
     * The endpoint picked here overrides the one set by the chained constructor, so the uploader
     * flag decides the final URL.
     */
    public VideoFindPlayUrlTask(Context context, Handler handler, String tagName, IVolleyCallBack callBack, Map<String, String> param, boolean isUperVideo) {
        this(context, handler, tagName, callBack, param);
        this.isUperVideo = isUperVideo;
        if (isUperVideo) {
            mUrl = RrmjApiURLConstant.getVideoFindM3u8ByVideoIdURL();
        } else {
            mUrl = RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidAuthURL();
        }
    }

    /**
     * Returns this so it can be chained after construction and before exceute; called earlier, a
     * constructor would overwrite it.
     */
    public VideoFindPlayUrlTask setURL(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Builds the response and error listeners first and then either queues one POST or, when
     * offline, answers straight from the local download table; every path ends in exactly one
     * callback, or in a hand-off to a follow-up task.
     */
    @Override
    public void exceute() {
        final VolleyResponseListener responseListener = new VolleyResponseListener(contextWeakReference.get()) {

            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A successful reply is parsed field by field; any exception thrown along the way
                // drops into the catch block below, which falls back to the local copy.
                if (isSuccess) {
                    try {
                        // The m3u8 object is required: if it is missing, get() returns null and
                        // the call throws, sending control to the fallback.
                        M3u8ParcelUpdate m3u8ParcelUpdate =
                                new Gson().fromJson(result.get("m3u8").getAsJsonObject(),
                                        M3u8ParcelUpdate.class);
                        // The episode list and the account block are optional and become null when
                        // absent.
                        List<EpisodeParcelUpdate> episodeParcels =
                                result.has("episodeList") ? new Gson().fromJson(result.get("episodeList").getAsJsonArray(),
                                        new TypeToken<ArrayList<EpisodeParcelUpdate>>() {
                                        }.getType())
                                        : null;

                        // The header field is itself a JSON string, parsed into a map and attached
                        // only when it yields at least one entry.
                        if (!TextUtils.isEmpty(m3u8ParcelUpdate.getHeader())) {
                            Map<String, String> header =
                                    new Gson().fromJson(m3u8ParcelUpdate.getHeader(),
                                            new TypeToken<Map<String, String>>() {
                                            }.getType());
                            if (header != null && !header.isEmpty())
                                m3u8ParcelUpdate.setExtraHeader(header);
                        }

                        AccountPoolParcelUpdate accountPoolParcel =
                                result.has("account") ? new Gson().fromJson(result.get("account").getAsJsonObject(),
                                        AccountPoolParcelUpdate.class)
                                        : null;

                        if (mTvPlayParcelUpdate == null) {
                            mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                        }

                        mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                        mTvPlayParcelUpdate.setEpisodeParcelUpdate(episodeParcels);
                        mTvPlayParcelUpdate.setmAccountPoolParcelUpdate(accountPoolParcel);
                        // The season's watchLevel wins over the video's; -1 is stored when neither
                        // object is present, while a present object lacking watchLevel throws.
                        int watchLevel = result.has("season") ? result.get("season").getAsJsonObject().get("watchLevel").getAsInt()
                                : result.has("video") ? result.get("video").getAsJsonObject().get("watchLevel").getAsInt() : -1;

                        mTvPlayParcelUpdate.setWatchLevel(watchLevel);


                        // A finished download takes priority over the server URL even after a good
                        // reply; uploader videos use videoId for both the season and the key
                        // column.
                        String localPlayUrl = getLocalPlayUrl2(isUperVideo ? mParam.get("videoId") : mParam.get("seasonId"), isUperVideo ? mParam.get("videoId") : mParam.get("episodeSid"));
                        if (!TextUtils.isEmpty(localPlayUrl)) {
                            // Local paths ending in "qq" are expanded by DownloadSizeUtils into an
                            // index-to-URL map; any other path simply replaces the server URL,
                            // keeping the rest of the parsed m3u8 data.
                            if (localPlayUrl.endsWith("qq")) {
                                Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                                mTvPlayParcelUpdate.setUrlMap(urlMap);
                            } else {
                                mTvPlayParcelUpdate.getM3u8ParcelUpdate().setUrl(localPlayUrl);
                            }

                            // Marks the result as served from disk; the network branch below sets
                            // it to false.
                            mTvPlayParcelUpdate.setCheckResourceInLocal(true);

                            if (callBack != null)
                                callBack.onResponseSuccess(mTvPlayParcelUpdate);

                        } else {

                            mTvPlayParcelUpdate.setCheckResourceInLocal(false);

                            //返回的解析地址还要再调一次
                            if (m3u8ParcelUpdate != null && m3u8ParcelUpdate.getParserType() != null) {
                                // Without a parser type the parsed result is delivered as is by
                                // the call after the switch.
                                mTvPlayParcelUpdate.setSource(m3u8ParcelUpdate.getSource());
                                switch (m3u8ParcelUpdate.getParserType()) {
                                    case "DIRECT":
                                        // A direct URL containing the pipe separator is split into
                                        // the URL map, and the result is still delivered below.
                                        if (!TextUtils.isEmpty(mTvPlayParcelUpdate.getM3u8ParcelUpdate().getUrl()) && mTvPlayParcelUpdate.getM3u8ParcelUpdate().getUrl().contains(WEITANG_URL_SPPARATOR)) {
                                            videoSceondParseForWeitang(mTvPlayParcelUpdate);
                                        }
                                        break;
                                    case "CUSTOM":
                                        // For custom parsing the url field holds Base64-encoded
                                        // JSON describing the third-party source.
                                        byte[] src = Base64.decode(m3u8ParcelUpdate.getUrl(), Base64.DEFAULT);
                                        String videoThreeDescStr = null;
                                        try {
                                            videoThreeDescStr = new String(src, "UTF-8");
                                            VideoThreeParcelUpdate update = new Gson().fromJson(videoThreeDescStr, VideoThreeParcelUpdate.class);
                                            // Decoding first as UTF-8 is kept only when the source
                                            // matches one of the four constants; any other source
                                            // makes the same bytes be decoded again as GBK and
                                            // re-parsed.
                                            switch (update.getSource().toUpperCase()) {
                                                case QQ:
                                                case SOHU:
                                                case LETV:
                                                case YOUKU:
                                                    break;
                                                default:
                                                    videoThreeDescStr = new String(src, "GBK");
                                                    update = new Gson().fromJson(videoThreeDescStr, VideoThreeParcelUpdate.class);
                                                    break;
                                            }
                                            // The follow-up task or a fail code delivers the
                                            // outcome, so this case returns instead of reaching
                                            // the shared success call after the switch.
                                            videoSceondParse(update);

                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        // the second parse step reports to the callback itself
                                        return;
                                    default:
                                        break;
                                }
                            }
                            // Reached for DIRECT, unknown parser types, and replies without a
                            // parser type.
                            if (callBack != null)
                                callBack.onResponseSuccess(mTvPlayParcelUpdate);
                        }

                    } catch (Exception e) {
                        // The raw reply JSON is reported along with the exception before trying
                        // the local fallback.
                        e.printStackTrace();
                        ErrorReporter.reportErrorJson(e, result);
                        // Same lookup as the success path; an error is reported only when no local
                        // file exists.
                        String localPlayUrl = getLocalPlayUrl2(isUperVideo ? mParam.get("videoId") : mParam.get("seasonId"), isUperVideo ? mParam.get("videoId") : mParam.get("episodeSid"));
                        if (TextUtils.isEmpty(localPlayUrl)) {
                            if (callBack != null)
                                callBack.onResponseError(e);
                        } else {
                            if (mTvPlayParcelUpdate == null) {
                                mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                            }
                            if (localPlayUrl.endsWith("qq")) {
                                Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                                mTvPlayParcelUpdate.setUrlMap(urlMap);
                            }
                            // The fallback result carries a fresh m3u8 holding only the local
                            // path, replacing any parcel set earlier.
                            M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                            m3u8ParcelUpdate.setUrl(localPlayUrl);
                            mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                            if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                        }
                    }
                } else {
                    // A reply marked unsuccessful is turned into onResponseFail with the server
                    // message unless a local download can be played instead.
                    String localPlayUrl = getLocalPlayUrl2(isUperVideo ? mParam.get("videoId") : mParam.get("seasonId"), isUperVideo ? mParam.get("videoId") : mParam.get("episodeSid"));
                    if (TextUtils.isEmpty(localPlayUrl)) {
                        if (callBack != null) callBack.onResponseFail(codeMsg);
                    } else {
                        if (mTvPlayParcelUpdate == null) {
                            mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                        }
                        if (localPlayUrl.endsWith("qq")) {
                            Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                            mTvPlayParcelUpdate.setUrlMap(urlMap);
                        }
                        M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                        m3u8ParcelUpdate.setUrl(localPlayUrl);
                        mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                        if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                    }
                }
            }
        };

        // When a live handler is available it is given to the error listener's base class;
        // otherwise the listener is built with the context alone.
        final VolleyErrorListener errorListener = handlerWeakReference != null && handlerWeakReference.get() != null ? new VolleyErrorListener(contextWeakReference.get(), handlerWeakReference.get()) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base handling runs first, then the same local-copy fallback used by the
                // response listener.
                super.onErrorCallback(error);
                String localPlayUrl = getLocalPlayUrl2(isUperVideo ? mParam.get("videoId") : mParam.get("seasonId"), isUperVideo ? mParam.get("videoId") : mParam.get("episodeSid"));
                if (TextUtils.isEmpty(localPlayUrl)) {
                    if (callBack != null) callBack.onResponseError(error);
                } else {
                    if (mTvPlayParcelUpdate == null) {
                        mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                    }
                    if (localPlayUrl.endsWith("qq")) {
                        Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                        mTvPlayParcelUpdate.setUrlMap(urlMap);
                    }
                    M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                    m3u8ParcelUpdate.setUrl(localPlayUrl);
                    mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                    if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                }
            }
        } : new VolleyErrorListener(contextWeakReference.get()) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                String localPlayUrl = getLocalPlayUrl2(isUperVideo ? mParam.get("videoId") : mParam.get("seasonId"), isUperVideo ? mParam.get("videoId") : mParam.get("episodeSid"));
                if (TextUtils.isEmpty(localPlayUrl)) {
                    if (callBack != null) callBack.onResponseError(error);
                } else {
                    if (mTvPlayParcelUpdate == null) {
                        mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                    }
                    if (localPlayUrl.endsWith("qq")) {
                        Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                        mTvPlayParcelUpdate.setUrlMap(urlMap);
                    }
                    M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                    m3u8ParcelUpdate.setUrl(localPlayUrl);
                    mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                    if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                }
            }
        };

        // Only with a network does a request go out; one POST is queued under tag so onCancel can
        // drop it.
        if (NetworkUtil.isNetworkAvailable(contextWeakReference.get())) {

            // method 1 = POST
            MyVolleyRequest jsObjRequest =
                    new MyVolleyRequest(contextWeakReference.get(), Request.Method.POST, mUrl, mParam, responseListener, errorListener);
            CApplication.getInstance().addToRequestQueue(jsObjRequest, tag);
        } else {
            // Offline, the same lookup is done directly: uploader videos by videoId, episodes by
            // seasonId and episodeSid, and with no local file the callback gets a VolleyError
            // carrying a fixed message.
            if (isUperVideo) {
                String localPlayUrl = getLocalPlayUrl2(mParam.get("videoId"), mParam.get("videoId"));
                if (TextUtils.isEmpty(localPlayUrl)) {
                    if (callBack != null)
                        callBack.onResponseError(new VolleyError("无网络或没有播放地址"));
                } else {
                    if (mTvPlayParcelUpdate == null) {
                        mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                    }
                    if (localPlayUrl.endsWith("qq")) {
                        Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                        mTvPlayParcelUpdate.setUrlMap(urlMap);
                    }
                    M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                    m3u8ParcelUpdate.setUrl(localPlayUrl);
                    mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                    if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                }
            } else {
                String localPlayUrl = getLocalPlayUrl2(mParam.get("seasonId"), mParam.get("episodeSid"));
                if (TextUtils.isEmpty(localPlayUrl)) {
                    if (callBack != null)
                        callBack.onResponseError(new VolleyError("无网络或没有播放地址"));
                } else {
                    if (mTvPlayParcelUpdate == null) {
                        mTvPlayParcelUpdate = new TvPlayParcelUpdate();
                    }
                    if (localPlayUrl.endsWith("qq")) {
                        Map<Integer, String> urlMap = DownloadSizeUtils.loadTaskSizes(localPlayUrl);
                        mTvPlayParcelUpdate.setUrlMap(urlMap);
                    }
                    M3u8ParcelUpdate m3u8ParcelUpdate = new M3u8ParcelUpdate();
                    m3u8ParcelUpdate.setUrl(localPlayUrl);
                    mTvPlayParcelUpdate.setM3u8ParcelUpdate(m3u8ParcelUpdate);
                    if (callBack != null) callBack.onResponseSuccess(mTvPlayParcelUpdate);

                }
            }
        }
    }

    /**
     * Lets the caller supply a parcel that the reply is merged into; returns this for chaining.
     */
    public VideoFindPlayUrlTask setTvPlayParcelUpdate(TvPlayParcelUpdate playParcel) {
        mTvPlayParcelUpdate = playParcel;
        return this;
    }

    /**
     * Returns null once the handler has been collected or when a constructor without a handler was
     * used.
     */
    private Handler getHandler() {
        return handlerWeakReference != null ? handlerWeakReference.get() : null;
    }

    /**
     * Routes a decoded custom descriptor to the follow-up task for its source, each getting a tag
     * suffixed per source and the shared mTvPlayParcelUpdate.
     */
    private void videoSceondParse(VideoThreeParcelUpdate update) {
        if (callBack == null)
            throw new NullPointerException("VideoFindPlayUrlTask  videoSceondParse callBackWeakReference.get() is null");
        switch (update.getSource().toUpperCase()) {
            case QQ:
                // This source is keyed by the c value of the first entry of getV(), so an empty
                // array throws here; the other two tasks take the top-level c.
                new VideoFindQQTask(contextWeakReference.get(), getHandler(), tag + "_QQ", callBack,
                        update.getV()[0].getC())
                        .setVideoThreeParcelUpdate(update)
                        .setTvPlayParcelUpdate(mTvPlayParcelUpdate).exceute();
                break;
            case LETV:
                new VideoFindLeshiTask(contextWeakReference.get(), getHandler(), tag + "_leshi", callBack,
                        update.getC())
                        .setTvPlayParcelUpdate(mTvPlayParcelUpdate)
                        .setVideoThreeParcelUpdate(update)
                        .exceute();
                break;
            case SOHU:
                // Sources with no follow-up task end with a fixed fail message: 202 for this one,
                // 205 for anything unrecognised.
                if (callBack != null)
                    callBack.onResponseFail("错误码：202");
                break;
            case YOUKU:
                new VideoFindYoukuTask(contextWeakReference.get(), getHandler(), tag + "_优酷网", callBack,
                        update.getC())
                        .setTvPlayParcelUpdate(mTvPlayParcelUpdate)
                        .setVideoThreeParcelUpdate(update)
                        .exceute();
                break;
            default:
                if (callBack != null)
                    callBack.onResponseFail("错误码：205");
                break;
        }
    }

    /**
     * split takes a regular expression, so the pipe must be escaped there; the plain form is used
     * for the contains check.
     */
    public static final String WEITANG_URL_REGULAR_SPPARATOR = "\\|";
    public static final String WEITANG_URL_SPPARATOR = "|";

    /**
     * Rewrites the pipe-joined URL into an index-ordered map, e.g. "a|b|c" gives {0:a, 1:b, 2:c};
     * String.split drops trailing empty pieces, so "a|b|" gives only two entries.
     */
    private void videoSceondParseForWeitang(TvPlayParcelUpdate han) {
        Map<Integer, String> builder = new HashMap();
        String url = han.getM3u8ParcelUpdate().getUrl();
        String[] urlItems = url.split(WEITANG_URL_REGULAR_SPPARATOR);
        int length = urlItems.length;
        for (int i = 0; i < length; i++) {
            builder.put(i, urlItems[i]);
        }
        han.setUrlMap(builder);
    }

    /**
     * Writes an ffconcat list: the version header followed by one "file <url>" line per entry,
     * e.g. {"a","b"} becomes the header, "file a" and "file b".
     */
    private File writeWeitangFileForConcat(String[] url, String writeToPath) {
        final String SHEBANG_TAG = "ffconcat version 1.0\n", FILE_LABEL_TEMPLATE = "file ";
        StringBuffer textBuilder = new StringBuffer();
        // Returns null without touching the disk for a null or empty array or an empty path; an
        // IOException also yields null.
        if (url == null || url.length <= 0 || TextUtils.isEmpty(writeToPath)) {
            return null;
        }
        File f = new File(writeToPath);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            textBuilder.append(SHEBANG_TAG);
            for (int i = 0; i < url.length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(FILE_LABEL_TEMPLATE).append(url[i]).append("\n");
                textBuilder.append(sb.toString());
            }
            // Opening the stream truncates any existing file, so the list replaces earlier
            // contents rather than appending.
            PrintWriter printer = new PrintWriter(new FileOutputStream(f.getAbsolutePath()));
            printer.write(textBuilder.toString());
            printer.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /* 获取视频本地缓存视频 */
    public static String getLocalPlayUrl2(String seasonId, String tvkey) {
        // LitePal matches rows on both tvkey and seasonId; only the first row found is examined.
        List<DownloadTaskModle> downloadedList = DataSupport.where("tvkey = ? and seasonId = ?", tvkey, seasonId).find(DownloadTaskModle.class);
        if (downloadedList != null && downloadedList.size() != 0) {
            String playUrl = null;
            // Action 174 is the only state that is checked for a file; any other action returns
            // null even when the row exists.
            if (downloadedList.get(0).getAction() == 174) {
                //本地已下载
                String parentPatch = downloadedList.get(0).getLocalPath();
                String fileName = downloadedList.get(0).getFileName();
                // The path is joined by plain concatenation, so localPath must already end with a
                // separator, e.g. "/x/dl/" plus "ep1.mp4".
                File secondParentTemp = new File(parentPatch + fileName);
                if (secondParentTemp.exists()) {
                    playUrl = secondParentTemp.getAbsolutePath();
                }
            }
            return playUrl;
        }
        return null;
    }

    /* 老的获取视频本地缓存视频 */
    public static String getLocalPlayUrl(String seasonId, String tvkey) {
        // Same lookup against the DownloadVideoParcel table, where status 3 plays the role that
        // action 174 has above.
        List<DownloadVideoParcel> downloadedList = DataSupport.where("tvkey = ? and seasonId = ?", tvkey, seasonId).find(DownloadVideoParcel.class);
        if (downloadedList != null && downloadedList.size() != 0) {
            String playUrl = null;
            if (downloadedList.get(0).getDownloadStatus() == 3) {
                //本地已下载
                String parentPatch = downloadedList.get(0).getLocalPath();
                String fileName = downloadedList.get(0).getFileName();
                File secondParentTemp = new File(parentPatch + fileName);
                if (secondParentTemp.exists()) {
                    playUrl = secondParentTemp.getAbsolutePath();
                }
            }
            return playUrl;
        }
        return null;
    }

    /**
     * Reports the size as the available() count of a new stream; a missing file is created empty
     * and 0 is returned.
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * Cancels requests queued under this task's tag; callbacks already delivered are unaffected.
     */
    public void onCancel() {
        CApplication.getInstance().cancelPendingRequests(tag);
    }
}
