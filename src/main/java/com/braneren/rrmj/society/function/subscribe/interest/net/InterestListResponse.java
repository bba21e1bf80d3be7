/*
 * Response model for the interest list: BaseResponse is typed with the nested Response class,
 * whose one list of InterestItemBean entries is what InterestPresenter hands to the view.
 */
package com.braneren.rrmj.society.function.subscribe.interest.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.subscribe.interest.bean.InterestItemBean;

import java.util.List;

public class InterestListResponse extends BaseResponse<InterestListResponse.Response> {

    public static class Response {

        /**
         * Holds the categories; it stays null if never set, so callers can get null rather than an
         * empty list.
         */
        private List<InterestItemBean> CategoryViewList;

        public List<InterestItemBean> getCategoryViewList() {
            return CategoryViewList;
        }

        public void setCategoryViewList(List<InterestItemBean> categoryViewList) {
            CategoryViewList = categoryViewList;
        }
    }

}
