/*
 * Shows a full-screen vertical list of recommended items, passed in the intent as a parcelable
 * list under "key_parcel_list". onCreate sets the layout, binds the views, sets the header title,
 * attaches the adapter and then loads the list. Only the back button acts, and it finishes the
 * activity.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailGuessLikeAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.List;

public class MoreRecomActivity extends BaseActivity  {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ibtn_sure)
    Button ibtnSure;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.ll_header_main)
    LinearLayout llHeaderMain;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Read from the intent; it is used only to fill the adapter.
     */
    private List<RecommentViewParcel> recommentViewParcelList;
    private QuickListAdapter<RecommentViewParcel> seasonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recom);
        // bind must come after setContentView, because every bound view is looked up in that
        // layout.
        ButterKnife.bind(this);
        tvHeaderTitle.setText("更多推荐");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // Unlike the dialog version, this adapter is built without a click listener.
        seasonAdapter = new TVDetailGuessLikeAdapter(mActivity);
        rvContent.setAdapter(seasonAdapter);
        recommentViewParcelList = getIntent().getParcelableArrayListExtra("key_parcel_list");
        // The data is loaded after the adapter is attached, so the list fills in place.
        seasonAdapter.replaceAll(recommentViewParcelList);
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

}
