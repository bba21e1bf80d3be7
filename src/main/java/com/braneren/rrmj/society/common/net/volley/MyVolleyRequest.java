package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.ContextHolder;
import com.braneren.rrmj.society.common.utils.AppVersion;
import com.braneren.rrmj.society.common.utils.LogUtils;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.InstallationUtils;
import com.braneren.rrmj.society.common.utils.old.SimpleMD5;
import com.braneren.rrmj.society.rrndk.RRSignUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request whose body is parsed into a JSONObject. Every call carries client, token and
 * signature headers. Some response headers switch app-wide flags.
 */
public class MyVolleyRequest extends Request<JSONObject> implements StorageConstants {
    private static final String TAG = MyVolleyRequest.class.getSimpleName();
    /**
     * The timestamp and random string are fixed when the request is built. Headers "c", "d" and
     * the signature in "e" therefore agree with each other on every call to getHeaders.
     */
    private final long mTimeStamp = RrmjApiURLConstant.getServiceTime();
    private final String mRandStr = UUID.randomUUID().toString();
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;
    private String mUrl;

    public MyVolleyRequest(Context context, int method, String url, Map<String, String> params,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mUrl = url;
        // Sets the default of 100 * 1000 ms = 100 s, with no retries.
        init();
        this.listener = listener;
        this.params = params;
    }

    /**
     * This constructor skips init, so the given timeout in milliseconds replaces the 100 s
     * default.
     */
    public MyVolleyRequest(Context context, int method, String url, Map<String, String> params,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeout) {
        super(method, url, errorListener);
        this.mUrl = url;
        setTimeout(timeout);
        this.listener = listener;
        this.params = params;
    }

    public MyVolleyRequest(Context context, String url, Map<String, String> params,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.mUrl = url;
        init();
        this.listener = listener;
        this.params = params;
    }

    /**
     * GET variant. Volley sends getParams only as a body for POST and PUT, so here the params only
     * feed the Authentication check in getHeaders.
     */
    public MyVolleyRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mUrl = url;
        init();
        this.listener = listener;
        this.params = params;
    }

    private void init() {
        setTimeout(100 * 1000);
    }

    /**
     * With 0 retries a request makes one attempt and fails after a single timeout of this many
     * milliseconds. The 1.0 multiplier therefore never applies.
     */
    public void setTimeout(int timeout) {
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                //超时时间
                timeout,
                //不重试
                0,
                //乘数,当前超时时长在超时时间范围内但网络不稳定时，会进行多次尝试连接，
                // 每一次连接的超时时间都是当前连接时间 * backoffMutiplier
                1.0f);
        setRetryPolicy(retryPolicy);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on every call, so the token and version are read when the request is
        // sent, not when it is built.
        HashMap<String, String> headers = new HashMap<>();

        String clientVersion = AppVersion.getVersionName();
        headers.put("clientType", "android_vip");
        headers.put("token", UserConfig.getInstance().token);
        headers.put("clientVersion", clientVersion);
        headers.put("a", InstallationUtils.id(ContextHolder.getContext()));
        headers.put("b", mUrl);
        headers.put("c", mRandStr);
        headers.put("d", String.valueOf(mTimeStamp));
        // The signature covers the same URL, random string and timestamp sent in headers "b", "c"
        // and "d". Changing one of those values without the others makes the sign disagree with
        // them.
        headers.put("e", createSign(RrmjApiURLConstant.TICKET, mUrl, mRandStr, mTimeStamp));
        headers.put("deviceId", CommonUtils.getPhoneImei(CApplication.getContext()));
        // The Authentication header is added only for the M3u8 auth URL, and only when both
        // "episodeSid" and "quality" are present. getParams never returns null here.
        if (mUrl.equals(RrmjApiURLConstant.getVideoFindM3u8ByEpisodeSidAuthURL())
                && getParams().containsKey("episodeSid") && getParams().containsKey("quality")) {
            headers.put("Authentication", RRSignUtil.getSignString(UserConfig.getInstance().token, "/video/findM3u8ByEpisodeSidAuth", CApplication.getContext()));
        }
        new StringBuilder("headers: ").append(headers.toString());
        LogUtils.log();
        return headers;
    }

    /**
     * Returns the same lazily created map as getParams, so a caller can add fields before the
     * request is sent.
     */
    public Map<String, String> getMyParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * Returns a list of extra HTTP parameters to be used in a POST request.
     * Can throw {@link AuthFailureError} as authentication may be required to
     * provide these values.
     * <p/>
     * <p>Note that only one of getParams() and getPostBody()/getPostBodyContentType() should be
     * used by each request.  Usually, a request will only override one of these depending
     * on how the body should be constructed.</p>
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Never returns null. A missing map becomes an empty one that later puts will fill.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * Parses the raw network response into a JSONObject and applies the
     * switches sent in the response headers. This method will be
     * called from a worker thread.
     *
     * @param response Response from the network
     * @return The parsed response, or an error response wrapping a ParseError
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> errorResponse;
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // "isDuobaoOpen" equal to "1" sets CApplication.isDuobaoOpen and any other value
            // clears it. If the header is absent, the flag keeps its previous value.
            if (response.headers.containsKey("isDuobaoOpen")) {
                String value = response.headers.get("isDuobaoOpen");
                if (value.equals("1")) {
                    CApplication.isDuobaoOpen = true;
                } else {
                    CApplication.isDuobaoOpen = false;
                }
            }
            // "0" hides movies only when channelName equals marketChannel. In every other case, the
            // mere presence of the header turns movies on. If the header is absent, the setting is
            // left alone.
            if (response.headers.containsKey("isDownloadOpen")) {
                if (CApplication.getInstance().channelName.equals(CApplication.marketChannel)) {
                    if (response.headers.get("isDownloadOpen").equals("0")) {
                        AppSettings.getInstance().setShowMovie(false);
                    } else {
                        AppSettings.getInstance().setShowMovie(true);
                    }
                } else {
                    AppSettings.getInstance().setShowMovie(true);
                }
            }

            // The body must be a JSON object. A top-level array or non-JSON text raises
            // JSONException and becomes a ParseError.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            errorResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            errorResponse = Response.error(new ParseError(je));
        } catch (OutOfMemoryError om) {
            // Running out of memory while building the string or the object also becomes a
            // ParseError. It then reaches the error listener instead of propagating out of the
            // worker thread.
            errorResponse = Response.error(new ParseError(om));
        }
        return errorResponse;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }


    /**
     * Example: with ticket T, url U, randStr R and timestamp 1500, the hashed text is
     * "ticket=T&url=U&randomStr=R&timestamp=1500". Field order and separators must match exactly
     * for the sign to match.
     */
    public static String createSign(String ticket, String url, String randStr, long timestamp) {
        String sign = String.format("ticket=%s&url=%s&randomStr=%s&timestamp=%s", ticket, url, randStr, timestamp);
        return SimpleMD5.sha(sign);
    }

    private static final String clientSecret = "YOUR_CLIENT_SECRET";


    private String createSignature(String episodeSid, String quality, String clientType, String clientVersion, String t) {
        String SignatureLinkStr = String.format("episodeSid=%s" + "quality=%s" + "clientType=%s" + "clientVersion=%s" + "t=%s"
                , episodeSid, quality, clientType, clientVersion, t);
        SignatureLinkStr += "clientSecret=" + clientSecret;

        return SimpleMD5.md5(SignatureLinkStr);

    }

}
