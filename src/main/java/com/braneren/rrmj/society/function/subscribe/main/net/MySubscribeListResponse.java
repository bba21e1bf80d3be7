/*
 * A BaseResponse typed to the nested Response class. Response carries the subscription list bean,
 * a list of just-subscribed accounts each with their video lists, and a flag for the end of the
 * paging.
 */
package com.braneren.rrmj.society.function.subscribe.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeListBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;

import java.util.List;

/**
 * Response of the my-subscription list: the subscribed up accounts with their newest videos.
 */
public class MySubscribeListResponse extends BaseResponse<MySubscribeListResponse.Response> {

    public static class Response {
        private MySubscribeListBean result;
        private List<SubscribeUpVideoListBean> justSubscribedUper;
        /**
         * Read through isEnd(); the two lists have their own getters.
         */
        private boolean isEnd;

        public MySubscribeListBean getResult() {
            return result;
        }

        public List<SubscribeUpVideoListBean> getJustSubscribedUper() {
            return justSubscribedUper;
        }

        public boolean isEnd() {
            return isEnd;
        }
    }
}
