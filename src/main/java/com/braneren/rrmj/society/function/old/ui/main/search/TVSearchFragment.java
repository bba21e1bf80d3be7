/*
 * Search landing fragment that fills one TVSearchAdapter with stored history, hot words and
 * recommended items, and sends clicks back to TVSearchActivity. Both click paths store the chosen
 * key under "searchKey" in SharedPreferencesMgr, put it in the activity's search box, set backFlag
 * and show fragment 2. A hot word is saved to history at once, while a history item is saved by
 * onPause. The two network loads start from initViews and fill the adapter only on success.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.common.net.old.task.VideoHotWordTask;
import com.braneren.rrmj.society.common.net.old.task.VideoSearchRecTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.adapter.tv.TVSearchAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVSearchHistoryAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

import java.util.List;

/**
 * Search home page: history, hot words and recommendations in one list. Clicks switch the activity
 * to the results page.
 */
public class TVSearchFragment extends BaseFragment implements TVSearchHistoryAdapter.ItemClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * Set in onAttach and used by the clicks and by onResume, so those only work after attach.
     */
    private TVSearchActivity activity;
    private static final String TAG = "TVSearchFragment";
    private RecyclerView rv_content;
    public TVSearchAdapter searchAdapter;
    /**
     * Starts empty and holds the last clicked key, which onPause saves every time the page pauses.
     */
    private String searchKey = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Works only when hosted by TVSearchActivity. Any other host throws ClassCastException
        // here.
        activity = (TVSearchActivity) getActivity();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_layout2;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // The fragment serves as both the history click listener and the tag click listener. The
        // adapter must exist before the two loads below, because their callbacks write into it.
        searchAdapter = new TVSearchAdapter(mActivity, this, this);
        rv_content.setAdapter(searchAdapter);
        // Both requests run whenever the views are built, so hot words and recommendations are
        // fetched again when the view is recreated.
        getVideoHotWorld();
        getRecList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from this page should finish the activity, not return to results.
        activity.backFlag = false;
        // Reloads history on each return, since searches made on other pages change it.
        searchAdapter.updateHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the last clicked key on leaving. If nothing was clicked, the key is empty and
        // saveSearchHistory skips it.
        TVSearchActivity.saveSearchHistory(searchKey);
    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(String searchKey) {
        this.searchKey = searchKey;
        // The flag is set before switching, so back from results returns here.
        activity.backFlag = true;
        activity.et_tv_search.setText(this.searchKey);
        // The results page reads "searchKey" through SharedPreferencesMgr in its onCreate, so this runs before
        // showFragment(2).
        SharedPreferencesMgr.init(mActivity, "searchKey");
        SharedPreferencesMgr.setString("searchKey", this.searchKey);
        activity.showFragment(2);
    }

    /**
     * 热门搜索条目点击
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        searchKey = searchAdapter.getClickHotKey(position);
        SharedPreferencesMgr.init(mActivity, "searchKey");
        SharedPreferencesMgr.setString("searchKey", searchKey);
        // Saved to history right away, and updateHistory reloads the rows so the new key is
        // already listed when this page returns.
        TVSearchActivity.saveSearchHistory(searchKey);
        searchAdapter.updateHistory();

        //数数搜索传递
        ActionEvent event = new ActionEvent(6000003L, searchKey);

        // Here the results page is shown before backFlag is set and the box is filled. All three
        // happen in this one call, so back still returns to this page.
        activity.showFragment(2);
        activity.backFlag = true;
        activity.et_tv_search.setText(searchKey);

        //数数热门搜索条目点击
        MainAction.hotSearchEvent(searchKey);

        return false;

    }


    /**************************************************热门搜索************************************************/

    //热门搜索  获取
    private void getVideoHotWorld() {
        // Failures are ignored, and the hot-word section keeps whatever the adapter already had.
        new VideoHotWordTask(mActivity, mHandler, "TVSearchFragmentVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
            @Override
            public void onResponseSuccess(Object response) {
                // The response must be a List of String; any other type throws ClassCastException
                // here.
                List<String> result = (List<String>) response;
                searchAdapter.setHotSearch(result);
            }

            @Override
            public void onResponseFail(String errormsg) {

            }
        }).exceute();
    }

    //猜你喜欢 查询
    private void getRecList() {
        // The fail and error callbacks do nothing, so the recommendation section stays as the
        // adapter had it whenever the request does not succeed.
        new VideoSearchRecTask(mActivity, mHandler, "TVSearchFragmentVOLLEY_TAG_FOUR", new IVolleyCallBack() {
            @Override
            public void onResponseSuccess(Object response) {
                // The response is cast to a List of MySubscribeListParcel, so any other type
                // throws ClassCastException here.
                List<MySubscribeListParcel> resultSubList = (List<MySubscribeListParcel>) response;
                searchAdapter.setRecData(resultSubList);
            }

            @Override
            public void onResponseFail(String errormsg) {
            }

            @Override
            public void onResponseError(Exception e) {
            }

        }).exceute();
    }

}
