/*
 * Pairs a view that shows an up user's info and subscription state with a presenter that requests
 * that info from a caller-supplied url and params map.
 */
package com.braneren.rrmj.society.function.up.main.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;

import java.util.Map;

/**
 * UP主信息视图
 */

public final class UpInfoContract {
    public interface UpInfoView extends LoadView {
        /**显示up主信息*/
        void showUpInfo(UpBean upBean);
        /**更新订阅状态*/
        void setSubscribeStatus(boolean status);

    }

    /**
     * isSubscribed returns its answer directly, while requestUpInfo returns nothing.
     */
    public interface UpInfoPresenter extends BasePresenter3 {
        /**请求up主信息*/
        void requestUpInfo(String url,Map<String,String> mParams);
        /**查询订阅状态*/
        boolean isSubscribed(long id);
    }

}
