/*
 * Describes the data part of the recommended-subscription reply, which Gson fills from three JSON
 * arrays whose keys differ from the field names: recent video updates, the ranked list of all up
 * owners, and hot up owners. The outer class only fixes BaseResponse's type parameter to this
 * Response. A list whose key is missing from the JSON stays null, so callers of the getters should
 * expect null as well as an empty list.
 */
package com.braneren.rrmj.society.function.subscribe.main.net;

import com.google.gson.annotations.SerializedName;
import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;

import java.util.List;

/**
 * 推荐订阅列表
 */
public class RecommendSubscribeListResponse extends BaseResponse<RecommendSubscribeListResponse.Response> {
    /**
     * 数据
     */
    public static class Response {
        /**
         * 最近视频更新
         */
        @SerializedName("uperVideoViewList")
        private List<SubscribeUpVideoListBean> recentUpdateList;
        /**
         * 全部上榜UP主
         */
        @SerializedName("uperViewRankList")
        private List<SubscribeUpItemBean> allUpList;
        /**
         * 热门UP主
         */
        @SerializedName("uperViewList")
        private List<SubscribeUpVideoListBean> hotUpList;


        /**
         * The hot and recent lists share the video-list bean type, while the ranked list uses the
         * single-item bean.
         */
        public List<SubscribeUpVideoListBean> getHotUpList() {
            return hotUpList;
        }

        public void setHotUpList(List<SubscribeUpVideoListBean> hotUpList) {
            this.hotUpList = hotUpList;
        }

        public List<SubscribeUpItemBean> getAllUpList() {
            return allUpList;
        }

        public void setAllUpList(List<SubscribeUpItemBean> allUpList) {
            this.allUpList = allUpList;
        }

        public List<SubscribeUpVideoListBean> getRecentUpdateList() {
            return recentUpdateList;
        }

        public void setRecentUpdateList(List<SubscribeUpVideoListBean> recentUpdateList) {
            this.recentUpdateList = recentUpdateList;
        }
    }
}
