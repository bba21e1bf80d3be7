/*
 * A BaseResponse whose data is one page of SubscribeUpItemBean accounts plus an end flag. Callers
 * must read that flag through the getter named isIsEnd.
 */
package com.braneren.rrmj.society.function.subscribe.manager.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;

import java.util.List;

/**
 * Response of a page of subscribed up accounts.
 */
public class SubscribeUpListResponse extends BaseResponse<SubscribeUpListResponse.Response> {

    public static class Response {
        private List<SubscribeUpItemBean> results;
        private boolean isEnd;

        public List<SubscribeUpItemBean> getResults() {
            return results;
        }

        public boolean isIsEnd() {
            return isEnd;
        }
    }
}
