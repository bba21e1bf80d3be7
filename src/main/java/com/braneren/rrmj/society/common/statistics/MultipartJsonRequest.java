/*
 * Volley POST request that sends a serialized message as an octet-stream body and hands the
 * server's reply to its listener as a JSONObject. Each constructor sets one body source: none, the
 * experience-list builder, or a string map that only subclasses such as JsonMapRequest turn into
 * bytes. Volley calls getHeaders and getBody when sending, then parseNetworkResponse on the reply,
 * then deliverResponse with the parsed object.
 */
package com.braneren.rrmj.society.common.statistics;

import android.content.pm.PackageManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.userexperience.ExperienceListProto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MultipartJsonRequest extends Request implements StorageConstants {

    private static final String TAG = MultipartJsonRequest.class.getSimpleName();


    private ExperienceListProto.ExperienceListMessage.ExperienceListBuilder multipartBuilder;
    protected Map<String, String> params;
    /**
     * Static, so all instances share and rewrite one map; each getHeaders call overwrites the same
     * four keys before returning it.
     */
    private static Map<String, String> headers = new HashMap<>();

    protected Response.Listener<JSONObject> listener;

    String boundary = UUID.randomUUID().toString();
    String boundaryPrefix = "--";
    String lineEnd = "\r\n";
    String contentType = "multipart/form-data";

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only returns success results that carry a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) response;
        listener.onResponse(jsonObject);
    }

    public MultipartJsonRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public MultipartJsonRequest(String url, ExperienceListProto.ExperienceListMessage.ExperienceListBuilder data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.multipartBuilder = data;
    }

    public MultipartJsonRequest(String url, Map<String, String> postParams, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = postParams;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, falling back to Volley's
            // default when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any other failure, including malformed JSON, reaches the error listener as a
            // ParseError instead of a result.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Sent as "0" when the package lookup throws.
        String clientVersion = "0";
        try {
            String packageName = CApplication.getContext().getPackageName();
            clientVersion = CApplication.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Charset", "utf-8");
        headers.put("connection", "keep-alive");
        // clientType joins the fixed prefix "android_" with the build's channel name.
        headers.put("clientType", "android_" + RrmjApiURLConstant.CHANNEL_NAME);
        headers.put("clientVersion", clientVersion);
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        // Without a listener the request falls back to Volley's default body.
        if (listener == null) {
            return super.getBody();
        }

        if (multipartBuilder != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                // Builds the message and writes its serialized bytes into memory; an out-of-memory
                // or IO failure is logged and the method returns null, sending no body.
                multipartBuilder.build().writeTo(bos);
                return bos.toByteArray();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // Also reached when only params were given, so this class itself never encodes the map.
        return null;
    }

    /**
     * Returns the content type of request's body.
     */
    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }
}
