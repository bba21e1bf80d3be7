/*
 * Shows the users who liked one dynamic as a paged list. The dynamic id travels from newInstance's
 * arguments into mID, which initDatas puts into the liker-list request, and onResume refreshes the
 * list each time the fragment returns.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.detail;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.SimpleUserParcel;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.adapter.LikeAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListRecycleFragment;

import java.util.ArrayList;

/**
 * 描述:动态点赞Fragment
 */
public class DynamicLikeFragment extends BaseListRecycleFragment<SimpleUserParcel> {
    private static final String TAG = "DynamicLikeFragment";
    /**
     * Id of the dynamic whose likers are listed; stays 0 if no arguments were set.
     */
    private long mID = 0;
    public static DynamicLikeFragment newInstance(long id) {
        DynamicLikeFragment fragment = new DynamicLikeFragment();
        Bundle args = new Bundle();
        args.putLong("key_long", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mAdapter = new LikeAdapter(mActivity);
        mDataSource.setKey(RrmjApiURLConstant.getActiveLikerListURL());
        // mID goes in as its decimal string, next to the literal arguments "1" and "10".
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithActiveIdAndPRParam(String.valueOf(mID), "1", "10"));
        type = new TypeToken<ArrayList<SimpleUserParcel>>() {}.getType();
        // Pull-to-refresh is switched off, so the user cannot pull to reload; the list is
        // refreshed from onResume instead.
        srl_refresh.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        firstRefresh();
    }
}
