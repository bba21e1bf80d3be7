/*
 * Shows saved search history for the post search screen in DynamicFollowActivity and writes that
 * activity's public fields directly. Picking a key sets the host's text and stores the key under
 * "dynamic_searchKey". It then marks backFlag and asks the host to swap in the results fragment.
 * On resume it clears backFlag and reloads the list.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicSearchHistoryAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

public class DynamicSearchFragment extends BaseFragment implements DynamicSearchHistoryAdapter.OnItemClickListener {
    public DynamicSearchHistoryAdapter hisAdapter;
    /**
     * Host captured in onAttach; the cast requires this fragment to be placed in
     * DynamicFollowActivity.
     */
    private DynamicFollowActivity activity;
    /**
     * Last key picked here; onPause writes it to the history, where an empty key is ignored.
     */
    private String searchKey = "";
    private RecyclerView lv_history;
    private TextView textView9;
    private static final String TAG = DynamicSearchFragment.class.getSimpleName();

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the hot-search header and divider from the shared layout, leaving only the history
        // list.
        findViewById(R.id.textView9).setVisibility(View.GONE);
        findViewById(R.id.tv_search_hotline).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        lv_history = (RecyclerView) findViewById(R.id.tv_search_history);
        lv_history.setHasFixedSize(true);
        lv_history.setNestedScrollingEnabled(false);

        lv_history.setLayoutManager(new LinearLayoutManager(mActivity));

        hisAdapter = new DynamicSearchHistoryAdapter(mActivity, this);
        lv_history.setAdapter(hisAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the history list is showing, back closes the host screen.
        activity.backFlag = false;
        hisAdapter.updateHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        DynamicFollowActivity.saveSearchHistory(searchKey);
    }

    @Override
    public void onItemClick(String key) {
        searchKey = key;
        activity.backFlag = true;
        activity.et_tv_search.setText(searchKey);
        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
        SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
        // The host replaces this fragment, so onPause runs next and saves the picked key into the
        // history.
        activity.showFragment(2);
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }


    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int i) {
            // Switches the host to results mode without setting a key.
            activity.backFlag = true;
            activity.showFragment(2);
        }
    };

    public View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold the key string. The key is saved to history and the
            // list refreshed before the swap.
            searchKey = (String) v.getTag();
            SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
            SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
            DynamicFollowActivity.saveSearchHistory(searchKey);
            hisAdapter.updateHistory();
            activity.showFragment(2);
            activity.backFlag = true;
            activity.et_tv_search.setText(searchKey);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (DynamicFollowActivity) getActivity();
    }
}
