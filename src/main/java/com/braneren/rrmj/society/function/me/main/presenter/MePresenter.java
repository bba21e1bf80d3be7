/*
 * Adds nothing to BasePresenter; it only passes the view and the data loader to the base
 * constructor.
 */
package com.braneren.rrmj.society.function.me.main.presenter;

import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataLoader;

public final class MePresenter
  extends BasePresenter
{
  public MePresenter(DataLoadView loadDataView, DataLoader dataLoader)
  {
    super(loadDataView, dataLoader);
  }
}
