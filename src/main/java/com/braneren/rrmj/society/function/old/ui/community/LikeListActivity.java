/*
 * Shows a list of users who gave likes, taken from the "key_parcel" parcelable list in the
 * launching intent instead of from a network call. onCreate sets the title, the refresh colors and
 * the ListView, then connects MVCHelper to mDataSource and LikeRankingAdapter and starts a
 * refresh. Each refresh reads the intent extra again into likeList and hides the list when it is
 * empty.
 */
package com.braneren.rrmj.society.function.old.ui.community;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.AuthorParcel;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.function.old.adapter.community.LikeRankingAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */
public class LikeListActivity extends BaseActivity {

    private LikeRankingAdapter mAdapter;

    protected ListView mListView;

    protected MVCHelper<List<AuthorParcel>> mMVCHelper;

    protected SwipeRefreshLayout srl_refresh;

    /**
     * The same list is reused on every refresh and cleared before it is refilled, so repeated
     * pulls don't duplicate entries.
     */
    private ArrayList<AuthorParcel> likeList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_swipe_refresh_and_list_view);

        // The header's right button is hidden only when the layout contains it.
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        setContentTitle("点赞列表");

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }

        mListView = (ListView) findViewById(R.id.list_view);

        mAdapter = new LikeRankingAdapter(mActivity);

        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    public IDataSource<List<AuthorParcel>> mDataSource = new IDataSource<List<AuthorParcel>>() {
        @Override
        public List<AuthorParcel> refresh() throws Exception {
            // Reads the same intent each time, so a pull-to-refresh returns the same data.
            // Example: with 3 authors in the extra, each refresh gives those 3 and the list stays
            // visible; with none, the list turns INVISIBLE and keeps its space.
            ArrayList<AuthorParcel> list = getIntent().getParcelableArrayListExtra("key_parcel");
            likeList.clear();
            likeList.addAll(list);
            int count = likeList == null ? 0 : likeList.size();
            if (count == 0) {
                if (mListView != null) {
                    mListView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mListView != null) {
                    mListView.setVisibility(View.VISIBLE);
                }
            }
            // Returns the shared likeList itself, which the next refresh clears and refills.
            return likeList;
        }
    };
}
