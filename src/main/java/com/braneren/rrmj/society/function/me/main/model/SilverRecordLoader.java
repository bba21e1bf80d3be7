/*
 * Routes silver record requests to the base loadData, which parses the replies as
 * SilverRecordResponse.Response.
 */
package com.braneren.rrmj.society.function.me.main.model;

import android.content.Context;

import com.braneren.rrmj.society.common.mvp.BaseRequest;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.function.me.main.net.SilverRecordResponse;

import java.util.Map;

public final class SilverRecordLoader
  extends BaseRequest
{
  @Override
  public final void load(Context context, String url, Map<String, String> params, int what, DataLoader.LoadDataListener listener)
  {
    // what 10 and what 11 load the same way; SilverRecordPresenter uses 10 for a first load and 11
    // for loading more. Any other value makes no request and never calls the listener.
    switch (what)
    {
    case 10: 
      loadData(context, url, params, what, listener, SilverRecordResponse.Response.class);
      break;
    case 11: 
      loadData(context, url, params, what, listener, SilverRecordResponse.Response.class);
    }
  }
}
