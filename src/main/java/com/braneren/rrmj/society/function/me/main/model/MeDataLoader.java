/*
 * Posts a POST request with the given parameter map through the shared Volley queue. The JSON
 * reply becomes a one-element list for the listener, with the content chosen by the what code.
 * Successful replies go to onLoadSuccess even when parsing fails; the list is then empty and the
 * error is reported together with the JSON. Unsuccessful or empty replies and network errors go to
 * onLoadFailure.
 */
package com.braneren.rrmj.society.function.me.main.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeDataLoader
  implements DataLoader
{
  private static final String TAG = MeDataLoader.class.getSimpleName();
  
  @Override
  public final void load(final Context context, String url, Map<String, String> map, final int what, final DataLoader.LoadDataListener listener)
  {
    VolleyResponseListener responseListener = new VolleyResponseListener(context)
    {
      @Override
      public final void getResult(boolean state, String msg, JsonObject result)
      {
        // Parsing needs both the success flag and a non-null body; if either is missing, control
        // falls to the failure branch. A successful reply whose what matches none of the four
        // cases gets no callback at all.
        if ((state) && (result != null)) {
          switch (what)
          {
          case 1024: 
            List<String> data = new ArrayList();
            try
            {
              // A reply without days yields an empty list rather than a failure.
              if (result.has("days")) {
                data.add(result.get("days").getAsString());
              }
            }
            catch (Exception e)
            {
              ErrorReporter.reportErrorJson(e, result);
            }
            listener.onLoadSuccess(data, what);
            
            break;
          case 1025: 
            List<UserInfoParcel> userInfoList = new ArrayList();
            try
            {
              if (result.has("user"))
              {
                // Only the user member is parsed into UserInfoParcel, while the 1026 case maps the
                // whole reply body onto MsgCountParcel.
                UserInfoParcel userInfo = (UserInfoParcel)new Gson().fromJson(result.get("user"), new TypeToken<UserInfoParcel>() {}.getType());
                userInfoList.add(userInfo);
              }
            }
            catch (Exception e)
            {
              ErrorReporter.reportErrorJson(e, result);
            }
            listener.onLoadSuccess(userInfoList, what);
            break;
          case 1026: 
            List<MsgCountParcel> msgCountList = new ArrayList();
            try
            {
              MsgCountParcel msgCount = (MsgCountParcel)new Gson().fromJson(result, new TypeToken<MsgCountParcel>() {}.getType());
              msgCountList.add(msgCount);
            }
            catch (Exception e)
            {
              ErrorReporter.reportErrorJson(e, result);
            }
            listener.onLoadSuccess(msgCountList, what);
            break;
          case 1027: 
            List<Integer> vipLevelList = new ArrayList();
            try
            {
              // Reads the nested userVipLevel.vip; if either level is missing or is not a number,
              // the lookup throws and the list stays empty.
              int vip = result.getAsJsonObject("userVipLevel").get("vip").getAsInt();
              vipLevelList.add(Integer.valueOf(vip));
            }
            catch (Exception e)
            {
              ErrorReporter.reportErrorJson(e, result);
            }
            listener.onLoadSuccess(vipLevelList, what);
            break;
          }
        } else {
          // The message comes from a string resource and the cause is null, since there is no
          // VolleyError in this path.
          listener.onLoadFailure(context.getResources().getString(R.string.volley_listener_parse_error), 10, what, null);
        }
      }
    };
    MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, map, responseListener, new VolleyErrorListener(context)
    {
      @Override
      public final void onErrorCallback(VolleyError error)
      {
        // The base error handling runs first, then the listener gets the error's message with the
        // error itself attached.
        super.onErrorCallback(error);
        listener.onLoadFailure(error.getMessage(), 12, what, error);
      }
    });
    // cancel() passes this same static tag, so the tag is shared by every MeDataLoader.
    RRVolley.getInstance().addToRequestQueue(request, TAG);
  }
  
  @Override
  public final void cancel()
  {
    RRVolley.getInstance().cancelPendingRequests(TAG);
  }
}
