/*
 * Parses a Volley JSON reply with "success", "errorCode" and "data" into a ResponseBaseParcel and
 * routes the payload to a getResult overload by its JSON type. An array goes to the array
 * overload, which does nothing unless overridden; an object goes to the object overload, which
 * drops the success flag and calls the abstract getResult(errcode, jsonObject).
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.net.old.bean.ResponseBaseParcel;

import org.json.JSONObject;

/**
 * Volley 请求回调
 */
public abstract class VolleyResponseV1Listener implements Response.Listener<JSONObject>, StorageConstants {
    private Context mContext = null;
    private int iServiceStatuCode;
    private String sServiceMsg = "";

    /**
     * 构造函数传入上下文句柄
     */
    public VolleyResponseV1Listener(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null or empty reply shows the no-data toast and calls no getResult overload.
        if (response == null || TextUtils.isEmpty(response.toString())) {
            String sResultMsg = mContext.getResources().getString(R.string.response_return_no_data);
            Toast.makeText(mContext, sResultMsg, Toast.LENGTH_SHORT).show();
        } else {
            new StringBuilder("VolleyResponseV1Listener.onResponse : ").append(response.toString());
            JsonParser parser = new JsonParser();
            JsonObject resultObj = parser.parse(response.toString()).getAsJsonObject();
            ResponseBaseParcel responseObj = new ResponseBaseParcel();
            // "success" must be present; errorCode is copied only when the key exists and is not
            // JSON null.
            responseObj.setSuccess(resultObj.get("success").getAsBoolean());
            new StringBuilder("VolleyResponseV1Listener.onResponse : ").append(resultObj.get("errorCode") != null);
            if (resultObj.get("errorCode") != null
                    && !resultObj.get("errorCode").isJsonNull()) {
                responseObj.setErrorCode(resultObj.get("errorCode").getAsString());
            }
            if (responseObj.isSuccess()) {
                mContext.getResources().getString(R.string.response_return_success);
            } else {
                mContext.getResources().getString(R.string.response_return_fail);
            }
            new StringBuilder("VolleyResponseV1Listener.onResponse : ").append(responseObj.toString());
            // With "data" missing the whole reply object is passed on; a "data" that is JSON null,
            // a string or a number matches neither branch, so no getResult runs.
            if (resultObj.get("data") != null) {
                if (resultObj.get("data").isJsonArray()) {
                    getResult(responseObj.isSuccess(), responseObj.getErrorCode(), resultObj.getAsJsonArray("data"));
                } else if (resultObj.get("data").isJsonObject()) {
                    getResult(responseObj.isSuccess(), responseObj.getErrorCode(), resultObj.getAsJsonObject("data"));
                }
            } else {
                getResult(responseObj.isSuccess(), responseObj.getErrorCode(), resultObj);
            }
        }
    }

    /**
     * Default bridge: ignores isSucess and forwards to the abstract two-argument form; override it
     * to see the success flag.
     */
    public void getResult(boolean isSucess, String errcode, JsonObject jsonObject) {
        getResult(errcode, jsonObject);
    }

    /**
     * Receives array payloads; its body is empty, so subclasses that expect lists must override
     * it.
     */
    public void getResult(boolean isSucess, String errcode, JsonArray jsonArray) {
    }

    public abstract void getResult(String errcode, JsonObject jsonObject);

    public String getServiceMsg() {
        return sServiceMsg;
    }

    public int getServiceStatuCode() {
        return iServiceStatuCode;
    }

}
