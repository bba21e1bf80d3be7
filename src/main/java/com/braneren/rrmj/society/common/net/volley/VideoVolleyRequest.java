package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the caller's headers exactly as given, with no token or signature added, and parses the
 * body into a JSONObject.
 */
public class VideoVolleyRequest extends Request<JSONObject> {
    private static final String TAG = VideoVolleyRequest.class.getSimpleName();
    private WeakReference<Context> contextWeakReference;

    private Response.Listener<JSONObject> listener;
    private HashMap<String, String> header;
    private Map<String, String> params;


    private String headerKey, headerValue, mUrl;

    public VideoVolleyRequest(Context context, int method, String url, HashMap<String, String> headers,
                              Map<String, String> params, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mUrl = url;
        // The map is stored by reference, so later changes by the caller show up in getHeaders.
        this.header = headers;
        this.params = params;
        this.listener = listener;
        contextWeakReference = new WeakReference<>(context);
        // headers must not be null because the constructor iterates it. After the loop, headerKey
        // and headerValue hold the last entry in HashMap iteration order.
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            headerKey = stringStringEntry.getKey();
            headerValue = stringStringEntry.getValue();
        }
    }


    /**
     * Returns a list of extra HTTP headers to go along with this request. Can
     * throw {@link AuthFailureError} as authentication may be required to
     * provide these values.
     *
     * @throws AuthFailureError In the event of auth failure
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (header == null) {
            new HashMap<>();
        }
        return header;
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
        // Never returns null. A missing map becomes an empty one.
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * Parses the raw network response into a JSONObject. This method will be
     * called from a worker thread.
     *
     * @param response Response from the network
     * @return The parsed response, or an error response wrapping a ParseError
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Unlike MyVolleyRequest, this method neither reads response headers for app flags nor
        // catches OutOfMemoryError.
        Response<JSONObject> errorResponse;
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // The body must be a JSON object. Any other text becomes a ParseError.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            errorResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            errorResponse = Response.error(new ParseError(je));
        }
        return errorResponse;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        new StringBuilder(" Response  deliverResponse  = ").append(response.toString());
        // listener comes straight from the constructor argument and is called without a null
        // check.
        listener.onResponse(response);
    }

}
