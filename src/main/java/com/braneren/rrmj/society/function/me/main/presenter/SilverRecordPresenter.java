/*
 * Loads the silver record list for a view through the injected data loader: a first page with what
 * 10 and further pages with what 11. Each call wraps the reply in a refresh or load-more listener.
 * That listener's two hooks pull the result list out of the response and hand back the presenter's
 * current view.
 */
package com.braneren.rrmj.society.function.me.main.presenter;

import android.app.Activity;

import com.braneren.rrmj.society.common.mvp.BasePresenter2;
import com.braneren.rrmj.society.common.mvp.DataLoader;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;
import com.braneren.rrmj.society.common.net.BaseLoadMoreDataListener;
import com.braneren.rrmj.society.common.net.BaseRefreshDataListener;
import com.braneren.rrmj.society.function.me.main.contract.MeContract;
import com.braneren.rrmj.society.function.me.main.net.SilverRecordResponse;

import java.util.List;
import java.util.Map;

public final class SilverRecordPresenter
  extends BasePresenter2<MeContract.PresenterContract>
  implements MeContract.RecordView
{
  public SilverRecordPresenter(Activity activity, MeContract.PresenterContract loadRefreshView, DataLoader dataLoader)
  {
    super(activity, loadRefreshView, dataLoader);
  }
  
  @Override
  public final void loadRecords(String url, Map<String, String> params)
  {
    dataLoader.load(activity, url, params, 10, new BaseRefreshDataListener()
    {
      @Override
      protected final List onProcessList(Object response, int what)
      {
        // The cast assumes the loader produced a SilverRecordResponse.Response, which
        // SilverRecordLoader does for both codes used here.
        SilverRecordResponse.Response resp = (SilverRecordResponse.Response)response;
        return resp.getResults();
      }
      
      @Override
      protected final LoadRefreshView getLoadRefreshView()
      {
        // mView is read each time this is called rather than captured once, so the listener gets
        // the view the presenter holds when the reply arrives.
        return (LoadRefreshView)SilverRecordPresenter.this.mView;
      }
    });
  }
  
  @Override
  public final void loadMoreRecords(String url, Map<String, String> params)
  {
    // Differs from loadRecords only in code 11 and in the load-more listener base.
    dataLoader.load(activity, url, params, 11, new BaseLoadMoreDataListener()
    {
      @Override
      protected final List onProcessList(Object response, int what)
      {
        SilverRecordResponse.Response resp = (SilverRecordResponse.Response)response;
        return resp.getResults();
      }
      
      @Override
      protected final LoadRefreshView getLoadRefreshView()
      {
        return (LoadRefreshView)SilverRecordPresenter.this.mView;
      }
    });
  }
}
