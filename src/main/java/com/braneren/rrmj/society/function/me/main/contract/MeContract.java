/*
 * Groups two interfaces used by the record screens. PresenterContract is the LoadRefreshView that
 * the activity implements. RecordView is the presenter side, with first-page and next-page loads
 * that each take a URL and a string map.
 */
package com.braneren.rrmj.society.function.me.main.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter4;
import com.braneren.rrmj.society.common.mvp.LoadRefreshView;

import java.util.Map;

public final class MeContract {

    public interface PresenterContract extends LoadRefreshView{

    }
    public interface RecordView extends BasePresenter4{
        void loadRecords(String url, Map<String, String> headers);
        void loadMoreRecords(String url, Map<String, String> headers);
    }
}
