package com.braneren.rrmj.society.function.subscribe.interest.contract;

import com.braneren.rrmj.society.common.mvp.BasePresenter3;
import com.braneren.rrmj.society.common.mvp.LoadView;
import com.braneren.rrmj.society.function.subscribe.interest.bean.InterestItemBean;

import java.util.List;
import java.util.Map;

/**
 * Pairs the view and presenter of the interest-choice screen; the activity implements InterestView
 * and owns an InterestPresenter.
 */
public final class InterestContract {

    public interface InterestView extends LoadView {

        /**
         * 展示兴趣列表
         * @param interestBeanList 兴趣列表
         */
        void showInterestList(List<InterestItemBean> interestBeanList);
    }

    /**
     * In both getters, the keys of selectedMap are positions in interestBeanList, so the map and
     * the list must describe the same list.
     */
    public interface InterestPresenter extends BasePresenter3 {

        /**
         * 加载兴趣列表
         * @param interestListUrl 兴趣列表地址
         * @param interestListParams 兴趣列表参数
         */
        void loadInterestList(String interestListUrl,Map<String,String> interestListParams);

        /**
         * 获取选中的兴趣id
         * @param selectedMap 已选中的兴趣
         * @param interestBeanList 兴趣列表
         * @return 返回组装后的id
         */
        String getSelectedIds(Map<Integer, String> selectedMap, List<InterestItemBean> interestBeanList);

        /**
         * 获取选中的兴趣名
         * @param selectedMap 已选中的兴趣
         * @param interestBeanList 兴趣列表
         * @return 返回组装后的名字
         */
        String getSelectedNames(Map<Integer, String> selectedMap, List<InterestItemBean> interestBeanList);

        /**
         * 提交兴趣列表
         * @param submitInterestUrl 提交兴趣列表地址
         * @param submitInterestParams 提交兴趣列表参数
         */
        void submitInterestList(String submitInterestUrl, Map<String, String> submitInterestParams);

    }
}
