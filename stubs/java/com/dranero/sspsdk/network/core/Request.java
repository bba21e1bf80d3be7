// Stand-in for the dranero SSP ad SDK's missing parts: a form-posted request to an SSP server, its JSON answer parsed with Gson.
package com.dranero.sspsdk.network.core;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A request to an SSP server: the fields are posted as a form (a GET when there are none), and
 * the JSON answer is read into the given class.
 */
public class Request<T> extends com.android.volley.Request<T> {
    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public Request(String url, Map<String, String> params, Class<T> clazz,
                   Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(params.isEmpty() ? Method.GET : Method.POST, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     * Reads a response body into clazz; an empty body gives null.
     */
    public static <T> T parse(NetworkResponse response, Class<T> clazz) throws UnsupportedEncodingException {
        String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        return new Gson().fromJson(json, clazz);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parse(response, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
