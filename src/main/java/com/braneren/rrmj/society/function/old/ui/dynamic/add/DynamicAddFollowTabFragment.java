/*
 * Shows one tab of recommended accounts: stars when the argument is TYPE_RECOMMENT_STAR, users
 * when it is TYPE_RECOMMENT_USER. newInstance stores the type under "key_integer", and onCreate
 * reads it back. initDatas then picks the matching request URL and sets the request parameters:
 * the current user id, page 1 and a page size of 10. Every onResume calls firstRefresh, and
 * tapping a row opens the star page or the user page for that row's id.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.add;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.ActiveListParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.adapter.dynamic.DynamicAddFollowAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListFragment;

import java.util.ArrayList;

/**
 * 动态 - 关注 - 添加新朋友
 */
public class DynamicAddFollowTabFragment extends BaseListFragment<ActiveListParcel> {

    private static final String TAG = "DynamicAddFollowTab";
    public static final int TYPE_RECOMMENT_STAR = 1;
    public static final int TYPE_RECOMMENT_USER = 2;
    public static final String TYPE_STAR = "recActor";
    public static final String TYPE_USER = "recUser";
    /**
     * Defaults to stars when no arguments are set.
     */
    private int iType = TYPE_RECOMMENT_STAR;//1推荐明星,2推荐用户列表

    /**
     * 新建自己的实例, 传入参数并初始化
     * @param iType tab显示内容 ,1推荐明星,2推荐用户列表
     */
    public static DynamicAddFollowTabFragment newInstance(int iType) {
        DynamicAddFollowTabFragment fragment = new DynamicAddFollowTabFragment();
        Bundle args = new Bundle();
        args.putInt("key_integer", iType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 1, the star tab.
            iType = getArguments().getInt("key_integer", 1);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // The list type used for ActiveListParcel results.
        type = new TypeToken<ArrayList<ActiveListParcel>>() {}.getType();
        mAdapter = new DynamicAddFollowAdapter(mActivity, mHandler, iType);// 动态数据适配器
        mAdapter.setItemClickListener(mClick);
        // Any type other than 1 or 2 leaves the data source key unset.
        if (iType == TYPE_RECOMMENT_STAR) {
            // 设置访问url
            mDataSource.setKey(RrmjApiURLConstant.getActiveRecActorURL());
        } else if (iType == TYPE_RECOMMENT_USER) {
            mDataSource.setKey(RrmjApiURLConstant.getActiveRecUserURL());
        }
        // 设置请求参数
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithUserIdAndPRParam(String.valueOf(UserConfig.getInstance().id), "1", "10"));
        // 设置adapter item点击监听
        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        firstRefresh();
    }

    // item点击
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ActiveListParcel item = (ActiveListParcel) parent.getAdapter().getItem(position);
            item.getId();

            // Every type other than TYPE_RECOMMENT_STAR is treated as a user; the listeners are
            // called directly with a null view.
            if (iType == TYPE_RECOMMENT_STAR) {
                // 进入明星中心
                new CenterStarClickListener(mActivity, item.getId()).onClick(null);
            } else {
                // 进入用户中心
                new UserClickListener(mActivity, item.getId()).onClick(null);
            }
        }
    };

    // 传给适配器的点击监听（空实现）
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

}
